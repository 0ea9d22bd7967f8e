package com.ixdatro.wlcshop.model.mine;

/**
 * 订单统计
 */
public class Order {

    /**
     * 待支付数
     */
    public int pending = 0;

    /**
     * 待配送数
     */
    public int shipped = 0;

    /**
     * 待确认数
     */
    public int finished = 0;

    /**
     * 已确认数
     */
    public int accepted = 0;

    /**
     * 退款 / 售后
     */
    public int refunded = 0;
}
