package com.ixdatro.ystxshop.event;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.wallet.BankModel;

/**
 *  Card-acquiring screens: a picked bank card, category, row or name.
 */
public class YotoEvent {

    /**
     * Each constructor sets key plus at most one of the other fields; the rest stay null.
     */
    public int key = -1;

    public String name;

    /** 银行卡 */
    public BankModel model;

    /** 行业类别 */
    public CaryModel cary;

    public DataModel bean;

    public YotoEvent(int key) {
        this.key = key;
    }

    public YotoEvent(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public YotoEvent(int key, BankModel model) {
        this.key = key;
        this.model = model;
    }

    public YotoEvent(int key, CaryModel cary) {
        this.key = key;
        this.cary = cary;
    }

    public YotoEvent(int key, DataModel bean) {
        this.key = key;
        this.bean = bean;
    }
}
