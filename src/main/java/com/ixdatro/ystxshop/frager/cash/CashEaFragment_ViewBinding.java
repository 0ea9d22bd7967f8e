/*
 * Wires CashEaFragment to its layout in the ButterKnife style. The constructor finds each required
 * view, assigns the three fields and attaches a debounced click listener to the back view and the
 * four row views, each forwarding to onClick. Every view given a listener is also kept in a
 * private field so unbind can remove the listener later. unbind clears the fragment's fields,
 * detaches all five listeners and drops the references, and it may run only once.
 */
package com.ixdatro.ystxshop.frager.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashEaFragment_ViewBinding implements Unbinder {

    private CashEaFragment target;
    private View mBarLbView;
    private View mLayNgView;
    private View mLayNhView;
    private View mLayNiView;
    private View mLayNjView;

    @UiThread
    public CashEaFragment_ViewBinding(final CashEaFragment target, View view) {

        this.target = target;

        // bar_lb is both a field and a click target, so one lookup serves both; a missing id
        // throws with the quoted description.
        View view1 = Utils.findRequiredView(view, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view1;
        mBarLbView = view1;
        // DebouncingOnClickListener ignores further clicks on any view using it until a re-enable
        // task posted to the view runs, so a quick double tap calls onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewC = Utils.findRequiredView(view, R.id.lay_lc, "field 'mViewC'");

        // The row views are needed only for clicks, so the fragment gets no field for them and
        // only this binding holds them.
        View view2 = Utils.findRequiredView(view, R.id.lay_ng, "method 'onClick'");
        mLayNgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.lay_nh, "method 'onClick'");
        mLayNhView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.lay_ni, "method 'onClick'");
        mLayNiView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.lay_nj, "method 'onClick'");
        mLayNjView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        CashEaFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewC = null;

        // Each listener is removed before its reference is dropped, so the views stop pointing
        // back at the fragment.
        mBarLbView.setOnClickListener(null);
        mBarLbView = null;
        mLayNgView.setOnClickListener(null);
        mLayNgView = null;
        mLayNhView.setOnClickListener(null);
        mLayNhView = null;
        mLayNiView.setOnClickListener(null);
        mLayNiView = null;
        mLayNjView.setOnClickListener(null);
        mLayNjView = null;
    }
}
