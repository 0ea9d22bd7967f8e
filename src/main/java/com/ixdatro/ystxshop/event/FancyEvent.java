package com.ixdatro.ystxshop.event;

import android.widget.TextView;

import com.ixdatro.ystxshop.model.wallet.CashModel;

/**
 *  Record lists: type filter (value), menu anchor (text) or a picked row (model).
 */
public class FancyEvent {

    /**
     * Each constructor sets key plus one of the other fields; the rest stay null.
     */
    public int key = -1;

    public String value;

    public TextView text;

    public CashModel model;

    public FancyEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public FancyEvent(int key, TextView text) {
        this.key = key;
        this.text = text;
    }

    public FancyEvent(int key, CashModel model) {
        this.key = key;
        this.model = model;
    }
}
