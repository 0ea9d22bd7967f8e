/*
 * Connects YotoPpFragment's view fields to views in its layout and sends clicks from seven views
 * to the fragment's onClick; unbind reverses both steps. The constructor looks up each view as
 * required, so a layout without one of these ids fails when it binds rather than later. mBarLb and
 * mMainLa serve as both fields and click sources. lay_le, lay_lf, lay_nh, foot_ba and foot_bb are
 * bound only for clicks. Each click listener is a debouncing listener, which drops a click that
 * arrives before the previous one has been handled.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoPpFragment_ViewBinding implements Unbinder {
    private YotoPpFragment target;

    /**
     * Holds the seven clicked views so unbind can detach their listeners even though five of them
     * have no field on the fragment.
     */
    private View view2131230786;
    private View view2131230952;
    private View view2131231033;
    private View view2131231034;
    private View view2131231059;
    private View view2131230936;
    private View view2131230937;

    @UiThread
    public YotoPpFragment_ViewBinding(final YotoPpFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        // The field is typed View, so no cast is needed.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        // This view fills mMainLa and also forwards its clicks to onClick, where no case handles
        // its id.
        view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
        target.mMainLa = view;
        view2131230952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No field receives this view; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        view2131231033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        view2131231034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_nh, "method 'onClick'");
        view2131231059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
        view2131230936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
        view2131230937 = view;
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
        YotoPpFragment target = this.target;
        // The guard makes a second unbind throw instead of clearing listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the fragment holding no views once the binding is released.
        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mMainLa = null;

        // Each listener is removed before the stored reference is dropped, so these views no
        // longer call into the fragment.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230952.setOnClickListener(null);
        view2131230952 = null;
        view2131231033.setOnClickListener(null);
        view2131231033 = null;
        view2131231034.setOnClickListener(null);
        view2131231034 = null;
        view2131231059.setOnClickListener(null);
        view2131231059 = null;
        view2131230936.setOnClickListener(null);
        view2131230936 = null;
        view2131230937.setOnClickListener(null);
        view2131230937 = null;
    }
}
