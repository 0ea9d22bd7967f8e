package com.ixdatro.wlcshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

/**
 * 订单详情
 */
public class OrderDetailResponse extends CommonModel {
    /**
     * 订单信息
     */
    public OrderModel order_info;
    /**
     * 订单详情
     */
    public OrderDetailModel order_detail;
}
