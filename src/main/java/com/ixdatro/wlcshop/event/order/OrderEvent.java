package com.ixdatro.wlcshop.event.order;

public class OrderEvent {
    public int key = -1;
    public int pos;
    public String orderId;

    /**
     * The key-only form leaves orderId null and pos at 0.
     */
    public OrderEvent(int key) {
        this.key = key;
    }
    public OrderEvent(int key, String orderId, int pos) {
        this.key = key;
        this.pos = pos;
        this.orderId = orderId;
    }
}
