/*
 * Attaches views from an inflated layout to the fields of an IndevMidaHolder and later detaches
 * them. The constructor looks up each view by id and stores it on the target. unbind clears those
 * fields and its own target reference, so it can succeed only once per binding.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndevMidaHolder_ViewBinding implements Unbinder {

    private IndevMidaHolder target;

    @UiThread
    public IndevMidaHolder_ViewBinding(IndevMidaHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndevMidaHolder target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mNullA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mLinearLa = null;
    }
}
