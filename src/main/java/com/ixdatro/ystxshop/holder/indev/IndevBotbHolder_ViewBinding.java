/*
 * Finds lay_lb and grid_la in the source view and assigns them to IndevBotbHolder's fields, with
 * no click handling. unbind sets both fields to null and throws IllegalStateException if it is
 * called a second time.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class IndevBotbHolder_ViewBinding implements Unbinder {

    private IndevBotbHolder target;

    @UiThread
    public IndevBotbHolder_ViewBinding(IndevBotbHolder target, View source) {
        this.target = target;
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        // Throws if grid_la is missing or is not a NoScrollGridView.
        target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndevBotbHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewB = null;
            target.mGridA = null;
        }
    }
}
