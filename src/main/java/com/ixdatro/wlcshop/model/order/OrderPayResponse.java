/*
 * Response for the pay step that adds to CommonModel a member, an address, the integral fields, a
 * total amount and a list of cart entries.
 */
package com.ixdatro.wlcshop.model.order;

import com.ixdatro.wlcshop.model.cart.CartModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.user.AddressModel;
import com.ixdatro.wlcshop.model.user.MemberModel;

import java.util.List;

public class OrderPayResponse extends CommonModel {
    public MemberModel member;
    public int integral_enabled;
    public double integral_seller;
    public AddressModel address;
    public double total_amount;
    public List<CartModel> goods_list;
}
