/*
 * Connects the views of an inflated settlement card to the fields of an OrderMidaHolder and later
 * releases them. The constructor looks up each view by id in source, checking the type wherever a
 * field is narrower than View. unbind clears every field and may run only once per binding.
 */
package com.ixdatro.wlcshop.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderMidaHolder_ViewBinding implements Unbinder {
    private OrderMidaHolder target;

    @UiThread
    public OrderMidaHolder_ViewBinding(OrderMidaHolder target, View source) {
        this.target = target;

        // findRequiredView fails, quoting the field name in its message, if the id is absent from
        // source, so the layout and these bindings must stay in step.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
        target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
        target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
        target.mTextQ = Utils.findRequiredViewAsType(source, R.id.txt_tq, "field 'mTextQ'", TextView.class);
        target.mLinearGoods = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearGoods'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderMidaHolder target = this.target;
        // A second unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the holder no longer keeps the old view tree reachable after
        // unbind.
        target.mViewA = null;
        target.mViewG = null;
        target.mLineA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextM = null;
        target.mTextN = null;
        target.mTextO = null;
        target.mTextQ = null;
        target.mLinearGoods = null;
    }
}
