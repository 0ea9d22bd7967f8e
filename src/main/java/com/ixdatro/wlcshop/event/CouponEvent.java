/*
 * Wraps a CouponModel, optionally paired with a map from string keys to boolean flags.
 */
package com.ixdatro.wlcshop.event;

import com.ixdatro.wlcshop.model.coupon.CouponModel;

import java.util.Map;

public class CouponEvent {
    public CouponModel model;
    public Map<String, Boolean> eventMap;

    /**
     * This form leaves eventMap null, so readers must null-check it.
     */
    public CouponEvent(CouponModel model) {
        this.model = model;
    }

    public CouponEvent(CouponModel model,Map<String, Boolean> eventMap) {
        this.model = model;
        this.eventMap = eventMap;
    }
}
