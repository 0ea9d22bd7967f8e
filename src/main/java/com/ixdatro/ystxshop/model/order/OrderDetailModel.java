/*
 * Holds the detail part of an order: shipping tracking and a pickup address, either of which may
 * be absent, plus the goods in the order.
 */
package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.user.AddressModel;

import java.util.List;

public class OrderDetailModel {

    public LogistModel order_express;//物流信息 (有可能没有)

    public AddressModel order_extm;//自提信息 (有可能没有)

    public List<OrderGoodsModel> goods_list;//商品列表

}
