/*
 * Connects NulkerHolder's three view fields to the views with ids empty_la, empty_lc and empty_na
 * in its item view, and nulls them again on unbind.
 */
package com.ixdatro.ystxshop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class NulkerHolder_ViewBinding implements Unbinder {
    private NulkerHolder target;

    @UiThread
    public NulkerHolder_ViewBinding(NulkerHolder NulkerHolder, View view) {
        this.target = NulkerHolder;

        NulkerHolder.mViewA = Utils.findRequiredView(view, R.id.empty_la, "field 'mViewA'");
        NulkerHolder.mViewC = Utils.findRequiredView(view, R.id.empty_lc, "field 'mViewC'");
        NulkerHolder.mNullA = Utils.findRequiredView(view, R.id.empty_na, "field 'mNullA'");
    }

    @CallSuper
    @Override
    public void unbind() {
        NulkerHolder target = this.target;
        // target is cleared before the fields, so unbind succeeds once and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewC = null;
        target.mNullA = null;
    }
}
