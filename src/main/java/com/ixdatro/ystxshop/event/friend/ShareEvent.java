/*
 * Pairs an integer key with a string value, both set by the only constructor.
 */
package com.ixdatro.ystxshop.event.friend;

public class ShareEvent {

    public int key = -1;
    public String value = "";

    public ShareEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
