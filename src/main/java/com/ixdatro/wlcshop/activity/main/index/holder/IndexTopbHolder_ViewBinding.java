/*
 * Assigns IndexTopbHolder's six view fields from its header layout and fails with an exception
 * naming the field if any required id is absent. There are no click bindings, so unbind only sets
 * the fields to null. A second unbind throws IllegalStateException because target is already null.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexTopbHolder_ViewBinding implements Unbinder {

    private IndexTopbHolder target;

    @UiThread
    public IndexTopbHolder_ViewBinding(IndexTopbHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexTopbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing the fields makes any later unbind hit the guard
        // above.
        this.target = null;

        target.mViewA = null;
        target.mViewD = null;
        target.mNullA = null;
        target.mNullB = null;
        target.mLogoB = null;
        target.mTextD = null;
    }
}
