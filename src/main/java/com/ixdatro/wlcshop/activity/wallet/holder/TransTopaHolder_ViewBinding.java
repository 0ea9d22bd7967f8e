/*
 * Connects a TransTopaHolder to its row views. The constructor finds each view by id and assigns
 * it to the holder field; lay_lb also gets a click listener that calls the holder's onClick.
 * unbind reverses this by nulling the fields and detaching that listener.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TransTopaHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private TransTopaHolder target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View view2131689633;

    @UiThread
    public TransTopaHolder_ViewBinding(final TransTopaHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        // lay_lb is both the mViewB field and the click target, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
        target.mViewB = view;

        view2131689633 = view;

        // The debouncing listener suppresses rapid repeat taps, so a quick double tap cannot start
        // TransferActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Each required lookup fails with the quoted field description if its id is missing from
        // the inflated layout.
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
        target.mLineD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mLineD'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;
        target.mLineA = null;
        target.mLineB = null;
        target.mLineC = null;
        target.mLineD = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;

        // Removing the listener drops the anonymous class's reference to the holder.
        view2131689633.setOnClickListener(null);
        view2131689633 = null;
    }
}
