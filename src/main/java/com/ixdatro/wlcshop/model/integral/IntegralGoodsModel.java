/*
 * Ten public string fields describing one goods item, and @Parcel marks it for Parceler, which
 * copies the fields through an Android Parcel.
 */
package com.ixdatro.wlcshop.model.integral;

import org.parceler.Parcel;

@Parcel
public class IntegralGoodsModel {

    public String goods_stock_exchange;
    public String goods_logo;
    public String goods_name;
    public String quantity;
    public String goods_point;
    public String integral;
    public String goods_price;
    public String goods_id;
    public String store_name;
    public String goods_stock;
}
