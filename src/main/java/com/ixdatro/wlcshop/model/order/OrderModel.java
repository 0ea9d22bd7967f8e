/*
 * Plain data holder for one order, with public fields that the parcel wrapper reads and assigns
 * directly. Amounts, times and ids are kept as strings, and only total_quantity is numeric. Nested
 * objects hold the button, the goods list and the detail.
 */
package com.ixdatro.wlcshop.model.order;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OrderModel {

    public String order_sn;
    public String evaluation_status;
    public String discount;
    public String buyer_name;
    public String type;
    public String buyer_id;
    public String express_company;
    public ButtonModel button;
    public String pd_amount;
    public String seller_name;
    public String payment_id;
    public String order_amount;
    public List<OrderGoodsModel> order_goods;
    public int total_quantity;
    public String seller_id;
    public String auto_finished_time;
    public String finished_time;
    public String status_name;
    public String goods_amount;
    public String invoice_no;
    public String pay_time;
    public OrderDetailModel orderDetailModel;
    public String anonymous;
    public String payment_name;
    public String order_id;
    public String add_time;
    public String status;

}
