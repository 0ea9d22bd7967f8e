/*
 * Assigns the four view fields of a PrintBotaHolder from its row view and clears them again on
 * unbind. The constructor and unbind form a one-shot pair: a binding can be unbound only once.
 */
package com.ixdatro.ystxshop.holder.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class PrintBotaHolder_ViewBinding implements Unbinder {
    private PrintBotaHolder target;

    @UiThread
    public PrintBotaHolder_ViewBinding(PrintBotaHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field in the error message.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        // The AsType variant also casts the found view to TextView and fails with the field name
        // if the view is of another type.
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintBotaHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind call fails at the
        // check above.
        this.target = null;

        target.mViewB = null;
        target.mNullA = null;
        target.mTextC = null;
        target.mTextD = null;
    }
}
