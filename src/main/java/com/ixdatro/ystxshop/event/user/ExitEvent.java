/*
 * Carries an integer key and a string value that stays null unless the two-argument constructor is
 * used.
 */
package com.ixdatro.ystxshop.event.user;

public class ExitEvent {

    public int key = -1;
    public String value;

    public ExitEvent(int key) {
        this.key = key;
    }

    public ExitEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
