/*
 * Describes one specification variant of a goods item, with its price, stock and promotion fields,
 * and is annotated for Parceler so GoodsSpecs$$Parcelable can write and read it.
 */
package com.ixdatro.wlcshop.model.goods;

import org.parceler.Parcel;

/**
 * 商品规格实体类
 */
@Parcel
public class GoodsSpecs {
    // 规格ID
    public String spec_id;
    // 商品ID
    public String goods_id;
    // 一级规格名
    public String spec_1;
    // 二级规格名
    public String spec_2;
    // 颜色
    public String color_rgb;
    // 商品价格
    public String price;
    // 库存
    public String stock;
    // SKU
    public String sku;
    // 三级规格名
    public String spec_3;
    // 四级规格名
    public String spec_4;

    // 商品促销价
    public double pro_price;

    // 是否正在促销
    public int is_pro;

    /**
     * Lists every field as name=value. String values sit in single quotes, so a null shows as
     * 'null', while pro_price and is_pro print bare.
     */
    @Override
    public String toString() {
        return "GoodsSpecs{" +
                "spec_id='" + spec_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", spec_1='" + spec_1 + '\'' +
                ", spec_2='" + spec_2 + '\'' +
                ", color_rgb='" + color_rgb + '\'' +
                ", price='" + price + '\'' +
                ", stock='" + stock + '\'' +
                ", sku='" + sku + '\'' +
                ", spec_3='" + spec_3 + '\'' +
                ", spec_4='" + spec_4 + '\'' +
                ", pro_price=" + pro_price +
                ", is_pro=" + is_pro +
                '}';
    }
}
