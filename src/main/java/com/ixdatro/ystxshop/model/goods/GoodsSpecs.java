/*
 * Holds one spec entry of a goods item, mostly strings plus a double and an int, and is parceled
 * field by field.
 */
package com.ixdatro.ystxshop.model.goods;

import org.parceler.Parcel;

@Parcel
public class GoodsSpecs {

    public double pro_price;
    public String spec_id;
    public String color_rgb;
    public String price;
    /**
     * An int, unlike the boolean check on GoodsModel, so any value is kept through a parcel.
     */
    public int is_pro;
    public String spec_4;
    public String spec_3;
    public String goods_id;
    public String spec_2;
    public String spec_1;
    public String stock;
    public String sku;
}
