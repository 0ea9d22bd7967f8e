package com.ixdatro.ystxshop.event;

/**
 *  Team screen: key alone says what to do.
 */
public class TeamEvent {

    public int key = -1;

    public TeamEvent(int key) {
        this.key = key;
    }
}
