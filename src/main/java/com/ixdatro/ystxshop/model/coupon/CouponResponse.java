/*
 * Response type adding two coupon lists to the fields inherited from CommonModel.
 */
package com.ixdatro.ystxshop.model.coupon;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class CouponResponse extends CommonModel{

    public List<CouponModel> coupon_list;
    public List<CouponModel> coupon;
}
