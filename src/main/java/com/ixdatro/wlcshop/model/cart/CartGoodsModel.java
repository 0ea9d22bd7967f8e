/*
 * Describes one cart line as public fields, nearly all strings, including price, quantity and
 * stock.
 */
package com.ixdatro.wlcshop.model.cart;

public class CartGoodsModel {

    /**
     * Defaults to true for every new instance, unlike the other fields.
     */
    public  boolean checked = true;
    /**
     * The only numeric field; specification is typed Object, so it accepts a value of any type.
     */
    public double subtotal;
    public String rec_id;
    public String goods_id;
    public String goods_name;
    public String price;
    public String session_id;
    public String quantity;
    public String store_id;
    public String spec_id;
    public String goods_image;
    public String user_id;
    public String promotions_id;
    public String store_name;
    public String goods_old_price;
    public String stock;
    public String acount_for_free_fee;
    public String amount_for_free_fee;
    public String enable_free_fee;
    public String goods_type;
    public Object specification;

}
