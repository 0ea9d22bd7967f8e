/*
 * Holds a single integer key set by its only constructor.
 */
package com.ixdatro.ystxshop.event.user;

public class EmailEvent {

    public int key = -1;

    public EmailEvent(int key) {
        this.key = key;
    }
}
