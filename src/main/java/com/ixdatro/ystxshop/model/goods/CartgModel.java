/*
 * Cart line with a boolean check flag and string fields for ids, names, image, stock, quantity,
 * specification and price; the strings start null.
 */
package com.ixdatro.ystxshop.model.goods;

/**
 * 团购购物车
 */
public class CartgModel
{
    public boolean check;
    public String user_id;
    public String spec_id;
    public String stock;
    public String rec_id;
    public String goods_id;
    public String store_id;
    public String store_name;
    public String goods_name;
    public String goods_image;
    public String quantity;
    public String specification;
    public String price;
}
