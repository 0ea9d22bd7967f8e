/*
 * Attaches a CaryTopaHolder's label by finding txt_ta as a TextView in the inflated row, and
 * detaches it again in unbind.
 */
package com.ixdatro.wlcshop.activity.main.carys.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CaryTopaHolder_ViewBinding implements Unbinder {
    private CaryTopaHolder target;

    @UiThread
    public CaryTopaHolder_ViewBinding(CaryTopaHolder target, View source) {
        this.target = target;
        target.mNames = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNames'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaryTopaHolder target = this.target;
        // A second unbind call throws, because the first call sets target to null before clearing
        // the holder's field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNames = null;
    }
}
