/*
 * Looks up the six views that EoosMidaHolder declares with @BindView in the inflated row and
 * assigns them to its fields, then clears them on unbind. The constructor must run before bindTo,
 * which reads these fields.
 */
package com.ixdatro.ystxshop.holder.eoos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class EoosMidaHolder_ViewBinding implements Unbinder {

    private EoosMidaHolder target;

    @UiThread
    public EoosMidaHolder_ViewBinding(EoosMidaHolder target, View source) {
        this.target = target;
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so a layout change shows up here rather than as a null inside bindTo.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");

        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EoosMidaHolder target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mViewB = null;

        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
    }
}
