/*
 * Wires InputZeFragment's annotated fields to views found by id under the given root, and Utils
 * fails when a required view is absent. Clicks on bar_lb, btn_ba and btn_bb are routed to the
 * fragment's onClick. unbind reverses this by nulling every field and removing the three click
 * listeners, and it can run only once.
 */
package com.ixdatro.ystxshop.frager.input;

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

public class InputZeFragment_ViewBinding implements Unbinder {
    private InputZeFragment target;
    /**
     * The three clickable views are kept here so unbind can still remove their listeners after the
     * fragment's own fields are nulled.
     */
    private View view2131230786;
    private View view2131230815;
    private View view2131230816;

    @UiThread
    public InputZeFragment_ViewBinding(final InputZeFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // DebouncingOnClickListener filters rapid repeat clicks and then hands the click to
        // onClick, which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
        target.mEditEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        // The view is found untyped first so it can be cast to Button for the fragment field and
        // also kept as a plain View for listener removal.
        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        view2131230815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
        target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
        view2131230816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputZeFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of nulling
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After these fields are nulled, UIHandler's mBtnBa check turns any late countdown tick
        // into a no-op.
        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mViewC = null;
        target.mViewD = null;
        target.mTextB = null;
        target.mTextF = null;
        target.mTextK = null;
        target.mEditEa = null;
        target.mEditEc = null;
        target.mEditEd = null;
        target.mBtnBa = null;
        target.mBtnBb = null;
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230815.setOnClickListener(null);
        view2131230815 = null;
        view2131230816.setOnClickListener(null);
        view2131230816 = null;
    }
}
