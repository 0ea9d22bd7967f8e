package com.ixdatro.ystxshop.event;

/**
 *  Asset and fan list switches: a tab (pos) or a type name (name).
 */
public class UsdtEvent {

    /**
     * Fields a constructor does not set: name null, pos 0.
     */
    public int key = -1;

    public int pos;

    public String name;

    public UsdtEvent(int key) {
        this.key = key;
    }

    public UsdtEvent(int key, int pos) {
        this.key = key;
        this.pos = pos;
    }

    public UsdtEvent(int key, String name) {
        this.key = key;
        this.name = name;
    }
}
