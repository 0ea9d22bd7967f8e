/*
 * Binds BankXqFragment's five view fields with ButterKnife and sends clicks on bar_lb to the
 * fragment's onClick through a debouncing listener. The constructor throws if any required ID is
 * missing from the root view. unbind clears the fields and the bar_lb listener, and throws if
 * called again. foot_la is looked up as a FrameLayout because the fragment adds its footer view
 * into it.
 */
package com.ixdatro.ystxshop.frager.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BankXqFragment_ViewBinding implements Unbinder {

    private BankXqFragment target;
    private View           barLbView;

    @UiThread
    public BankXqFragment_ViewBinding(final BankXqFragment target, View source) {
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
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        // findRequiredViewAsType also casts the view and fails if it is not a FrameLayout.
        target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankXqFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mRecyA = null;
        target.mMainLa = null;

        // Only bar_lb has a listener to remove; the other views were bound without click handlers.
        barLbView.setOnClickListener(null);
        barLbView = null;
    }
}
