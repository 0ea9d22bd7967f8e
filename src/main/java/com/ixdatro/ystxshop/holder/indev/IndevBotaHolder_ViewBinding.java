/*
 * Connects IndevBotaHolder's fields to views in the inflated layout by id and sends taps on lay_lb
 * to target.onClick. findRequiredView and findRequiredViewAsType throw if an id is absent, and the
 * description string names the field in that error. unbind reverses the wiring and may be called
 * only once.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndevBotaHolder_ViewBinding implements Unbinder {

    private IndevBotaHolder target;

    /**
     * Kept separately so unbind can still detach the click listener after target.mViewB has been
     * set to null.
     */
    private View layLbView;

    @UiThread
    public IndevBotaHolder_ViewBinding(final IndevBotaHolder target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
        target.mViewB = view;
        layLbView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
        // double tap starts the detail screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndevBotaHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewB = null;
            target.mLogoB = null;
            target.mTextD = null;
            target.mTextE = null;
            target.mTextF = null;
            target.mTextG = null;
            // Clearing the listener stops the view from holding on to the holder through the
            // anonymous class.
            layLbView.setOnClickListener(null);
            layLbView = null;
        }
    }

}
