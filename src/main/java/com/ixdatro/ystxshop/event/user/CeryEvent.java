/*
 * Carries only an integer key, which its constructor always sets.
 */
package com.ixdatro.ystxshop.event.user;

public class CeryEvent {
    public int key = -1;

    public CeryEvent(int key) {
        this.key = key;
    }
}
