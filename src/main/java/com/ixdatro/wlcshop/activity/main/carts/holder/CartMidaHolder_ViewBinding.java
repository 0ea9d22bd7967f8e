/*
 * Butter Knife binding for CartMidaHolder. The constructor finds lay_la and txt_ta in the item
 * view and assigns them to the holder, failing if either is absent or txt_ta is not a TextView.
 * unbind nulls them.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CartMidaHolder_ViewBinding implements Unbinder {

    private CartMidaHolder target;

    @UiThread
    public CartMidaHolder_ViewBinding(CartMidaHolder target, View source) {
        this.target = target;
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartMidaHolder target = this.target;
        // unbind works once: target is cleared before the fields, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mTextA = null;
    }

}
