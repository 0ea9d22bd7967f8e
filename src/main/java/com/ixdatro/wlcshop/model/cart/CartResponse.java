/*
 * Extends CommonModel with a list of per-store carts, an overall status and a rec_id.
 */
package com.ixdatro.wlcshop.model.cart;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class CartResponse extends CommonModel {

    public List<CartModel> carts;
    public CartStatusModel status;
    public String rec_id;
}
