/*
 * Binds a BankLastFragment's fields to views in its layout and routes clicks on the send-code
 * button, the submit button and the bar_la back control to the fragment's onClick. Unlike
 * BankFragment_ViewBinding it implements Unbinder directly, so there is no base binding to call.
 * unbind nulls every field the constructor set, detaches the three listeners, and throws if called
 * a second time.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BankLastFragment_ViewBinding implements Unbinder {
    private BankLastFragment target;
    /**
     * Kept only so unbind can remove the click listeners; barLaView has no matching fragment
     * field.
     */
    private View btnBbView;
    private View btnBcView;
    private View barLaView;

    @UiThread
    public BankLastFragment_ViewBinding(BankLastFragment target, View source) {
        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
        // castView checks that the found view is a Button before assigning, so changing the widget
        // type in the layout fails at bind time.
        target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
        btnBbView = view;
        // Each listener forwards to the fragment's single onClick, which switches on the view id;
        // the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtnBc' and method 'onClick'");
        target.mBtnBc = Utils.castView(view, R.id.btn_bc, "field 'mBtnBc'", Button.class);
        btnBcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        barLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankLastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mViewB = null;
        target.mEditEb = null;
        // Once this is null, the fragment's UIHandler skips countdown updates, since it checks
        // mBtnBb before touching the button.
        target.mBtnBb = null;
        target.mBtnBc = null;

        btnBbView.setOnClickListener(null);
        btnBbView = null;
        btnBcView.setOnClickListener(null);
        btnBcView = null;
        barLaView.setOnClickListener(null);
        barLaView = null;
    }
}
