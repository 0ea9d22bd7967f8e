/*
 * ButterKnife binding for YotoZrFragment: the constructor looks up each annotated view in the
 * inflated layout, stores it on the fragment's package-visible fields, and wires the four
 * clickable views to the fragment's onClick, which dispatches on the view id. unbind reverses this
 * by nulling the fields and detaching the listeners; it may run once, and a second call throws.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoZrFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value is how a repeated unbind is detected.
     */
    private YotoZrFragment target;

    /**
     * Kept only so unbind can remove the click listeners these views were given.
     */
    private View barLbView;
    private View layLlView;
    private View layLmView;
    private View btnBlView;

    @UiThread
    public YotoZrFragment_ViewBinding(final YotoZrFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description in its message if the id is absent from
        // the layout, so a missing bound id fails at binding time rather than later.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous one has been
        // processed, then forwards the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
        target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
        target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
        // These three views bind only a click handler, not a field, so they are held here just for
        // unbind.
        view = Utils.findRequiredView(source, R.id.lay_ll, "method 'onClick'");
        layLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lm, "method 'onClick'");
        layLmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bl, "method 'onClick'");
        btnBlView = view;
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
        YotoZrFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's bound fields are null, so fragment code must not touch them
        // once unbind has run.
        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewB = null;
        target.mTextO = null;
        target.mTextR = null;
        target.mMainLa = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        layLlView.setOnClickListener(null);
        layLlView = null;
        layLmView.setOnClickListener(null);
        layLmView = null;
        btnBlView.setOnClickListener(null);
        btnBlView = null;
    }
}
