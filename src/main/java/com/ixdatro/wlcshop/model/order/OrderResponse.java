/*
 * Response carrying a list of orders on top of CommonModel.
 */
package com.ixdatro.wlcshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class OrderResponse extends CommonModel {

    public List<OrderModel> order_list;

}
