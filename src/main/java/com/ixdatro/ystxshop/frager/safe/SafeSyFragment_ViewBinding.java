/*
 * Binds the view fields of SafeSyFragment to the views in its layout by id and routes clicks on
 * bar_lb and txt_tc to the fragment's onClick. The constructor fills the fields and listeners.
 * unbind clears them and detaches both listeners, and it can succeed only once per binding.
 */
package com.ixdatro.ystxshop.frager.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.verify.VerifySixView;

public class SafeSyFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private SafeSyFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View barLbView;

    private View footDelView;

    @UiThread
    public SafeSyFragment_ViewBinding(final SafeSyFragment target, View view) {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so binding fails at once rather than leaving a null field.
        View barView = Utils.findRequiredView(view, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = barView;
        barLbView = barView;
        // DebouncingOnClickListener drops clicks that arrive too close to an earlier one, so a
        // double tap does not run onClick twice.
        barView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                }
        );
        target.mBarNh = Utils.findRequiredView(view, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mBarTa'", TextView.class);

        target.mViewB = Utils.findRequiredView(view, R.id.lay_lb, "field 'mViewB'");
        target.mTextA = Utils.findRequiredViewAsType(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mVerifyA = Utils.findRequiredViewAsType(view, R.id.edit_vs, "field 'mVerifyA'", VerifySixView.class);

        target.mMainLa = Utils.findRequiredViewAsType(view, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);

        footDelView = Utils.findRequiredView(view, R.id.txt_tc, "method 'onClick'");

        footDelView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                }
        );
    }

    @CallSuper
    @Override
    public void unbind() {

        SafeSyFragment bar = target;
        if (bar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clears every field the constructor set, so the fragment holds no views after unbinding.
        bar.mBarLb = null;
        bar.mBarNh = null;
        bar.mBarTa = null;

        bar.mViewB = null;
        bar.mTextA = null;
        bar.mVerifyA = null;

        bar.mMainLa = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        footDelView.setOnClickListener(null);
        footDelView = null;
    }
}
