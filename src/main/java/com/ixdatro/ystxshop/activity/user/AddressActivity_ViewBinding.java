/*
 * Connects AddressActivity's three view fields and its onClick handler to views found under a
 * source view, and undoes both in unbind. The one-argument constructor uses the window's decor
 * view as the source. Every lookup is required, so a layout missing any of these ids fails at bind
 * time.
 */
package com.ixdatro.ystxshop.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class AddressActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
    /**
     * Cleared in unbind; null means the binding has already been released.
     */
    private AddressActivity target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View viewBarLa;
    private View viewLayLe;
    private View viewEmptyTa;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");

        viewBarLa = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        // The debouncing listener ignores a repeat tap that arrives before the previous one is
        // handled, so one double tap does not run onClick twice.
        viewBarLa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewLayLe = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        viewLayLe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewEmptyTa = Utils.findRequiredView(source, R.id.empty_ta, "method 'onClick'");
        viewEmptyTa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mViewB = null;

        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
        viewEmptyTa.setOnClickListener(null);
        viewEmptyTa = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
