package com.ixdatro.ystxshop.model.cart;

import com.ixdatro.ystxshop.model.goods.CartgModel;

import java.util.List;

/**
 * One store's part of the cart.
 */
public class CartModel {

    public List<CartgModel> items;

    public String  store_id;
    public String store_name;

    /** Client-side only: the whole store is ticked. */
    public boolean check;
}
