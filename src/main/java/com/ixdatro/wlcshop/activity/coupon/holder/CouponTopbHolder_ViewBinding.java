/*
 * Extends the CouponHolder binding with one extra view, txt_tj, which is stored in mTextJ.
 */
package com.ixdatro.wlcshop.activity.coupon.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.holder.CouponHolder_ViewBinding;
import com.ixdatro.ystxshop.R;

public class CouponTopbHolder_ViewBinding extends CouponHolder_ViewBinding {
    private CouponTopbHolder target;

    @UiThread
    public CouponTopbHolder_ViewBinding(CouponTopbHolder target, View source) {
        // The parent constructor binds CouponHolder's views first, and this class keeps its own
        // target reference for the extra field.
        super(target, source);

        this.target = target;

        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponTopbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The extra field is cleared before super.unbind releases the parent's views.
        target.mTextJ = null;

        super.unbind();
    }
}
