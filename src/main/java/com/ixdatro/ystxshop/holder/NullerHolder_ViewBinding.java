/*
 * Ties NullerHolder's mViewA, mViewC and mNullA to the ids empty_la, empty_lc and empty_na in its
 * item view, and unbind nulls them again.
 */
package com.ixdatro.ystxshop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class NullerHolder_ViewBinding implements Unbinder {
    private NullerHolder target;

    @UiThread
    public NullerHolder_ViewBinding(NullerHolder NullerHolder, View view) {
        this.target = NullerHolder;

        NullerHolder.mViewA = Utils.findRequiredView(view, R.id.empty_la, "field 'mViewA'");
        NullerHolder.mViewC = Utils.findRequiredView(view, R.id.empty_lc, "field 'mViewC'");
        NullerHolder.mNullA = Utils.findRequiredView(view, R.id.empty_na, "field 'mNullA'");
    }

    @CallSuper
    @Override
    public void unbind() {
        NullerHolder target = this.target;
        // target is nulled first, so unbind succeeds once and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewC = null;
        target.mNullA = null;
    }
}
