package com.ixdatro.ystxshop.event.common;

import com.ixdatro.ystxshop.model.order.OrderModel;

public class OrderEvent {
    public int key = -1;
    public int pos;
    public String orderId;
    /**
     * The order itself, set only by the (key, model) form; the others leave it null.
     */
    public OrderModel model;

    /**
     * The key-only form leaves orderId null and pos at 0.
     */
    public OrderEvent(int key) {
        this.key = key;
    }
    public OrderEvent(int key, String orderId) {
        this.key = key;
        this.orderId = orderId;
    }
    public OrderEvent(int key, OrderModel model) {
        this.key = key;
        this.model = model;
    }
    public OrderEvent(int key, String orderId, int pos) {
        this.key = key;
        this.pos = pos;
        this.orderId = orderId;
    }
}
