/*
 * Holds an int key with two string values; the only constructor always replaces the -1
 * initializer.
 */
package com.ixdatro.wlcshop.event.common;

public class TeamEvent {
    public int key = -1;
    public String ugrade;
    public String is_store;

    public TeamEvent(int key, String ugrade, String is_store) {
        this.key = key;
        this.ugrade = ugrade;
        this.is_store = is_store;
    }
}
