/*
 * Ties CustomMidaHolder's four view fields to the row view. The constructor looks up lay_lb,
 * img_ib, txt_tc and txt_td in the given source view, and findRequiredView fails if an id is
 * absent. unbind clears the target and each field, so the binding no longer holds the holder or
 * its views.
 */
package com.ixdatro.ystxshop.activity.message.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CustomMidaHolder_ViewBinding implements Unbinder {

    private CustomMidaHolder target;

    @UiThread
    public CustomMidaHolder_ViewBinding(CustomMidaHolder target, View source) {
        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomMidaHolder target = this.target;
        // unbind may run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mViewB = null;
        target.mLogoB = null;
        target.mTextC = null;
        target.mTextD = null;
    }
}
