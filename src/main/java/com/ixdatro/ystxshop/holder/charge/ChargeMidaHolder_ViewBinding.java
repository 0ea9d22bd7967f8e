/*
 * Binds ChargeMidaHolder's two view fields from the source view when constructed and sets them
 * back to null in unbind; there are no click listeners, and a second unbind throws.
 */
package com.ixdatro.ystxshop.holder.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ChargeMidaHolder_ViewBinding implements Unbinder {
    private ChargeMidaHolder target;

    @UiThread
    public ChargeMidaHolder_ViewBinding(ChargeMidaHolder target, View source) {
        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        // Throws if txt_tg is missing or is not a TextView, as the lay_lb lookup does when that id
        // is absent.
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind call fail at the guard.
        this.target = null;

        target.mViewB = null;
        target.mTextG = null;
    }
}
