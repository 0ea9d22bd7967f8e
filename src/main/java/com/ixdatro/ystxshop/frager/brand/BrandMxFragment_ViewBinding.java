/*
 * Connects seven views in BrandMxFragment's layout to its fields and attaches debounced click
 * listeners on bar_lb, bar_lc and arrow_ia that forward to the fragment's onClick. The three
 * clickable views are also kept in this object so unbind can remove their listeners after clearing
 * the fragment's fields, and unbind works only once.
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

public class BrandMxFragment_ViewBinding implements Unbinder {

    private BrandMxFragment target;

    /**
     * These three fields hold the clickable views, so their listeners can be removed even after
     * the fragment's fields are nulled.
     */
    private View view2131230786;
    private View view2131230787;
    private View view2131230768;

    @UiThread
    public BrandMxFragment_ViewBinding(final BrandMxFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field in its message, if the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // Debounced so that rapid repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
        target.mBarLc = view;
        view2131230787 = view;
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
        // For arrow_ia the view is looked up first and then cast to ImageView, so the same
        // instance both fills mArrowIa and receives the click listener.
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        view2131230768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. The fields are cleared first, then each
     * listener is detached, so the views stop referencing the fragment.
     */
    @CallSuper
    @Override
    public void unbind() {
        BrandMxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarLc = null;
        target.mBarNg = null;
        target.mBarIb = null;
        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131230768.setOnClickListener(null);
        view2131230768 = null;
    }
}
