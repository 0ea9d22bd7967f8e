package com.ixdatro.wlcshop.model.coupon;

import java.util.List;

/**
 * 功能:领取实体类
 */
public class ReductModel {

    /** 商店名称 */
    public String name;

    /** 优惠券列表 */
    public List<CouponModel> coupon;
}
