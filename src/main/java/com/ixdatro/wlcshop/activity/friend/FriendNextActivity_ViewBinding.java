/*
 * Connects FriendNextActivity's annotated view fields and its onClick handler to views found under
 * a root view, and undoes all of it in unbind.
 */
package com.ixdatro.wlcshop.activity.friend;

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

public class FriendNextActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private FriendNextActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View btnBaView;
    private View barLaView;

    @UiThread
    public FriendNextActivity_ViewBinding(FriendNextActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendNextActivity_ViewBinding(FriendNextActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, naming the field in its message, so a
        // layout without one of these ids fails at bind time.
        target.mBarNb   = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle   = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mTextA   = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mEditEa  = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);

        // The btn_ba view is looked up once and serves both the mBtnBa field and the click
        // handler.
        View view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");

        target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
        btnBaView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        barLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendNextActivity target = this.target;
        // A second unbind call throws rather than clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb   = null;
        target.mTitle   = null;
        target.mTextA   = null;
        target.mEditEa  = null;
        target.mBtnBa   = null;

        // Removes the listeners so the views no longer reference the activity through them.
        btnBaView.setOnClickListener(null);
        btnBaView = null;
        barLaView.setOnClickListener(null);
        barLaView = null;
    }
}
