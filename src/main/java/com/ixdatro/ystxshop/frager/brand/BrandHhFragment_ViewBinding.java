/*
 * Binds BrandHhFragment's four views from its inflated layout by id and sends clicks on the back
 * view and the arrow to the fragment's onClick through debouncing listeners. unbind reverses this
 * by nulling the fragment fields and removing both listeners.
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

public class BrandHhFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which is how a second unbind call is detected.
     */
    private BrandHhFragment target;

    /**
     * The clicked views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View barLbClickView;
    private View arrowIaClickView;

    @UiThread
    public BrandHhFragment_ViewBinding(final BrandHhFragment target, View view) {
        this.target = target;
        View bar_lb = Utils.findRequiredView(view, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = bar_lb;
        barLbClickView = bar_lb;
        bar_lb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(view, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        View arrow_ia = Utils.findRequiredView(view, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // The view is looked up once as a plain View for the listener and then cast and
        // type-checked for the ImageView field.
        target.mArrowIa = Utils.castView(arrow_ia, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        arrowIaClickView = arrow_ia;
        arrow_ia.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandHhFragment t = target;
        // Unbinding twice is treated as an error rather than ignored.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        t.mBarLb = null;
        t.mBarTa = null;
        t.mRecyA = null;
        t.mArrowIa = null;
        barLbClickView.setOnClickListener(null);
        barLbClickView = null;
        arrowIaClickView.setOnClickListener(null);
        arrowIaClickView = null;
    }
}
