/*
 * Assigns a KillsTopaHolder's view fields from its inflated layout and clears them again in
 * unbind. Each lookup throws if its id is missing, and a second unbind throws because target is
 * already null. No click handling is wired here.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class KillsTopaHolder_ViewBinding implements Unbinder {

    private KillsTopaHolder target;

    @UiThread
    public KillsTopaHolder_ViewBinding(KillsTopaHolder target, View source) {

        this.target = target;

        // lay_la and lay_ld are looked up as plain Views; the text fields below are also checked
        // to be TextViews.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");

        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        KillsTopaHolder target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes a repeated unbind fail.
        this.target = null;

        target.mViewA = null;
        target.mViewD = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
    }
}
