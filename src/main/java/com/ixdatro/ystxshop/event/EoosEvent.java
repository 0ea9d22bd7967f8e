package com.ixdatro.ystxshop.event;

/**
 *  事件Bus
 */
public class EoosEvent {

    /**
     * Fields a constructor does not set keep these defaults: name empty, key -1, pos 0, isMid
     * null.
     */
    public String name = "";

    public int key = -1;

    public int pos;

    public Boolean isMid;

    /**
     * 创建EoosEvent对象
     * @param key 事件大类
     */
    public EoosEvent(int key) {
        this.key = key;
    }


    /**
     * 创建EoosEvent对象
     * @param key 事件大类
     */
    public EoosEvent(int key, Boolean isMid) {
        this.key = key;
        this.isMid = isMid;
    }


    /**
     * 创建EoosEvent对象
     * @param key 事件大类
     * @param index 首页选择
     */
    public EoosEvent(int key, int index) {
        this.key = key;
        this.pos = index;
    }


    /**
     * 创建EoosEvent对象
     */
    public EoosEvent(int key, String name) {
        this.key = key;
        this.name = name;
    }
}
