/*
 * Binds three text views of MessageActivity and makes lay_la, lay_lb and bar_la clickable, each
 * forwarding to the activity's lowercase onclick method. There is no base binding. The
 * one-argument constructor searches the window's decor view, and unbind clears the activity fields
 * and then the three listeners.
 */
package com.ixdatro.wlcshop.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of MessageActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class MessageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as spent, and a later unbind throws.
     */
    private MessageActivity target;

    private View viewLayLa;
    private View viewLayLb;
    private View viewBarLa;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        // The quoted text only appears in the error raised when lay_la is missing; the handler
        // actually invoked is target.onclick below.
        view = Utils.findRequiredView(source, R.id.lay_la, "method 'onclick'");
        viewLayLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler is named onclick in lowercase, so renaming it in MessageActivity
                // means changing all three calls here too.
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onclick'");
        viewLayLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onclick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTextA = null;
        target.mTextB = null;

        viewLayLa.setOnClickListener(null);
        viewLayLa = null;
        viewLayLb.setOnClickListener(null);
        viewLayLb = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
    }
}
