/*
 * Refund details returned by the server: seller and contact data, refund amounts and reason, the
 * affected goods, and the reasons the user can choose from. The String fields start as empty
 * strings. The three lists have no initializer and start null.
 */
package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class OrderRefundResponse extends CommonModel {

    public String tel = "";
    public String status = "";
    public String created = "";
    public String integral = "";

    public String goods_fee = "";
    public String seller_id = "";//商家ID

    public String refund_sn = "";
    public String seller_name = "";//商家名称
    public String shipping_fee = "";
    public String refund_reason = "";
    public String refund_goods_fee = "";

    public List<OrderGoodsModel> goods_list;
    public List<OrderGoodsModel> order_goods;
    public List<String> refund_reason_list;//退款原因列表

}
