package com.ixdatro.ystxshop.event.common;

import com.ixdatro.ystxshop.model.user.AddressModel;

/**
 *  地区、收货地址选择
 */
public class AreaEvent {

    /**
     * Fields a constructor does not set stay null or 0.
     */
    public int key = -1;

    public int pos;

    /** 选中的地区或地址 */
    public AddressModel model;

    /** 上一级(省) */
    public AddressModel bean;

    public AreaEvent(int key) {
        this.key = key;
    }

    public AreaEvent(int key, AddressModel model) {
        this.key = key;
        this.model = model;
    }

    public AreaEvent(int key, AddressModel model, int pos) {
        this.key = key;
        this.model = model;
        this.pos = pos;
    }

    /**
     * @param bean  省
     * @param model 市
     */
    public AreaEvent(int key, AddressModel bean, AddressModel model) {
        this.key = key;
        this.bean = bean;
        this.model = model;
    }
}
