/*
 * Goods record for the integral section. @Parcel lets it travel through
 * IntegralGoodsModel$$Parcelable, and every field is a String that starts as null.
 */
package com.ixdatro.ystxshop.model.integral;

import org.parceler.Parcel;

@Parcel
public class IntegralGoodsModel {

    public String quantity;
    public String integral;
    public String goods_price;

    public String goods_id;// 商品id
    public String goods_logo;
    public String goods_name;
    public String goods_point;
    public String goods_stock;
    public String store_name;
    public String goods_stock_exchange;


}
