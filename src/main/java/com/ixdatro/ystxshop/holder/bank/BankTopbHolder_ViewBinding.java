/*
 * Assigns BankTopbHolder's ten bound views by id from its inflated layout and nulls them again in
 * unbind, following ButterKnife's Unbinder contract. The four containers mViewB, mViewC, mViewE
 * and mNullA are taken as plain Views, because the holder only changes their visibility or click
 * handling. The logo and the five text fields are type-checked. This constructor must run before
 * bindTo touches those fields. unbind may run only once, since it clears target and throws on a
 * second call.
 */
package com.ixdatro.ystxshop.holder.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * @ Notes: BankTopbHolder
 */

public class BankTopbHolder_ViewBinding implements Unbinder {

    private BankTopbHolder target;

    @UiThread
    public BankTopbHolder_ViewBinding(BankTopbHolder target, View source) {
        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");

        // Fails with IllegalStateException naming mNullA if lay_na is absent from the layout.
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankTopbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // target is already null at this point, so a repeated unbind fails before touching any
        // field.
        target.mViewB = null;
        target.mViewC = null;
        target.mViewE = null;

        target.mNullA = null;
        target.mLogoA = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
    }
}
