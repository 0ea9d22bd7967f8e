/*
 * Looks up the row container, the divider line and the name text that BankMidaHolder uses in its
 * inflated layout, and nulls them again on unbind. Each binding instance allows only one unbind; a
 * second call throws because target has already been cleared.
 */
package com.ixdatro.ystxshop.holder.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * @ Notes: BankMidaHolder
 */

public class BankMidaHolder_ViewBinding implements Unbinder {

    private BankMidaHolder target;

    @UiThread
    public BankMidaHolder_ViewBinding(BankMidaHolder target, View source) {
        this.target = target;

        // The two views used only for visibility and clicks are fetched as plain Views; only the
        // name is type-checked as a TextView.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mLineA = null;
        target.mTextA = null;
    }
}
