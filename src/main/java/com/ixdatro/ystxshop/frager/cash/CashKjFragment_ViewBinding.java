/*
 * Binds CashKjFragment's back view, title and RecyclerView from its layout and sends debounced
 * back-button clicks to onClick. unbind nulls the three fields, removes the listener and throws if
 * called again.
 */
package com.ixdatro.ystxshop.frager.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashKjFragment_ViewBinding implements Unbinder {

    private CashKjFragment target;
    private View mBarLbView;

    @UiThread
    public CashKjFragment_ViewBinding(final CashKjFragment target, View view) {
        this.target = target;

        View view1 = Utils.findRequiredView(view, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view1;
        mBarLbView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        // findRequiredViewAsType casts the recy_la view to RecyclerView and throws if it is
        // missing or of another type.
        target.mRecyA = Utils.findRequiredViewAsType(view, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        CashKjFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a repeat call hits the check above instead of reaching the
        // null views.
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mRecyA = null;

        mBarLbView.setOnClickListener(null);
        mBarLbView = null;
    }
}
