/*
 * Fills the holder's two layout fields from its item view and clears them on unbind; no listeners
 * are set, so unbind only nulls fields, and a second unbind throws.
 */
package com.ixdatro.wlcshop.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of TextViewHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class TextViewHolder_ViewBinding implements Unbinder {
    private TextViewHolder target;

    @UiThread
    public TextViewHolder_ViewBinding(final TextViewHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above fails on any later call.
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;
    }
}
