/*
 * Binds the fragment's annotated fields and click handler. The constructor looks up each view by
 * id in source, assigns it to target, and wraps four views in debouncing listeners that forward to
 * target.onClick. unbind reverses this and may run only once.
 */
package com.ixdatro.ystxshop.frager.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;

public class ChargeEeFragment_ViewBinding implements Unbinder {
    private ChargeEeFragment target;

    /**
     * Views that carry listeners are kept here so unbind can detach those listeners after target's
     * fields are cleared.
     */
    private View barLbView;
    private View txtTcView;
    private View btnBaView;
    private View layLmView;
    // - 构造器 -
    @UiThread
    public ChargeEeFragment_ViewBinding(final ChargeEeFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the id
        // is absent, so the layout and the fields must stay in step.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mViewL = Utils.findRequiredView(source, R.id.lay_ll, "field 'mViewL'");
        target.mViewN = Utils.findRequiredView(source, R.id.lay_ln, "field 'mViewN'");
        target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
        target.mEditA = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditA'", EditText.class);
        target.mEditC = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditC'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        // castView also checks the type and fails with the description if the view is not a
        // Button.
        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        btnBaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
        target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_na, "field 'mRecyA'", NoScrollRecyView.class);
        // lay_lm and txt_tc have no field; they are looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.lay_lm, "method 'onClick'");
        layLmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
        txtTcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    // - 清除 -
    @Override
    @CallSuper
    public void unbind() {
        ChargeEeFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mViewC = null;
        target.mViewD = null;
        target.mViewL = null;
        target.mViewN = null;
        target.mNullE = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextG = null;
        target.mTextL = null;
        target.mEditA = null;
        target.mEditC = null;
        target.mBtnBa = null;
        target.mGroupA = null;
        target.mLinearLa = null;
        target.mRecyA = null;

        // Detaching the listeners drops the anonymous classes, which hold references to the
        // fragment.
        barLbView.setOnClickListener(null);
        barLbView = null;
        btnBaView.setOnClickListener(null);
        btnBaView = null;
        layLmView.setOnClickListener(null);
        layLmView = null;
        txtTcView.setOnClickListener(null);
        txtTcView = null;
    }
}
