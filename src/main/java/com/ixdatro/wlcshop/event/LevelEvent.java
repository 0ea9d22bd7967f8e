/*
 * Holds a level and a money value, both kept as strings.
 */
package com.ixdatro.wlcshop.event;

public class LevelEvent {

    public String level;

    public String money;

    public LevelEvent(String level, String money) {
        this.level = level;
        this.money = money;
    }
}
