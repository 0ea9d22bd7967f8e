/*
 * Looks up ZooterHolder's mViewA (lay_la) and mTextA (txt_ta, which must be a TextView) in its
 * item view, and clears both fields on unbind.
 */
package com.ixdatro.ystxshop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ZooterHolder_ViewBinding implements Unbinder {
    private ZooterHolder target;

    @UiThread
    public ZooterHolder_ViewBinding(ZooterHolder ZooterHolder, View view) {
        this.target = ZooterHolder;

        ZooterHolder.mViewA = Utils.findRequiredView(view, R.id.lay_la, "field 'mViewA'");
        ZooterHolder.mTextA = Utils.findRequiredViewAsType(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZooterHolder target = this.target;
        // Nulling target before the fields makes unbind single-use: a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mTextA = null;
    }
}
