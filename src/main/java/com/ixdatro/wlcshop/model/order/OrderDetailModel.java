/*
 * Groups an order record with its goods list, log list and delivery address; the empty constructor
 * lets OrderDetailModel$$Parcelable rebuild it.
 */
package com.ixdatro.wlcshop.model.order;

import com.ixdatro.wlcshop.model.user.AddressModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OrderDetailModel {

    public OrderModel orderModel;


    public List<OrderGoodsModel> goods_list;

    /**
     * 订单日志列表
     */
    public List<OrderLogModel> order_logs;
    /**
     * 收货人信息
     */
    public AddressModel order_extm;

    public OrderDetailModel() {
    }


}
