/*
 * Binds TransferRecodeFragment's views: the constructor looks up the six annotated views in the
 * inflated layout, assigns them to the fragment's fields, and routes clicks on bar_la to onClick.
 * unbind clears those fields and the listener, then calls the base unbind.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class TransferRecodeFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private TransferRecodeFragment target;

    private View barLaView;

    @UiThread
    public TransferRecodeFragment_ViewBinding(final TransferRecodeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mBarLd = Utils.findRequiredView(source, R.id.bar_ld, "field 'mBarLd'");
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mBarGa = Utils.findRequiredViewAsType(source, R.id.bar_ga, "field 'mBarGa'", RadioGroup.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mBotIa = Utils.findRequiredViewAsType(source, R.id.top_ia, "field 'mBotIa'", ImageView.class);
        // bar_la has no field; its view is kept here only so unbind can detach the listener.
        barLaView = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // call onClick once.
        barLaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TransferRecodeFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLd = null;
        target.mBarNb = null;
        target.mTitle = null;
        target.mBarGa = null;
        target.mViewB = null;
        target.mBotIa = null;

        barLaView.setOnClickListener(null);
        barLaView = null;

        super.unbind();
    }
}
