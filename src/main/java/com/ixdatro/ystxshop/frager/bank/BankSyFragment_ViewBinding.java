/*
 * Connects BankSyFragment's @BindView fields and its @OnClick handler to views under the given
 * root using ButterKnife. The constructor looks up each required view by ID, stores it in the
 * fragment, and routes clicks on bar_lb and emp_ba to onClick through debouncing listeners. unbind
 * reverses this: it clears the fragment's view fields and detaches both listeners, and it may run
 * only once.
 */
package com.ixdatro.ystxshop.frager.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BankSyFragment_ViewBinding implements Unbinder {

    private BankSyFragment target;
    private View           barLbView;
    private View           empBaView;

    @UiThread
    public BankSyFragment_ViewBinding(final BankSyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        // Kept here as well as in the fragment, so unbind can still detach the listener after the
        // fragment field is nulled.
        barLbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        target.mEmpLb = Utils.findRequiredView(source, R.id.emp_lb, "field 'mEmpLb'");
        // emp_ba has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.emp_ba, "method 'onClick'");
        empBaView = view;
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
        BankSyFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mRecyA = null;
        target.mEmpLb = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        empBaView.setOnClickListener(null);
        empBaView = null;
    }
}
