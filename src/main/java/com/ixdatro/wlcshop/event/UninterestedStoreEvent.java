/*
 * Pairs a store id with an int position; the constructor takes the id first.
 */
package com.ixdatro.wlcshop.event;

public class UninterestedStoreEvent {

    public int position;
    public String  storeId;

    public UninterestedStoreEvent(String storeId , int position) {
        this.storeId = storeId;
        this.position = position;
    }

}
