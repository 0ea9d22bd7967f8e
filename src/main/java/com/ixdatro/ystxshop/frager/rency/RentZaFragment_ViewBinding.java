/*
 * Connects a RentZaFragment to the views of its inflated layout. The constructor looks up each
 * required id under source, stores views in the fragment's fields, and attaches click listeners
 * that all forward to the fragment's single onClick(View). unbind() reverses this: it clears those
 * fields and detaches every listener the constructor attached. It must run once, after the
 * constructor, and a second call throws.
 */
package com.ixdatro.ystxshop.frager.rency;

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

/**
 * Holds the fragment plus one View per clickable id, so unbind can find and detach each listener.
 * Ids bound only to onClick have no fragment field and are kept only here.
 */
public class RentZaFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated call is detected.
     */
    private RentZaFragment target;
    /**
     * Like the seven fields below it, this keeps a clicked view so unbind can set its listener
     * back to null.
     */
    private View view2131230786;
    private View view2131230959;
    private View view2131230953;
    private View view2131230769;
    private View view2131231367;
    private View view2131231368;
    private View view2131231369;
    private View view2131230970;

    @UiThread
    public RentZaFragment_ViewBinding(final RentZaFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no bar_lb, so a layout that drops any of these
        // ids fails here at bind time rather than with a null later. The description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // All eight listeners are debounced and route to the same target.onClick, so the fragment
        // must tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ib, "field 'mArrowIb' and method 'onClick'");
        // castView checks that the found view is an ImageView before assigning it, and throws with
        // the field name if the layout declares another type.
        target.mArrowIb = Utils.castView(view, R.id.arrow_ib, "field 'mArrowIb'", ImageView.class);
        view2131230769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
        target.mMainLb = view;
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMainIa = Utils.findRequiredViewAsType(source, R.id.foot_ia, "field 'mMainIa'", ImageView.class);
        target.mMainIb = Utils.findRequiredViewAsType(source, R.id.foot_ib, "field 'mMainIb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.foot_tc, "field 'mMainTc' and method 'onClick'");
        target.mMainTc = Utils.castView(view, R.id.foot_tc, "field 'mMainTc'", TextView.class);
        view2131230970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMainTd = Utils.findRequiredViewAsType(source, R.id.foot_td, "field 'mMainTd'", TextView.class);
        // txt_tk, txt_tl, txt_tm and foot_lh only receive a click listener; the fragment keeps no
        // field for them.
        view = Utils.findRequiredView(source, R.id.txt_tk, "method 'onClick'");
        view2131231367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tl, "method 'onClick'");
        view2131231368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tm, "method 'onClick'");
        view2131231369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_lh, "method 'onClick'");
        view2131230959 = view;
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
        // Reads target into a local and nulls the field first, so the fragment's fields can still
        // be cleared here while any later call hits the exception below.
        RentZaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewE = null;
        target.mRecyA = null;
        target.mArrowIb = null;
        target.mMainLb = null;
        target.mMainIa = null;
        target.mMainIb = null;
        target.mMainTc = null;
        target.mMainTd = null;

        // Detaching the listeners drops the anonymous classes' references to the fragment, so
        // these views no longer keep it reachable.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230769.setOnClickListener(null);
        view2131230769 = null;
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
        view2131230970.setOnClickListener(null);
        view2131230970 = null;
        view2131231367.setOnClickListener(null);
        view2131231367 = null;
        view2131231368.setOnClickListener(null);
        view2131231368 = null;
        view2131231369.setOnClickListener(null);
        view2131231369 = null;
        view2131230959.setOnClickListener(null);
        view2131230959 = null;
    }
}
