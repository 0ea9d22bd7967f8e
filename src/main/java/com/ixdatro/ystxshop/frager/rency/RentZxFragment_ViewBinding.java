/*
 * Binds RentZxFragment's mRecyA to the recy_la view, throwing if it is missing or not a
 * RecyclerView. unbind() nulls the field once and throws on any later call.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentZxFragment_ViewBinding implements Unbinder {
    private RentZxFragment target;

    @UiThread
    public RentZxFragment_ViewBinding(RentZxFragment target, View source) {
        this.target = target;

        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentZxFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyA = null;
    }
}
