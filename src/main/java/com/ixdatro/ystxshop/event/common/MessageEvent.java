package com.ixdatro.ystxshop.event.common;

/**
 *  消息、购物车角标刷新
 */
public class MessageEvent {

    /**
     * The key-only form leaves value null and pos 0.
     */
    public int key = -1;

    public int pos;

    public String value;

    public MessageEvent(int key) {
        this.key = key;
    }

    /**
     * @param value 联系人id
     * @param pos   列表位置
     */
    public MessageEvent(int key, String value, int pos) {
        this.key = key;
        this.value = value;
        this.pos = pos;
    }
}
