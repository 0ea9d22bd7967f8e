/*
 * Carries a position plus merId and orderBy strings, all three required by its single constructor.
 */
package com.ixdatro.wlcshop.event.index;

public class IndexNextEvent {

    public int position;
    public String merId;
    public String orderBy;

    public IndexNextEvent(int position, String merId, String orderBy) {
        this.merId = merId;
        this.orderBy = orderBy;
        this.position = position;
    }

}
