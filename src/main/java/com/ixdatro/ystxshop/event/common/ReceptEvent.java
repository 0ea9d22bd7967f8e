/*
 * Carries only an int key, which its single constructor sets.
 */
package com.ixdatro.ystxshop.event.common;

/**
 *  确认收货
 */
public class ReceptEvent {

    public int key = -1;

    public ReceptEvent(int key) {
        this.key = key;
    }
}
