/*
 * Connects BrandMfFragment's annotated fields and click handler to views of its inflated layout.
 * The constructor finds each view by id in source, stores it in the matching field of target, and
 * routes clicks on bar_lb, bar_lc and arrow_ia to target.onClick. unbind undoes all of this and
 * may run only once.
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

public class BrandMfFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private BrandMfFragment target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * fragment's fields are nulled.
     */
    private View view2131230786;
    private View view2131230787;
    private View view2131230768;

    @UiThread
    public BrandMfFragment_ViewBinding(final BrandMfFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so every bound view must
        // exist in it.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the
        // fragment's single onClick, which switches on the view id.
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
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // castView checks the found view against ImageView before it is stored in the field.
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        view2131230768 = view;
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
        BrandMfFragment target = this.target;
        // A second unbind throws instead of silently passing.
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
