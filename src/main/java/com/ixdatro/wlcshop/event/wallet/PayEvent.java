/*
 * Carries one int key, always set by the only constructor.
 */
package com.ixdatro.wlcshop.event.wallet;

public class PayEvent {
    public int key = -1;

    public PayEvent(int key) {
        this.key = key;
    }
}
