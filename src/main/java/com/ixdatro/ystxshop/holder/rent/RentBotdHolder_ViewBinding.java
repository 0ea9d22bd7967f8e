/*
 * Binds RentBotdHolder's eight view fields to the row the holder inflates, and clears them on
 * unbind. Four layouts are kept as plain View because the holder only sets their visibility,
 * background or click listener, while the other four are checked to be TextView. unbind works once
 * and throws after that.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentBotdHolder_ViewBinding implements Unbinder {
    private RentBotdHolder target;

    @UiThread
    public RentBotdHolder_ViewBinding(RentBotdHolder target, View source) {
        // The stored target is unbind's only link to the holder, and the first unbind drops it.
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentBotdHolder target = this.target;
        // Because target is cleared before the fields are nulled, a repeated unbind throws
        // IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewD = null;
        target.mNullA = null;
        target.mLineB = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
    }
}
