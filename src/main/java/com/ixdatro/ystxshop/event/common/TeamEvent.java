/*
 * Event object carrying a key, a grade and a shopn value, all set at construction.
 */
package com.ixdatro.ystxshop.event.common;

/**
 *  团队业绩刷新
 */

public class TeamEvent {

    public int key = -1;

    public String grade;

    public String shopn;

    public TeamEvent(int key, String grade, String shopn) {
        this.key = key;
        this.grade = grade;
        this.shopn = shopn;
    }

}
