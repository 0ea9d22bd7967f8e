/*
 * Binds BankWcFragment's three view fields and its onClick handler with ButterKnife. The
 * constructor finds each required view by ID and assigns it to the fragment. It then attaches
 * debouncing listeners to bar_lb and btn_be, and both call onClick. unbind nulls the fragment's
 * fields, removes both listeners and clears its own references; calling it twice throws.
 */
package com.ixdatro.ystxshop.frager.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BankWcFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which uses it as the already-cleared flag.
     */
    private BankWcFragment target;
    private View           barLbView;
    private View           btnBeView;

    @UiThread
    public BankWcFragment_ViewBinding(final BankWcFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        // btn_be is bound only for clicks and is not stored in the fragment.
        view = Utils.findRequiredView(source, R.id.btn_be, "method 'onClick'");
        btnBeView = view;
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
        BankWcFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewB = null;

        // Listeners are removed through the references kept here, since the fragment's fields were
        // just cleared.
        barLbView.setOnClickListener(null);
        barLbView = null;
        btnBeView.setOnClickListener(null);
        btnBeView = null;
    }
}
