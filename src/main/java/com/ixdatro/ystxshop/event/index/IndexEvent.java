/*
 * Carries an integer key plus whichever payload the chosen constructor fills: a position, sort and
 * order strings, a boolean flag, or references to a RecyclerView and two adapters. Every
 * constructor sets key, so the -1 initializer is always replaced. Fields a constructor skips keep
 * their defaults: pos -1, sort and orde empty strings, bool false, and null for the view and
 * adapters.
 */
package com.ixdatro.ystxshop.event.index;

import android.support.v7.widget.RecyclerView;

import com.ixdatro.ystxshop.adapter.indev.ADA_IndevGoodsOne;
import com.ixdatro.ystxshop.adapter.indev.ADA_IndevTimeZer;

public class IndexEvent {

    public int key = -1;
    public int pos = -1;
    public String sort = "";
    public String orde = "";
    public boolean bool;
    public RecyclerView recyA;
    public ADA_IndevTimeZer timeAdapter;
    public ADA_IndevGoodsOne goodsAdapter;

    public IndexEvent(int key) {
        this.key = key;
    }

    public IndexEvent(int key, int pos) {
        this.key = key;
        this.pos = pos;
    }

    public IndexEvent(int key, String sort) {
        this.key = key;
        this.sort = sort;
    }

    public IndexEvent(int key, String sort, String orde) {
        this.key = key;
        this.sort = sort;
        this.orde = orde;
    }

    public IndexEvent(int key, boolean bool) {
        this.key = key;
        this.bool = bool;
    }

    /**
     * Passes the view and adapters as references, so a receiver works on the same instances the
     * sender holds.
     */
    public IndexEvent(int key, RecyclerView recyA, ADA_IndevTimeZer timeAdapter, ADA_IndevGoodsOne goodsAdapter, int pos) {
        this.key = key;
        this.pos = pos;
        this.recyA = recyA;
        this.timeAdapter = timeAdapter;
        this.goodsAdapter = goodsAdapter;
    }

    /**
     * Same as the five-argument form, except that recyA stays null.
     */
    public IndexEvent(int key, ADA_IndevTimeZer timeAdapter, ADA_IndevGoodsOne goodsAdapter, int pos) {
        this.key = key;
        this.pos = pos;
        this.timeAdapter = timeAdapter;
        this.goodsAdapter = goodsAdapter;
    }

    public IndexEvent(int key, boolean bool, ADA_IndevTimeZer timeAdapter, ADA_IndevGoodsOne goodsAdapter, int pos) {
        this.key = key;
        this.pos = pos;
        this.bool = bool;
        this.timeAdapter = timeAdapter;
        this.goodsAdapter = goodsAdapter;
    }
}
