/*
 * Carries an integer key and optionally a user id with a position; the constructor takes userId
 * before pos.
 */
package com.ixdatro.ystxshop.event.wallet;

public class TransEvent {

    public int key = -1;
    public int pos;
    public String userId;

    public TransEvent(int key) {
        this.key = key;
    }

    public TransEvent(int key, String userId, int pos) {
        this.key = key;
        this.pos = pos;
        this.userId = userId;
    }
}
