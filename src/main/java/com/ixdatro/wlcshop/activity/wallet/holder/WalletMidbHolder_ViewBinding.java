/*
 * Connects WalletMidbHolder's annotated view fields to the views of an inflated row and later
 * releases them. The constructor looks up each id in the source view and assigns the result to the
 * matching field. unbind nulls every one of those fields, so the holder stops referencing the
 * row's views.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class WalletMidbHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound; set by the constructor and cleared by unbind, which treats null as a
     * sign that unbind has already run.
     */
    private WalletMidbHolder target;

    @UiThread
    public WalletMidbHolder_ViewBinding(WalletMidbHolder target, View source) {
        this.target = target;
        // findRequiredView fails rather than returning null when the id is absent from source; the
        // quoted field name identifies the binding in that failure.
        target.mContentView = Utils.findRequiredView(source, R.id.lay_lg, "field 'mContentView'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.lay_lh, "field 'mEmptyView'");
        target.mDividerView = Utils.findRequiredView(source, R.id.lay_nb, "field 'mDividerView'");
        // The AsType variant also casts the found view to TextView, so a view of another type at
        // this id fails here instead of during bindTo.
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTitleText'", TextView.class);
        target.mAmountText = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mAmountText'", TextView.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTimeText'", TextView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.txt_tq, "field 'mStatusText'", TextView.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        WalletMidbHolder target = this.target;
        // The target is read into a local and the field cleared before the views are nulled, so a
        // second call throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mEmptyView = null;
        target.mDividerView = null;
        target.mTitleText = null;
        target.mAmountText = null;
        target.mTimeText = null;
        target.mStatusText = null;
    }
}
