/*
 * Assigns WalletTopbHolder's annotated view fields from an inflated row and clears them again. The
 * constructor resolves each id in the source view, casting the text views to TextView. unbind
 * nulls all seven fields and refuses to run twice.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class WalletTopbHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this binding fills; null after unbind, which uses that state to reject a
     * repeated call.
     */
    private WalletTopbHolder target;

    @UiThread
    public WalletTopbHolder_ViewBinding(WalletTopbHolder target, View source) {
        this.target = target;

        // Required lookups fail rather than yield null, so bindTo can use these fields without
        // null checks once binding succeeded.
        target.mRootView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mRootView'");
        target.mTopLine = Utils.findRequiredView(source, R.id.lay_na, "field 'mTopLine'");
        // Views bound with AsType are cast to TextView here, so a mismatched view type fails at
        // binding time.
        target.mLogText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mLogText'", TextView.class);
        target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mMoneyText'", TextView.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTypeText'", TextView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mStatusText'", TextView.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTimeText'", TextView.class);
    }

    /**
     * Any subclass override must call this method, as CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        WalletTopbHolder target = this.target;
        // The target is cleared before its fields so a second unbind throws IllegalStateException
        // rather than nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTopLine = null;
        target.mLogText = null;
        target.mMoneyText = null;
        target.mTypeText = null;
        target.mStatusText = null;
        target.mTimeText = null;
    }
}
