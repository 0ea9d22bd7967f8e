/*
 * Order list response, which also carries the logistics companies as plain strings.
 */
package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class OrderResponse extends CommonModel {

    public List<OrderModel> order_list;
    public List<String> logistics;//物流公司列表
}
