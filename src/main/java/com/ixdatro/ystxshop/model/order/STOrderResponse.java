package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

public class STOrderResponse extends CommonModel {

    // buy_get_integral : 可获得积分
    // type : 订单类型 【0， 全部自营，1，全部佣金，2，一部分自营，一部佣金】
    // order_sn : 订单编号
    // goods_list : 订单产品
    // goods_name : 订单产品名称
    // payment_name : 支付方式
    public String type = "";
    public String order_sn = "";
    public String goods_name = "";
    public String payment_name = "";
    public String buy_get_integral = "";

    /**
     * Left null when absent, unlike the string fields, which default to "".
     */
    public List<GoodsModel> goods_list;//积分兑换转过来的合并产品ID

}
