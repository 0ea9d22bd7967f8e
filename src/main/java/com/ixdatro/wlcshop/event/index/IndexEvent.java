/*
 * Carries a position and an optional jump URL. Neither constructor sets merId or orderBy, so they
 * stay null unless assigned directly.
 */
package com.ixdatro.wlcshop.event.index;

public class IndexEvent {

    public int position;
    public String jumpUrl;
    public String merId;
    public String orderBy;

    public IndexEvent(int position) {
        this.position = position;
    }

    public IndexEvent(int position, String jumpUrl) {
        this.position = position;
        this.jumpUrl = jumpUrl;
    }

}
