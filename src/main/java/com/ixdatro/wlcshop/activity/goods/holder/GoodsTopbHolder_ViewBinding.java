/*
 * Assigns GoodsTopbHolder's mViewC from the lay_lc view in source, throwing if that id is missing,
 * and sets it back to null in unbind.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoodsTopbHolder_ViewBinding implements Unbinder {
    private GoodsTopbHolder target;

    @UiThread
    public GoodsTopbHolder_ViewBinding(GoodsTopbHolder target, View source) {
        this.target = target;

        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsTopbHolder target = this.target;
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
    }
}
