/*
 * Connects ShareTopaHolder's container, image and three text fields to views in the item layout by
 * id, and releases them on unbind. Each lookup throws an exception naming the field if its id is
 * missing or of the wrong type. The layout the holder inflates must therefore contain all five
 * ids.
 */
package com.ixdatro.wlcshop.activity.level.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShareTopaHolder_ViewBinding implements Unbinder {
    private ShareTopaHolder target;

    @UiThread
    public ShareTopaHolder_ViewBinding(ShareTopaHolder target, View source) {
        this.target = target;
        // The container field is a plain View, so only the presence of its id is checked.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareTopaHolder target = this.target;
        // A second unbind throws IllegalStateException, because target was already set to null on
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewB = null;
        target.mLogoC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
    }
}
