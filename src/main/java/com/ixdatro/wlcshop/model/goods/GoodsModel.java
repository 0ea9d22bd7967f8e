package com.ixdatro.wlcshop.model.goods;

import java.util.List;

import org.parceler.Parcel;

/**
 * 商品实体类
 */
@Parcel
public class GoodsModel {
    // 商品ID
    public String goods_id;
    // 商品名称
    public String goods_name;
    // 商品LOGO
    public String goods_logo;
    // 商品副标题
    public String goods_subname;
    // 商品价格
    public String goods_price;
    // 积分最大兑换数
    public String integral_max_exchange;
    // 加成
    public double mul;

    // 商品描述
    public String description;
    // 上下架状态
    public String if_show;
    // 店铺ID
    public String store_id;
    // 品牌
    public String brand;
    // 分类ID
    public String cate_id;
    // 分类名字
    public String cate_name;

    // 一级分类
    public String cate_id_1;
    // 二级分类
    public String cate_id_2;
    // 三级分类
    public String cate_id_3;
    // 四级分类
    public String cate_id_4;
    // 推荐
    public String recommended;
    // 商户推荐状态
    public String mall_recommended;
    // 商户排序状态
    public String mall_sort_order;
    // 关闭原因
    public String close_reason;
    // 开放上下架状态
    public String if_open;

    // 结束时间
    public String end_time;
    // 开始时间
    public String start_time;

    // 商品点赞次数
    public String goods_point;
    // 商品类型
    public String type;
    // 销量
    public String sales;

    // 关闭标识
    public String closed;
    /**
     * Every field of this class is written and read by GoodsModel$$Parcelable in one matching
     * order; a field added here but not there is lost when the model passes through a Parcel.
     */
    public String pro_recommended;

    /**
     * Only a single string, written and read with one writeString/readString, unlike the _specs
     * and _images lists.
     */
    public String comments;
    // 规格名称
    public String spec_name_1;
    /**
     * These may be null; writeString and readString carry null through the parcel unchanged.
     */
    public String spec_name_2;
    public String spec_name_3;
    public String spec_name_4;
    // 默认规格
    public String default_spec;
    // 规格数量
    public String spec_qty;
    // 库存
    public String stock;
    // 规格Id
    public String spec_id;
    // 市场价
    public String market_price;
    // 规格上的价格
    public String spec_price;
    // 默认图片
    public String default_image;
    // 添加时间
    public String add_time;
    // 最后更新时间
    public String last_update;
    // 价格
    public String price;
    // 促销标题
    public String pro_name;
    // 促销描述
    public String pro_desc;
    // 促销类型
    public String pro_type;
    // 商品促销价
    public String pro_price;
    // 活动ID
    public String pro_id;
    // 剩余时间
    public LeftTime lefttime;
    // 商品规格
    public List<GoodsSpecs> _specs;
    // 商品图集
    public List<GoodsImagesModel> _images;
}
