/*
 * Carries an int key and, from the two-argument constructor only, a goods id.
 */
package com.ixdatro.ystxshop.event.common;

public class IntegralEvent {
    public int key = -1;
    public String goodsId;

    public IntegralEvent(int key) {
        this.key = key;
    }
    public IntegralEvent(int key, String goodsId) {
        this.key = key;
        this.goodsId = goodsId;
    }
}
