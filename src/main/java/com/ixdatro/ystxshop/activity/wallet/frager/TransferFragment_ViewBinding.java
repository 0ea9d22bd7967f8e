/*
 * Connects TransferFragment's title-bar fields and click handler to the inflated view. The
 * constructor looks up bar_nb, bar_ta and bar_tb and assigns them to the fragment's fields, then
 * routes clicks on bar_tb and bar_la to the fragment's onClick. unbind reverses every step and
 * then lets the base binding clear its own part.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class TransferFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private TransferFragment target;

    private View viewBarTb;
    private View viewBarLa;

    @UiThread
    public TransferFragment_ViewBinding(final TransferFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'",
                TextView.class);
        // The same bar_tb view serves as both the mBarTb field and a click source, so it is kept
        // here so that its listener can be removed in unbind.
        viewBarTb = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method " +
                "'onClick'");
        target.mBarTb = Utils.castView(viewBarTb, R.id.bar_tb, "field 'mBarTb'", TextView.class);
        // The debouncing listener drops repeated clicks that arrive before the pending click has
        // been handled.
        viewBarTb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewBarLa = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransferFragment target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mBarTb = null;

        viewBarTb.setOnClickListener(null);
        viewBarTb = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
