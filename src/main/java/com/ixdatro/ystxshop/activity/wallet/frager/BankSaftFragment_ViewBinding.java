/*
 * Connects BankSaftFragment to its inflated layout. The constructor finds each required view by id
 * and writes it into the fragment's fields. It also gives four clickable views debouncing
 * listeners that all forward to target.onClick. unbind reverses this by clearing the fields and
 * removing the listeners, and it may run only once.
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

public class BankSaftFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks bindings that are already cleared.
     */
    private BankSaftFragment target;

    /**
     * The four clickable views are kept here only so unbind can detach their listeners.
     */
    private View view2131296321;
    private View view2131296345;
    private View view2131296483;
    private View view2131296484;

    @UiThread
    public BankSaftFragment_ViewBinding(final BankSaftFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the id is absent from source, so
        // the layout must contain every bound view.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        // btn_ba is both a field and a click source: it is found once, cast to Button, and the
        // same view receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        view2131296345 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap on submit starts one
        // activity rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        view2131296321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        view2131296484 = view;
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
        BankSaftFragment target = this.target;
        // A second call to unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields drops the fragment's references to views of the destroyed layout.
        target.mBarNb = null;
        target.mTitle = null;
        target.mViewA = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mEditEa = null;
        target.mBtnBa = null;

        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding.
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
    }
}
