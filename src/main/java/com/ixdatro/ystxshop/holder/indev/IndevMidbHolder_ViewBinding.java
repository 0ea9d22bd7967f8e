/*
 * Connects IndevMidbHolder's fields to views in its layout and routes taps on the cell container
 * to the holder's onClick. The container view is kept in clickViewA so that unbind can remove the
 * listener installed here. unbind then nulls every bound field and the target, and it can succeed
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

public class IndevMidbHolder_ViewBinding implements Unbinder {

    private IndevMidbHolder target;

    private View clickViewA;

    @UiThread
    public IndevMidbHolder_ViewBinding(final IndevMidbHolder target, View source) {
        this.target = target;

        View viewM;
        viewM = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
        target.mViewA = viewM;
        clickViewA = viewM;
        // The debouncing listener filters rapid repeated taps before forwarding the view to
        // onClick, which switches on the view's id.
        viewM.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndevMidbHolder target = this.target;
        // A second unbind fails because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mNullA = null;
        target.mNullG = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextD = null;

        // Removing the listener drops its reference to the holder, which it captured as target.
        clickViewA.setOnClickListener(null);
        clickViewA = null;
    }
}
