/*
 * Response for a single order, pairing its summary in order_info with its shipping and goods
 * detail in order_detail.
 */
package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class OrderDetailResponse extends CommonModel {

    public OrderModel order_info;//订单详情

    public OrderDetailModel order_detail;//订单物流

}
