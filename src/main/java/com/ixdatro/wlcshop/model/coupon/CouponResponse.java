package com.ixdatro.wlcshop.model.coupon;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 * 功能:优惠券数据返回
 */
public class CouponResponse extends CommonModel {

    /** 按商店分组的优惠券列表 */
    public List<ReductModel> coupon;

    /** 优惠券列表结果 */
    public List<CouponModel> coupon_list;
}
