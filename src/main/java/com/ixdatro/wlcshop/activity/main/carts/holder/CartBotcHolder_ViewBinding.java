/*
 * Butter Knife binding for CartBotcHolder. The constructor looks up five views in the item layout
 * and assigns them to the holder's fields, failing with an exception if any id is missing or has
 * the wrong type. unbind clears target and each of those fields.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CartBotcHolder_ViewBinding implements Unbinder {

    private CartBotcHolder target;

    @UiThread
    public CartBotcHolder_ViewBinding(CartBotcHolder target, View source) {
        this.target = target;
        // mViewB only has to be a View, while the image and the three text fields are checked
        // against ImageView and TextView.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartBotcHolder target = this.target;
        // A second unbind throws because target is nulled on the first call. The five fields are
        // cleared afterward so the holder no longer refers to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewB = null;
        target.mLogoA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
    }

}
