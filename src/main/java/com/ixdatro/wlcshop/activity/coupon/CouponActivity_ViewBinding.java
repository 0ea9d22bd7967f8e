/*
 * Connects CouponActivity to its layout. The constructor finds the views by id under source,
 * stores them in the activity's fields and routes clicks on bar_la to target.click, and unbind
 * undoes each of these steps once.
 */
package com.ixdatro.wlcshop.activity.coupon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

public class CouponActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private CouponActivity target;

    private View viewBarLa;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // With no root given, lookups start from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.bar_la, "method 'click'");
        viewBarLa = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches click
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;

        // Removing the listener drops the anonymous class's reference to the activity, and
        // super.unbind then releases the parent's bindings last.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        super.unbind();
    }
}
