/*
 * Binds the recy_la view of an AreaDzFragment to its mRecyA field on construction and clears that
 * field on unbind.
 */
package com.ixdatro.ystxshop.frager.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class AreaDzFragment_ViewBinding implements Unbinder {
    private AreaDzFragment target;

    @UiThread
    public AreaDzFragment_ViewBinding(AreaDzFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no recy_la or if that view is not a
        // RecyclerView.
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaDzFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyA = null;
    }
}
