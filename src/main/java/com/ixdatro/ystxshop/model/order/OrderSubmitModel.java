package com.ixdatro.ystxshop.model.order;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单提交的参数
 */

public class OrderSubmitModel {

    /**
     * IDs are joined by commas across all stores, e.g. "01,02,03".
     */
    public String recid = "";//购物车的ID，由所有店铺下的购物车商品ID组成  eg:01,02,03
    public Map<String, String> postscrip = new HashMap<>();//provider_id:留言/备注
    public Map<String, String> coupon_sn = new HashMap<>();//优惠券序列号   N11048298590;N11028174331
    /**
     * Keyed by store. Stores without a shipping method are left out.
     */
    public Map<String, String> shipping_id = new HashMap<>();//配送方式ID 各个店铺下的配送方式ID，没有的店铺不需要提交shipping_id[provider]=null
    /**
     * Value is flag~total, so key "7" with "0~0" means no points are used.
     */
    public Map<String, String> use_integral = new HashMap<>();//多店铺下各个店铺积分使用情况   use_integral[provider_id]=0&use_integral[7]=0~0  provider_id:是否使用积分：使用积分总额
    // address string 配送地址 (地址选择校验)
    public String address;
    // zipcode string 邮政编码
    public String zipcode;
    // region_id string 区域编号
    public String region_id;
    // region_name string 地区名称   region_name=中国,北京,北京市,西城区 部分地区
    public String region_name;
    // consignee string 收货人
    public String consignee;
    // phone_mob string 电话号码

    public String phone_mob;


}
