/*
 * Carries an int key and optional string data; the one-argument constructor leaves data null.
 */
package com.ixdatro.wlcshop.event.common;

public class UserEvent {

    public int key = -1;
    public String data;

    public UserEvent(int key) {
        this.key = key;
    }
    public UserEvent(int key, String data) {
        this.key = key;
        this.data = data;
    }
}
