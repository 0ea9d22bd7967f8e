/*
 * Connects a TransTopbHolder to views inside its inflated item view. The constructor stores two
 * layout views and one TextView in the holder's fields and sends clicks on two further layouts to
 * the holder's onClick. unbind reverses this and may run once per binding instance.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TransTopbHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound; set to null by unbind, so a non-null value means the bindings are still
     * live.
     */
    private TransTopbHolder target;

    /**
     * Kept only so unbind can detach the click listeners set on these two views.
     */
    private View viewLf;
    private View viewLg;

    /**
     * Must run on the UI thread; findRequiredView throws if an id is missing from the source
     * layout, so a layout without any of these ids fails here rather than at first use.
     */
    @UiThread
    public TransTopbHolder_ViewBinding(final TransTopbHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        viewLf = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        // The debouncing listener drops a click that arrives right after another handled click, so
        // fast double taps reach onClick once.
        viewLf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        viewLg = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
        viewLg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Order matters: target is read and cleared first, so a second call hits the null check and
     * throws instead of clearing fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        TransTopbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewE = null;
        target.mTextE = null;

        viewLf.setOnClickListener(null);
        viewLf = null;
        viewLg.setOnClickListener(null);
        viewLg = null;
    }
}
