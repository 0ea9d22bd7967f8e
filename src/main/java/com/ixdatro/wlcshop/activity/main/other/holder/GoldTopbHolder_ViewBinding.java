/*
 * Looks up GoldTopbHolder's four annotated views in the given layout, and unbind clears them
 * again. No click listeners are set, so unbind only has fields to null.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoldTopbHolder_ViewBinding implements Unbinder {
    private GoldTopbHolder target;

    @UiThread
    public GoldTopbHolder_ViewBinding(GoldTopbHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent, so a missing view fails
        // here rather than later in bindTo.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mLinearLb = Utils.findRequiredViewAsType(source, R.id.linear_lb, "field 'mLinearLb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldTopbHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
        target.mViewD = null;
        target.mTextF = null;
        target.mLinearLb = null;
    }
}
