/*
 * Assigns the nine views that BankTopaHolder reads in bindTo, found by id in the row's layout, and
 * clears them all again in unbind. Three are looked up as plain Views for visibility and click
 * handling. The rest are type-checked as ImageView or TextView, so a layout with the wrong widget
 * type fails when binding runs rather than on first use. The target reference is the only state
 * and is cleared first in unbind, so a second unbind throws IllegalStateException.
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
 * @ Notes: BankTopaHolder
 */

public class BankTopaHolder_ViewBinding implements Unbinder {

    private BankTopaHolder target;

    @UiThread
    public BankTopaHolder_ViewBinding(BankTopaHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout and names the field in the
        // message, so a missing view is reported when binding runs.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");

        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the holder keeps no view
        // references after unbind.
        target.mViewA = null;
        target.mViewD = null;
        target.mViewE = null;

        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
    }
}
