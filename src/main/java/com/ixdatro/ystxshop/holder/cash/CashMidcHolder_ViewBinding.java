/*
 * Binds the single lay_lc view of a CashMidcHolder and clears it on unbind. A second unbind
 * throws.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashMidcHolder_ViewBinding implements Unbinder {
    private CashMidcHolder target;

    @UiThread
    public CashMidcHolder_ViewBinding(CashMidcHolder target, View source) {
        this.target = target;
        // This throws, naming mViewC, if the layout has no lay_lc view.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CashMidcHolder target = this.target;
        // The target is nulled on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewC = null;
    }
}
