/*
 * Connects RentWxFragment to its inflated layout. The constructor looks up each view id in the
 * source view, stores it in the fragment's field and attaches click listeners that forward to
 * target.onClick. unbind reverses all of this. Utils.findRequiredView throws when an id is absent,
 * and the description string names the affected field or method in that error. The binding keeps
 * its own references to the two clickable views so unbind can still clear their listeners after
 * the fragment's fields are nulled.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentWxFragment_ViewBinding implements Unbinder {

    private RentWxFragment target;
    /**
     * Held only so unbind can remove the click listener from the back button.
     */
    private View barLbView;
    /**
     * txt_tq has no field on the fragment, so this is its only reference.
     */
    private View txtTqView;

    @UiThread
    public RentWxFragment_ViewBinding(final RentWxFragment target, View source) {
        this.target = target;

        View view;
        // bar_lb serves both as the mBarLb field and as a click source, so one lookup covers both.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap on back calls
        // finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        // The AsType lookups also check the view's class and fail with the field name if the
        // layout holds a different widget type.
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
        target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
        // Looked up only for its click, so a layout without txt_tq fails here even though no field
        // is assigned.
        view = Utils.findRequiredView(source, R.id.txt_tq, "method 'onClick'");
        txtTqView = view;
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
        // target is cleared before the fields are released, so a second unbind call reaches the
        // check below and throws instead of touching null views.
        RentWxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mLogoD = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextD = null;
        target.mTextF = null;
        target.mTextJ = null;
        target.mTextL = null;
        target.mTextP = null;

        // Removing the listeners breaks the reference from the views back to the fragment captured
        // in the anonymous listeners.
        barLbView.setOnClickListener(null);
        barLbView = null;
        txtTqView.setOnClickListener(null);
        txtTqView = null;
    }
}
