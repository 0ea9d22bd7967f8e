/*
 * Connects ChargeDeFragment's view fields and click handler to its inflated layout. The
 * constructor finds each view by id and assigns it to the fragment, and it routes clicks on the
 * back bar and the arrow to onClick. unbind reverses all of this.
 */
package com.ixdatro.ystxshop.frager.charge;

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

public class ChargeDeFragment_ViewBinding implements Unbinder {
    private ChargeDeFragment target;

    private View barLbView;
    private View arrowIaView;

    /**
     * Each lookup throws if its id is missing from source. The back bar and arrow views are kept
     * in fields so their listeners can be removed in unbind.
     */
    @UiThread
    public ChargeDeFragment_ViewBinding(final ChargeDeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        arrowIaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeDeFragment target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbinding.
        barLbView.setOnClickListener(null);
        barLbView = null;
        arrowIaView.setOnClickListener(null);
        arrowIaView = null;
    }
}
