/*
 * Connects RentBoteHolder's seven view fields to the holder's inflated row and clears them in
 * unbind. The three layout ids are fetched as plain View and the four text ids are checked to be
 * TextView, each lookup throwing when its view is missing. unbind works only once.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentBoteHolder_ViewBinding implements Unbinder {
    private RentBoteHolder target;

    @UiThread
    public RentBoteHolder_ViewBinding(RentBoteHolder target, View source) {
        // Holding target lets unbind null the same holder's fields later.
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentBoteHolder target = this.target;
        // target is already null after the first unbind, so a second call throws
        // IllegalStateException rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewD = null;
        target.mLineA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
    }
}
