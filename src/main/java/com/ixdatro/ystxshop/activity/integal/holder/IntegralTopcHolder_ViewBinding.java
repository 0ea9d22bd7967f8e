/*
 * Connects IntegralTopcHolder's row container, image and three text fields to views in the
 * inflated layout, with no click handling. unbind clears them once and throws if called again.
 */
package com.ixdatro.ystxshop.activity.integal.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IntegralTopcHolder_ViewBinding implements Unbinder {

    private IntegralTopcHolder target;

    @UiThread
    public IntegralTopcHolder_ViewBinding(IntegralTopcHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent from the layout.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralTopcHolder target = this.target;
        // Nulling target first is what lets a repeated unbind be detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextD = null;
    }
}
