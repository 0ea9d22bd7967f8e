/*
 * Connects a WalletMidaHolder to its row views. The constructor finds each view by id and assigns
 * it to the matching holder field. No listeners are attached here, because the holder sets its own
 * listeners in bindTo. unbind nulls every bound field.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class WalletMidaHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    private WalletMidaHolder target;

    @UiThread
    public WalletMidaHolder_ViewBinding(WalletMidaHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if its id is missing from the
        // mine_topb layout.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the holder's fields are cleared; the listeners that bindTo attached to the slot
        // views stay in place.
        target.mViewA = null;
        target.mViewC = null;
        target.mViewD = null;
        target.mViewE = null;
        target.mLineA = null;
        target.mLogoA = null;
        target.mLogoB = null;
        target.mLogoC = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
    }
}
