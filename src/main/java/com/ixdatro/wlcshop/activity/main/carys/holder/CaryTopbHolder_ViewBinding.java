/*
 * Attaches a CaryTopbHolder's radio button by finding radio_a as a RadioButton in the inflated
 * row, and detaches it again in unbind.
 */
package com.ixdatro.wlcshop.activity.main.carys.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CaryTopbHolder_ViewBinding implements Unbinder {
    private CaryTopbHolder target;

    @UiThread
    public CaryTopbHolder_ViewBinding(CaryTopbHolder target, View source) {
        this.target = target;
        // Throws if radio_a is missing from the row.
        target.mRadioA = Utils.findRequiredViewAsType(source, R.id.radio_a, "field 'mRadioA'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaryTopbHolder target = this.target;
        // A second unbind call throws, since the first call sets target to null before clearing
        // the holder's field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRadioA = null;
    }
}
