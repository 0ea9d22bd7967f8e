package com.ixdatro.ystxshop.event;

/**
 *  Check screen: a chosen entry (value) or a refresh (key only).
 */
public class CheckEvent {

    /**
     * The key-only form leaves value null.
     */
    public int key = -1;

    public String value;

    public CheckEvent(int key) {
        this.key = key;
    }

    public CheckEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
