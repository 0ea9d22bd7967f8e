/*
 * Carries a cart action, chosen by key, to its listener, with whichever of row id, spec id,
 * numeric quantity, or count and stock strings that action needs; fields a constructor does not
 * set stay null or 0.
 */
package com.ixdatro.ystxshop.event.common;

public class CartEvent {

    public int key = -1;
    public String recId;
    public String specId;
    public String count;
    public String stock;
    /**
     * Only the (key, quantity, specId) constructor sets it.
     */
    public  int quantity;

    public CartEvent(int key) {
        this.key = key;
    }

    public CartEvent(int key, String recId) {
        this.key = key;
        this.recId = recId;
    }

    public CartEvent(int key, int quantity, String specId) {
        this.key = key;
        this.specId = specId;
        this.quantity = quantity;
    }

    /**
     * Here quantity stays 0 and count and stock keep the strings as given.
     */
    public CartEvent(int key, String specId, String count, String stock) {
        this.key = key;
        this.count = count;
        this.stock = stock;
        this.specId = specId;
    }

}
