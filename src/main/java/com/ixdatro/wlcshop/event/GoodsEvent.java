/*
 * Carries one int position, set by its only constructor.
 */
package com.ixdatro.wlcshop.event;

public class GoodsEvent {

    public int position;

    public GoodsEvent(int position) {
        this.position = position;
    }
}
