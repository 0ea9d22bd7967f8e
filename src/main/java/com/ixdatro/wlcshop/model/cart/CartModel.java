/*
 * Groups cart lines under one store, together with coupon and shipping lists, free-fee settings
 * and numeric totals.
 */
package com.ixdatro.wlcshop.model.cart;

import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.wlcshop.model.shipping.ShippingModel;

import java.util.List;

public class CartModel {

    /**
     * items, coupon_list and shipping stay null unless filled in, so callers must null-check them.
     */
    public List<CartGoodsModel> items;

    public String  store_id;
    public String store_name;
    public List<CouponModel> coupon_list;
    public boolean allow_coupon;
    public String acount_for_free_fee;
    public String amount_for_free_fee;
    public String enable_free_fee;
    public String free_fee_name;
    public int is_free_fee;

    /**
     * amount, quantity and kinds are numeric, unlike most fields above them.
     */
    public double amount;
    public int quantity;
    public int kinds;
    public String type;
    public String otype;
    public int total_integral_max_exchange;

    public List<ShippingModel> shipping;
}
