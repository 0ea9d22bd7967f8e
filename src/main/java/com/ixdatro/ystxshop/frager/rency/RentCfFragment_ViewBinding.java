/*
 * Connects a RentCfFragment to its layout. The constructor looks up the recy_la view in the given
 * root and stores it as a RecyclerView in the fragment's mRecyA, and unbind clears that field
 * again.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentCfFragment_ViewBinding implements Unbinder {
    private RentCfFragment target;

    @UiThread
    public RentCfFragment_ViewBinding(RentCfFragment target, View source) {
        this.target = target;

        // Fails at bind time if the root holds no view with this id.
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentCfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a second unbind hits the null check and throws.
        this.target = null;

        target.mRecyA = null;
    }
}
