/*
 * Carries a pos plus optional cart fields. Each of the four constructors sets a different subset,
 * and unset fields stay null or 0.
 */
package com.ixdatro.wlcshop.event.carts;

public class CartEvent {

    public int pos;
    public String recId;
    public String specId;
    public String count;
    public  int quantity;

    public CartEvent(int pos) {
        this.pos = pos;
    }

    public CartEvent(int pos, String recId) {
        this.pos = pos;
        this.recId = recId;
    }

    /**
     * Takes quantity as an int, unlike the (pos, specId, count) form, which stores a string count
     * and leaves quantity at 0.
     */
    public CartEvent(int pos, int quantity, String specId) {
        this.pos = pos;
        this.specId = specId;
        this.quantity = quantity;
    }

    public CartEvent(int pos,String specId, String count) {
        this.pos = pos;
        this.count = count;
        this.specId = specId;
    }

}
