/*
 * Butter Knife binding for CartBotaHolder. The constructor finds lay_la and txt_ta in the item
 * view and stores them in the holder's fields, throwing if either is missing or txt_ta is not a
 * TextView. unbind nulls those fields.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CartBotaHolder_ViewBinding implements Unbinder {

    private CartBotaHolder target;

    @UiThread
    public CartBotaHolder_ViewBinding(CartBotaHolder target, View view) {
        this.target = target;
        target.mViewA = Utils.findRequiredView(view, R.id.lay_la, "field 'mViewA'");
        target.mName = Utils.findRequiredViewAsType(view, R.id.txt_ta, "field 'mName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartBotaHolder target = this.target;
        // unbind may run only once: target is cleared first, so a repeated call fails with
        // IllegalStateException instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mName = null;
    }

}
