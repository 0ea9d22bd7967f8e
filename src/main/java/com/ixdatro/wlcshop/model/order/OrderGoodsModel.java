/*
 * Plain data for one goods line of an order: prices, quantity and ids are held as strings, and
 * only refund_id is an int. OrderGoodsModel$$Parcelable reads and writes every field directly, so
 * that wrapper must match any renamed or retyped field.
 */
package com.ixdatro.wlcshop.model.order;

import org.parceler.Parcel;

@Parcel
public class OrderGoodsModel {
    /**
     * 商品属性
     */
    public String spec_id;
    /**
     * 订单id
     */
    public String order_id;
    /**
     * 实付价格
     */
    public String price;
    /**
     * 商品图片
     */
    public String goods_image;
    /**
     * 商品原价
     */
    public String goods_old_price;
    /**
     * 商品退款id
     */
    public int refund_id;
    /**
     * 商品id
     */
    public String goods_id;
    /**
     * 商品类型
     */
    public String goods_type;
    /**
     * 采购商品id
     */
    public String rec_id;
    /**
     * 采购商品数量
     */
    public String quantity;
    /**
     * 退货商品名称
     */
    public String refund_name;
    /**
     * 采购商品名称
     */
    public String goods_name;

    public String refund_status;

    public OrderGoodsModel() {
    }


}
