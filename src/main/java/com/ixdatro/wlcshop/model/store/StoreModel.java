/*
 * Describes one store as flat public fields, nearly all strings even where the value reads as a
 * number: distance, lat, lng, counts and rates. Callers must parse those strings before comparing
 * or calculating. Only two members carry structure: goods_list holds the store's GoodsModel
 * entries, and evaluation holds a StoreEvaluationModel.
 */
package com.ixdatro.wlcshop.model.store;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;

import java.util.List;

/**
 * 商家详情
 */
public class StoreModel extends CommonModel {

    public String store_id;
    public String add_time;
    public String region;
    public String region_id;
    public String end_time;
    public String state;
    public String store_name;
    public String sort_order;
    public String certification;
    public String sgrade;
    public String credit_value;
    public String owner_card;
    public String im_qq;
    public String im_ww;
    public String im_msn;
    public String store_logo;
    public String store_banner;
    public String description;
    public String wap_banner;
    public String theme;
    public String waptheme;
    /**
     * Distance is a string, so sort only after parsing it. A plain string compare would put "10"
     * before "9" because '1' sorts below '9'.
     */
    public String distance;
    public String total_count;

    /**
     * These flags and thresholds are strings too, so check them by parsing or comparing text. They
     * are not booleans or numbers.
     */
    public String cate; //类型
    public String enable_free_fee; //是否免邮费
    public String acount_for_free_fee; //总金额多少免运费
    public String amount_for_free_fee; //总数量多少免运费
    public String region_name; //地区名称
    public String city_name;
    public String sale; //销售量
    public String collect_count; //收藏数
    public String praise_rate; //好评率
    public String enable_groupbuy; //是否团购
    public String owner_name; //所有人
    public String user_name;
    public String service_arrive; //上门服务
    public String service_consumption; //到店消费
    public String tel; //电话
    public String after_connects; //售后电话
    public String pre_connects; //售前电话
    public String business_scope; //经营范围
    public String recommended; //店铺推荐
    /**
     * Latitude and longitude come as separate strings and must both parse as numbers before any
     * map or distance use; either may be null.
     */
    public String lat; //纬度
    public String lng; //经度
    public String address; //地址
    public String zoom;
    public String service_time; //服务时间
    public String close_reason;
    /**
     * Three plain-string ratings sit here, while the nested evaluation field holds StoreEvalModel
     * objects under the same three names.
     */
    public String evaluation_desc;
    public String evaluation_speed;
    public String evaluation_service;
    public String domain;
    public String service_begin;
    public String service_end;
    public String goods_num;
    public String email;
    /**
     * Three numbered ratio fields are kept as separate strings rather than one list, so code that
     * reads them must name each one.
     */
    public String store_tuijian_buyer_ratio1;
    public String store_tuijian_buyer_ratio2;
    public String store_tuijian_buyer_ratio3;
    /**
     * Three image slots are separate string fields, not an array, so adding a fourth means adding
     * a field.
     */
    public String image_1;
    public String image_2;
    public String image_3;
    public String zipcode;
    public String apply_remark;

    /**
     * Both nested members start as null and stay so unless assigned, so check them before
     * iterating or reading sub-fields.
     */
    public List<GoodsModel> goods_list;
    public StoreEvaluationModel evaluation;

}
