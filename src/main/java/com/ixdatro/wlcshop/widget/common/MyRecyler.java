package com.ixdatro.wlcshop.widget.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 功能:列表 that tells whether it shows its first row from the top (the goods page's pull-up
 * switches pages only then).
 */
public class MyRecyler extends RecyclerView {

    public MyRecyler(Context context) {
        super(context);
    }

    public MyRecyler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyler(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * true when the list cannot scroll further up.
     */
    public boolean isTop() {
        return !canScrollVertically(-1);
    }
}
