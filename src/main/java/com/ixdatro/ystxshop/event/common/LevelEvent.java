/*
 * Pairs an int key with a LevelModel payload; each constructor assigns the key, replacing the -1
 * field initializer.
 */
package com.ixdatro.ystxshop.event.common;

import com.ixdatro.ystxshop.model.level.LevelModel;

/**
 *  等级
 */
public class LevelEvent {

    /**
     * The key-only form leaves model null.
     */
    public int key = -1;

    public LevelModel model;

    public LevelEvent(int key) {
        this.key = key;
    }

    public LevelEvent(int key, LevelModel model) {
        this.key = key;
        this.model = model;
    }
}
