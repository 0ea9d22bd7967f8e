/*
 * Response returned when an order is created or checked out: the created order IDs, usable points,
 * the delivery address, an order summary and the goods grouped by store.
 */
package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.user.AddressModel;

import java.util.List;

public class OrderPayResponse extends CommonModel {

    // 生成订单 返回值 order_ids
    public String order_ids = "";//订单IDS
    public String integral_value = "";//可用积分

    public AddressModel address;
    public OrderModel member;
    public List<StoreModel> goods_list;

}
