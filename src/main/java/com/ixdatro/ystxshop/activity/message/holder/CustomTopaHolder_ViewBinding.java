/*
 * Ties CustomTopaHolder's four view fields to the row view. The constructor looks up lay_la,
 * img_ia, txt_ta and txt_tb in the given source view, and findRequiredView fails if an id is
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

public class CustomTopaHolder_ViewBinding implements Unbinder {

    private CustomTopaHolder target;

    @UiThread
    public CustomTopaHolder_ViewBinding(CustomTopaHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomTopaHolder target = this.target;
        // unbind may run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
    }
}
