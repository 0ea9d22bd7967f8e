/*
 * Binds a CouponTopaHolder to its row view. The six view fields are looked up by id under source,
 * clicks on txt_te are forwarded to the holder's OnClick, and unbind clears all of them. It has no
 * parent binding, so it implements Unbinder directly and offers no decor-view constructor.
 */
package com.ixdatro.wlcshop.activity.coupon.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CouponTopaHolder_ViewBinding implements Unbinder {
    private CouponTopaHolder target;

    private View viewTxtTe;

    @UiThread
    public CouponTopaHolder_ViewBinding(final CouponTopaHolder target, View source) {
        this.target = target;

        // findRequiredView throws, with the quoted field name in its message, if the id is absent,
        // so the row layout must contain every id used here.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");

        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.txt_te, "method 'OnClick'");
        viewTxtTe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * CallSuper obliges any subclass override to call this method, so the holder's fields and the
     * click listener are still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        CouponTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mNullA = null;

        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;

        viewTxtTe.setOnClickListener(null);
        viewTxtTe = null;
    }
}
