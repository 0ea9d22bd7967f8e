/*
 * Carries just an integer key supplied to its one constructor.
 */
package com.ixdatro.ystxshop.event.wallet;

public class PaysEvent {

    public int key = -1;

    public PaysEvent(int key) {
        this.key = key;
    }
}
