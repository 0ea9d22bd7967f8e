/*
 * Assigns IntegralTopcHolder's container, image and four text views from the inflated row by id,
 * with no click wiring. unbind is allowed once: it throws if target is already null, and otherwise
 * clears target and every assigned field.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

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

        // A missing id makes the lookup fail with an error naming the quoted field.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");

        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);

        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);

        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        IntegralTopcHolder target = this.target;

        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first makes any later unbind hit the check above.
        this.target = null;

        target.mViewA = null;

        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;

        target.mTextD = null;
        target.mTextF = null;
    }
}
