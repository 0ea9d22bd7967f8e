/*
 * Carries one int key, which every instance gets from the constructor.
 */
package com.ixdatro.wlcshop.event.nearby;

public class NearbyEvent {
    public int key = -1;

    public NearbyEvent(int key) {
        this.key = key;
    }
}
