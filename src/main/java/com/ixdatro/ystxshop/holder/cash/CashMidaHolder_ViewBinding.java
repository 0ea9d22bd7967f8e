/*
 * Fills the seven view fields of a CashMidaHolder by id from its inflated layout and nulls them
 * again on unbind. No click listeners are set here. unbind works only once, because a second call
 * finds the target already cleared and throws.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashMidaHolder_ViewBinding implements Unbinder {
    private CashMidaHolder target;

    @UiThread
    public CashMidaHolder_ViewBinding(CashMidaHolder target, View source) {
        this.target = target;
        // The two layouts are bound as plain View, and the five text fields are type-checked as
        // TextView by findRequiredViewAsType.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashMidaHolder target = this.target;
        // This guard stops a double unbind from silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewB = null;
        target.mLineA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
    }
}
