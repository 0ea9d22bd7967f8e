/*
 * Connects FancyLcFragment's fields and click handler to views found under the given root. mBarTa,
 * mRecyA and mArrowIa are looked up as required views, and clicks on arrow_ia and bar_lb go to
 * target.onClick through debouncing listeners. unbind clears those fields and listeners and may
 * run only once.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyLcFragment_ViewBinding implements Unbinder {
    private FancyLcFragment target;

    private View view2131230786;
    private View view2131230768;

    @UiThread
    public FancyLcFragment_ViewBinding(final FancyLcFragment target, View source) {
        this.target = target;

        View view;
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        // Each clickable view is kept in a field so unbind can remove its listener; this one holds
        // arrow_ia, and view2131230786 holds bar_lb.
        view2131230768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_lb, "method 'onClick'");
        view2131230786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FancyLcFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230768.setOnClickListener(null);
        view2131230768 = null;
    }
}
