/*
 * Assigns IntegralTopbHolder's two blocks and four text views from the inflated row by id; no
 * clicks are wired. unbind may run once: it clears target first, so a repeat call throws, and then
 * nulls every field it set.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IntegralTopbHolder_ViewBinding implements Unbinder {

    private IntegralTopbHolder target;

    @UiThread
    public IntegralTopbHolder_ViewBinding(IntegralTopbHolder target, View source) {

        this.target = target;

        // The quoted description names the field in the error raised when the layout has no view
        // with that id.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");

        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        IntegralTopbHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target marks this binding as used up for the null check above.
        this.target = null;

        target.mViewC = null;
        target.mViewD = null;

        target.mTextD = null;

        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
    }
}
