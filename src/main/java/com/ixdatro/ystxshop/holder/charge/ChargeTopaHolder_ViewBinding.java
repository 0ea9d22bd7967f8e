/*
 * Looks up lay_la, txt_ta and txt_tb in the inflated view and stores them in ChargeTopaHolder;
 * unbind sets them back to null. Only one unbind is allowed, because afterwards target is null and
 * another call throws IllegalStateException.
 */
package com.ixdatro.ystxshop.holder.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ChargeTopaHolder_ViewBinding implements Unbinder {
    private ChargeTopaHolder target;

    @UiThread
    public ChargeTopaHolder_ViewBinding(ChargeTopaHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when its id is missing; the two text lookups also
        // fail if the view is not a TextView.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeat call fail at the guard.
        this.target = null;

        target.mViewA = null;
        target.mTextA = null;
        target.mTextB = null;
    }
}
