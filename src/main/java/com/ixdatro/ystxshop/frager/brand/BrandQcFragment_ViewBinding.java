/*
 * Connects BrandQcFragment's view fields and click handler to a view tree and later disconnects
 * them. The constructor looks up each required view by id and fails with the field description if
 * one is missing. It stores each view in the fragment and sends clicks on bar_lb and bar_lc to
 * target.onClick. unbind clears the fragment's view fields and removes both click listeners, and
 * it may be called only once.
 */
package com.ixdatro.ystxshop.frager.brand;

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

public class BrandQcFragment_ViewBinding implements Unbinder {
    private BrandQcFragment target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * fragment's fields are cleared.
     */
    private View viewBarLb;
    private View viewBarLc;

    @UiThread
    public BrandQcFragment_ViewBinding(final BrandQcFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        viewBarLb = view;
        // The debouncing listener ignores rapid repeated taps, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
        target.mBarLc = view;
        viewBarLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNg = Utils.findRequiredView(source, R.id.bar_ng, "field 'mBarNg'");
        target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandQcFragment target = this.target;
        // A second call fails at once instead of running against a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarLc = null;
        target.mBarNg = null;
        target.mBarIb = null;
        target.mBarTa = null;
        target.mRecyA = null;

        // The listeners reach the fragment through target, so removing them stops the views from
        // keeping the fragment alive.
        viewBarLb.setOnClickListener(null);
        viewBarLb = null;
        viewBarLc.setOnClickListener(null);
        viewBarLc = null;
    }
}
