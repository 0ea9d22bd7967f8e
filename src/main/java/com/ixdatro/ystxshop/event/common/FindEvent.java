package com.ixdatro.ystxshop.event.common;

/**
 *  搜索
 */
public class FindEvent {

    /**
     * The key-only form leaves isBool false and sort null.
     */
    public int key = -1;

    /** true: 记入搜索历史 */
    public boolean isBool;

    public String sort;

    public FindEvent(int key) {
        this.key = key;
    }

    public FindEvent(int key, boolean isBool, String sort) {
        this.key = key;
        this.isBool = isBool;
        this.sort = sort;
    }
}
