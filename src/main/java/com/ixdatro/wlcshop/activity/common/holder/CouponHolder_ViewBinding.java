/*
 * Binds CouponHolder's views and its click handler: five views go into the holder's fields, and
 * the R.id.txt_tj view is kept here so its listener can be removed on unbind.
 */
package com.ixdatro.wlcshop.activity.common.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CouponHolder_ViewBinding implements Unbinder {
    private CouponHolder target;

    private View txtTjView;

    @UiThread
    public CouponHolder_ViewBinding(final CouponHolder target, View source) {
        this.target = target;
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_tj, "method 'OnClick'");
        txtTjView = view;
        // ButterKnife's DebouncingOnClickListener ignores a rapid repeat click, then forwards to
        // the holder's OnClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        CouponHolder target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewB = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
        // Removing the listener drops the anonymous class's reference to the holder, so the row
        // view no longer reaches it.
        txtTjView.setOnClickListener(null);
        txtTjView = null;
    }
}
