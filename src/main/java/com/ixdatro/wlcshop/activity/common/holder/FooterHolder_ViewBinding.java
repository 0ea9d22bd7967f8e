/*
 * Assigns FooterHolder's single view from R.id.spi_na when bound and clears it on unbind.
 */
package com.ixdatro.wlcshop.activity.common.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FooterHolder_ViewBinding implements Unbinder {
    private FooterHolder target;

    @UiThread
    public FooterHolder_ViewBinding(FooterHolder target, View source) {
        this.target = target;
        // Throws at bind time if the layout has no view with that id.
        target.mNullA = Utils.findRequiredView(source, R.id.spi_na, "field 'mNullA'");
    }

    @CallSuper
    public void unbind() {
        FooterHolder target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNullA = null;
    }
}
