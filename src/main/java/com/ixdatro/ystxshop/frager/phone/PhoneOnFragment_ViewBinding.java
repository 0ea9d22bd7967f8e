/*
 * Connects PhoneOnFragment's fields to views in a given root and routes clicks on the back bar and
 * both buttons to target.onClick. The three clickable views are also kept here so that unbind()
 * can remove their listeners as well as null the fragment's fields. unbind() may run only once.
 */
package com.ixdatro.ystxshop.frager.phone;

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

public class PhoneOnFragment_ViewBinding implements Unbinder {
    private PhoneOnFragment target;

    private View barLbView;
    private View btnBaView;
    private View btnBbView;

    @UiThread
    public PhoneOnFragment_ViewBinding(final PhoneOnFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // passes the view on to the fragment's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        // castView checks that the view already found is a Button; the plain view is kept
        // separately so its listener can be removed later.
        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        btnBaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
        target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
        btnBbView = view;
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
        PhoneOnFragment target = this.target;
        // A second call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mTextA = null;
        target.mEditEa = null;
        target.mEditEb = null;
        target.mBtnBa = null;
        target.mBtnBb = null;
        // Removing the listeners matters because each anonymous listener holds target; without
        // this, the views would keep the fragment reachable.
        barLbView.setOnClickListener(null);
        barLbView = null;
        btnBaView.setOnClickListener(null);
        btnBaView = null;
        btnBbView.setOnClickListener(null);
        btnBbView = null;
    }
}
