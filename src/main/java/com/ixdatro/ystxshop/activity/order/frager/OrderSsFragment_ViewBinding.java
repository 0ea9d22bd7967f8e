/*
 * Binds OrderSsFragment's three view fields to views from the inflated layout and routes clicks on
 * the txt_ta button to its onClick. unbind undoes this: it clears the fields and the click
 * listener and refuses a second call.
 */
package com.ixdatro.ystxshop.activity.order.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderSsFragment_ViewBinding implements Unbinder {
    private OrderSsFragment target;
    private View txtTaView;

    @UiThread
    public OrderSsFragment_ViewBinding(final OrderSsFragment target, View source) {
        this.target = target;
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        View view;
        // One lookup both fills mTextA and takes the click handler, and the view is kept in
        // txtTaView so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
        target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        txtTaView = view;
        // A DebouncingOnClickListener ignores rapid repeat taps, so one burst of clicks reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSsFragment target = this.target;
        // A second unbind fails here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mTextA = null;
        target.mEditA = null;
        txtTaView.setOnClickListener(null);
        txtTaView = null;
    }
}
