/*
 * Carries an int key, an item id and a position, all set by one constructor.
 */
package com.ixdatro.ystxshop.event.common;

public class CollectEvent {

    public int key = -1;
    public int pos;
    public String itemId;

    public CollectEvent(int key, String itemId, int pos) {
        this.key = key;
        this.pos = pos;
        this.itemId = itemId;
    }
}
