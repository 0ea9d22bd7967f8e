/*
 * Fills GoodsMidaHolder's six view fields from the inflated comment row by id and clears them in
 * unbind. A missing id or a view of the wrong type makes the lookup fail.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoodsMidaHolder_ViewBinding implements Unbinder {

    private GoodsMidaHolder target;

    @UiThread
    public GoodsMidaHolder_ViewBinding(GoodsMidaHolder target, View source) {
        this.target = target;
        target.mViewA = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewA'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextC'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind works once: target is cleared before the fields, so a second call throws
        // IllegalStateException.
        GoodsMidaHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewA = null;
        target.mLineA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
    }
}
