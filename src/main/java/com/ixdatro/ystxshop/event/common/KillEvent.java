package com.ixdatro.ystxshop.event.common;

import java.util.Map;

/**
 *  秒杀
 */
public class KillEvent {

    /**
     * The key-only form leaves boolMap and merId null.
     */
    public int key = -1;

    /** 提醒状态, 以商品id为键 */
    public Map<String, Boolean> boolMap;

    /** 商品id */
    public String merId;

    public KillEvent(int key) {
        this.key = key;
    }

    public KillEvent(int key, Map<String, Boolean> boolMap, String merId) {
        this.key = key;
        this.boolMap = boolMap;
        this.merId = merId;
    }
}
