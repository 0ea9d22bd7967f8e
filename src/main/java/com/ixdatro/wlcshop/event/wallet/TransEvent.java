/*
 * Carries one int key, set by its sole constructor.
 */
package com.ixdatro.wlcshop.event.wallet;

public class TransEvent {
    public int key = -1;

    public TransEvent(int key) {
        this.key = key;
    }
}
