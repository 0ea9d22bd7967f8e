/*
 * Binds the extra RecyclerView mRecyclerA of BaseCaryFragment on top of the views its parent
 * binding wires, and clears it again on unbind.
 */
package com.ixdatro.wlcshop.activity.common.frager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BaseCaryFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    private BaseCaryFragment target;

    @UiThread
    public BaseCaryFragment_ViewBinding(BaseCaryFragment target, View source) {
        // The parent constructor runs first, so the shared refresh, empty and list views are set
        // before mRecyclerA.
        super(target, source);
        this.target = target;
        target.mRecyclerA = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecyclerA'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseCaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerA = null;
        super.unbind();
    }
}
