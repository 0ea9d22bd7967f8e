/*
 * Public-field refund record, held singly by RefundDetailResponse and listed by RefundResponse;
 * button nests a RefundButton.
 */
package com.ixdatro.wlcshop.model.refund;

public class RefundModel {

    public String owner_name;
    public String goods_name;
    public String store_name;
    public String refund_sn;
    public String refund_desc;
    public String status_name;
    public String goods_id;
    public String spec_id;
    public String shipping_fee;
    public String refund_id;
    public String ask_customer;
    public String seller_id;
    public String end_time;
    public String status;
    public String total_fee;
    public String buyer_id;
    public String order_sn;
    public String created;
    /**
     * The only numeric fee field: a float defaulting to 0.0, while the other fee fields are
     * strings defaulting to null.
     */
    public float refund_total_fee;
    public String refund_reason;
    public RefundButton button;
    public String refund_goods_fee;
    public String refund_shipping_fee;
    public String refund_shipped;
    public String order_id;
    public String goods_fee;

}
