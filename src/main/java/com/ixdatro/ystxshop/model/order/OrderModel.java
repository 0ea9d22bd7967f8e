package com.ixdatro.ystxshop.model.order;

import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

public class OrderModel {

    public String integral = "";
    public String refund_id;//是否存在退款ID

    /**
     * Codes arrive as strings "1" to "5", so compare them as strings.
     */
    public String status;//1待付款 2代发货  3待收货  4待评价 5售后

    /**
     * Empty or null when the order belongs to the shop itself.
     */
    public String seller_id;//商家ID (有供应商才有，没有则是自己的)
    public String order_id;//订单ID

    // 开发者自己
    public String goods_amount = "";//商品金额
    public String buy_get_integral = "";//购物赠积分
    public String integral_shopping = "";//抵扣上限
    public String refund_status = "";//退款状态
    public String payment_name = "";//支付方式

    // 等级参数
    public String type;//订单类型 【0， 全部自营，1，全部佣金，2，一部分自营，一部佣金】

    // 订单参数
    public List<OrderGoodsModel> order_goods;//所有产品还是订单产品
    /**
     * Can be null, so check it before reading evaluate_status.
     */
    public ButtonModel button;//评价按钮

    // 全局
    public String coupon_sn;
    public String order_sn;

    // 全局商品
    public List<GoodsModel> goods_list;//全局订单产品(不能用)

    // 地址参数
    public String discount;//优惠金额
    /**
     * Includes vouchers and shipping, so it can differ from goods_amount.
     */
    public String money;//最终支付(代金券和运费在这)

    // 商家参数
    public String seller_name = "";//供应商名称
    public String seller_phone = "";//供应商电话
    public String store_name;//本店名称
    public String add_time;//下单时间
    public String auto_finished_time = "";

    public String status_name = "";//状态名字
    public String order_amount = "";

    public String goods_name;//全局商品名称

    /**
     * Stays 0 when the field is absent.
     */
    public long remaining_time = 0;//剩余支付时间

}
