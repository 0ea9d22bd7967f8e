/*
 * Connects a TransMidaHolder to its inflated row view. The constructor assigns each required view
 * to the holder's fields and sends clicks on the row and on menu_tb to the holder's onClick.
 * unbind nulls the fields, detaches both listeners and throws IllegalStateException if it is
 * called again.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TransMidaHolder_ViewBinding implements Unbinder {
    private TransMidaHolder target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View viewLayA;
    private View viewMenuTb;

    @UiThread
    public TransMidaHolder_ViewBinding(final TransMidaHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if lay_la is missing from the layout, so binding fails at once
        // rather than on a later click.
        view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
        target.mViewA = view;
        viewLayA = view;
        // The debouncing listener drops a tap that follows the previous one right away, so one
        // double tap opens YalletActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mLineG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mLineG'");

        target.mLineI = Utils.findRequiredView(source, R.id.lay_ni, "field 'mLineI'");

        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);

        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);

        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);

        // menu_tb is bound only for its click. The holder has no field for it, so viewMenuTb holds
        // the only reference unbind needs.
        view = Utils.findRequiredView(source, R.id.menu_tb, "method 'onClick'");
        viewMenuTb = view;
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
        TransMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.mViewA = null;
        target.mLineG = null;
        target.mLineI = null;

        target.mLogoA = null;
        target.mTextB = null;
        target.mTextE = null;

        viewLayA.setOnClickListener(null);
        viewLayA = null;

        viewMenuTb.setOnClickListener(null);
        viewMenuTb = null;
    }
}
