/*
 * Wraps one integer key, always set through its constructor.
 */
package com.ixdatro.ystxshop.event.user;

public class UserEvent {

    public int key = -1;

    public UserEvent(int key) {
        this.key = key;
    }
}
