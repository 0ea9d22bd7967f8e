package com.ixdatro.ystxshop.event;

import android.widget.TextView;

import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.List;

/**
 *  Currency pickers: the side being picked (data), the choice (name) and the choices (list).
 */
public class RentEvent {

    /**
     * Fields a constructor does not set stay null.
     */
    public int key = -1;

    public String name;

    /** 选择的一边: "left" / "righ" */
    public String data;

    /** 可选的币种 */
    public List<CashModel> list;

    public TextView text;

    public RentEvent(int key) {
        this.key = key;
    }

    public RentEvent(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public RentEvent(int key, String name, String data, List<CashModel> list) {
        this.key = key;
        this.name = name;
        this.data = data;
        this.list = list;
    }

    public RentEvent(int key, TextView text) {
        this.key = key;
        this.text = text;
    }
}
