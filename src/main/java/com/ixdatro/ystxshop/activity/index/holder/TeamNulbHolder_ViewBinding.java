/*
 * Assigns TeamNulbHolder's single lay_lb field from the inflated view and nulls it on unbind. A
 * missing id throws during construction.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamNulbHolder_ViewBinding implements Unbinder {

    private TeamNulbHolder target;

    @UiThread
    public TeamNulbHolder_ViewBinding(TeamNulbHolder target, View source) {
        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    }

    @CallSuper
    @Override
    public void unbind() {
        TeamNulbHolder target = this.target;
        // Guards against a second unbind, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
    }

}
