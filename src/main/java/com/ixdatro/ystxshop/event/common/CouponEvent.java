/*
 * Pairs an int key with a CouponModel payload; each constructor assigns the key, replacing the -1
 * field initializer.
 */
package com.ixdatro.ystxshop.event.common;

import com.ixdatro.ystxshop.model.coupon.CouponModel;

public class CouponEvent {
    public int key = -1;
    public CouponModel model;

    /**
     * With this constructor model stays null.
     */
    public CouponEvent(int key) {
        this.key = key;
    }

    public CouponEvent(int key, CouponModel model) {
        this.key = key;
        this.model = model;
    }
}
