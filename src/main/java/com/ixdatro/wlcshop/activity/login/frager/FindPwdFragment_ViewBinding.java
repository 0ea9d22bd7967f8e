/*
 * Connects FindPwdFragment's fields to views inside the given root and sends taps on btn_ba,
 * btn_bb and bar_la to the fragment's onClick. The constructor looks up each view once, stores it
 * in the matching field, and keeps the clickable views so their listeners can be removed later.
 * unbind reverses this by nulling every field and listener, and a second call throws. The
 * fragment's countdown handler depends on mBtnBa being null after unbind.
 */
package com.ixdatro.wlcshop.activity.login.frager;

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

public class FindPwdFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks bindings as already cleared.
     */
    private FindPwdFragment target;

    /**
     * The clickable views are kept here because unbind must detach their listeners, and bar_la has
     * no field on the fragment to reach it through.
     */
    private View viewBtnBa;
    private View viewBtnBb;
    private View viewBarLa;

    @UiThread
    public FindPwdFragment_ViewBinding(final FindPwdFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, with the quoted field
        // name in the message.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
        target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
        // One lookup serves both the field and the click listener; castView fails if the view
        // found is not a Button.
        View view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        this.viewBtnBa = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double
        // tap sends only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
        target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
        this.viewBtnBb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // bar_la is bound only for clicks; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        this.viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPwdFragment target = this.target;
        // Calling unbind twice throws instead of failing later on the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling mBtnBa here is what makes UIHandler skip countdown ticks that arrive after the
        // view is gone.
        target.mBarNb = null;
        target.mTitle = null;
        target.mNullA = null;
        target.mTextA = null;
        target.mEditEa = null;
        target.mEditEb = null;
        target.mBtnBa = null;
        target.mBtnBb = null;

        // Removing listeners releases their references to the fragment, which the anonymous
        // listeners captured.
        this.viewBtnBa.setOnClickListener(null);
        this.viewBtnBa = null;
        this.viewBtnBb.setOnClickListener(null);
        this.viewBtnBb = null;
        this.viewBarLa.setOnClickListener(null);
        this.viewBarLa = null;
    }
}
