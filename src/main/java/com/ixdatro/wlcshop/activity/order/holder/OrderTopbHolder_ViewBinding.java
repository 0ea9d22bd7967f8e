/*
 * Connects an OrderTopbHolder to its inflated header. The constructor fills the holder's seven
 * view fields from source and attaches a debounced listener to btn_ba that forwards taps to
 * onClick. unbind clears those fields, removes the listener and may run only once.
 */
package com.ixdatro.wlcshop.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderTopbHolder_ViewBinding implements Unbinder {
    private OrderTopbHolder target;
    /**
     * Holds btn_ba only so unbind can detach its listener; the holder has no field for this
     * button.
     */
    private View mBtnBaClick;

    @UiThread
    public OrderTopbHolder_ViewBinding(final OrderTopbHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        // The description names the method, so a missing btn_ba produces an error saying which
        // binding needs it.
        View view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        mBtnBaClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderTopbHolder target = this.target;
        // target is set to null first, so a repeated unbind throws here instead of touching fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;

        // Removing the listener releases the holder that the button's listener captured.
        mBtnBaClick.setOnClickListener(null);
        mBtnBaClick = null;
    }
}
