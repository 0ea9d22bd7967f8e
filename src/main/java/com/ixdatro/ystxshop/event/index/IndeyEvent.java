/*
 * Holds an integer key with order and sort strings and an optional name; both constructors take
 * orde before sort, and name is null unless passed.
 */
package com.ixdatro.ystxshop.event.index;

public class IndeyEvent {

    public int key = -1;
    public String name;
    public String orde;
    public String sort;

    public IndeyEvent(int key, String orde, String sort) {
        this.key = key;
        this.orde = orde;
        this.sort = sort;
    }

    public IndeyEvent(int key, String name, String orde, String sort) {
        this.key = key;
        this.name = name;
        this.orde = orde;
        this.sort = sort;
    }
}
