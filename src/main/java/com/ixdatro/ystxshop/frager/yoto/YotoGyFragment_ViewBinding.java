/*
 * Finds YotoGyFragment's title bar and list in the inflated layout, stores them in its fields and
 * routes back-button clicks to onClick; unbind nulls them and removes the listener. Lookups go
 * through required-view helpers, so a missing id or a wrong view class throws at bind time with
 * the field named.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoGyFragment_ViewBinding implements Unbinder {
    private YotoGyFragment target;

    /**
     * The back button is kept so that unbind can clear its click listener.
     */
    private View view9aa;

    @UiThread
    public YotoGyFragment_ViewBinding(final YotoGyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view9aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YotoGyFragment target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mRecyA = null;

        view9aa.setOnClickListener(null);
        view9aa = null;
    }
}
