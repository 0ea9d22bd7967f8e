/*
 * Carries one int position supplied by its only constructor.
 */
package com.ixdatro.wlcshop.event;

public class VisitorEvent {

    public int position;

    public VisitorEvent(int position) {
        this.position = position;
    }

}
