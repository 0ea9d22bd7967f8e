/*
 * Fills the four view fields of RecordYqFragment from the inflated layout and sends clicks on
 * bar_lb and arrow_ia to its onClick. findRequiredView and castView throw if an id is missing or
 * has the wrong view type, so the layout must contain all four. unbind clears the fields and
 * listeners and may run only once.
 */
package com.ixdatro.ystxshop.frager.record;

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

public class RecordYqFragment_ViewBinding implements Unbinder {
    private RecordYqFragment target;

    private View barLbView;
    private View arrowIaView;

    @UiThread
    public RecordYqFragment_ViewBinding(RecordYqFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // The same view is kept in arrowIaView so unbind can remove its listener.
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        arrowIaView = view;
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
        RecordYqFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        // Removing the listeners stops the views from keeping this binding, and through it the
        // fragment, reachable.
        barLbView.setOnClickListener(null);
        barLbView = null;
        arrowIaView.setOnClickListener(null);
        arrowIaView = null;
    }
}
