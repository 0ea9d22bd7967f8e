/*
 * Butter Knife binding for CartsFragment. The constructor first lets the parent binding wire the
 * inherited views, then finds bar_la and bar_ta in the source view and assigns them to the
 * fragment's fields. unbind reverses this.
 */
package com.ixdatro.wlcshop.activity.main.carts;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseCartFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

public class CartsFragment_ViewBinding extends BaseCartFragment_ViewBinding {

    private CartsFragment target;

    @UiThread
    public CartsFragment_ViewBinding(CartsFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CartsFragment target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBarLa = null;
        target.mTitle = null;
        // The parent binding is released last, after this class's own fields are nulled.
        super.unbind();
    }

}
