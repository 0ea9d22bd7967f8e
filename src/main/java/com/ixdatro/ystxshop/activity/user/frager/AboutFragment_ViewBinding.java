/*
 * Connects AboutFragment's annotated fields and its click handler to views in the fragment's
 * layout, and undoes that wiring in unbind. The constructor looks each id up in the source view
 * and stores it in the fragment. It routes clicks on bar_lb, txt_th and txt_ti to the single
 * onClick method, which switches on the view id. unbind may run only once; a second call throws.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    private View barLbView;
    private View txtThView;
    private View txtTiView;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing, and the quoted description names the
        // field and method in that message. bar_lb is both a field and a click target, so the view
        // is also kept here.
        View view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // Each click goes through a debouncing listener before reaching onClick, so rapid repeat
        // taps are suppressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
        txtThView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
        txtTiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Views are held in private fields only so their listeners can be removed here. Clearing
     * target first makes a repeated call fail at the null check.
     */
    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewB = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        txtThView.setOnClickListener(null);
        txtThView = null;
        txtTiView.setOnClickListener(null);
        txtTiView = null;
    }
}
