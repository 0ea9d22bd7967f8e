package com.ixdatro.ystxshop.model.cart;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 * Adds a cart list and a rec_id to CommonModel's fields. rec_id is the cart row of an instant
 * buy.
 */
public class CartResponse extends CommonModel {

    public List<CartModel> carts;
    public String rec_id;
}
