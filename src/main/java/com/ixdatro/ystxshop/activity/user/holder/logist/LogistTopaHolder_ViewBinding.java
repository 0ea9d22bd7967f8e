/*
 * Finds the holder's two views in the inflated row by id and stores them in its fields, then
 * clears those fields in unbind. The lookups throw if an id is missing from the layout, so a
 * mismatch fails when the holder is constructed rather than when bindTo first runs.
 */
package com.ixdatro.ystxshop.activity.user.holder.logist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class LogistTopaHolder_ViewBinding implements Unbinder {
    private LogistTopaHolder target;

    @UiThread
    public LogistTopaHolder_ViewBinding(LogistTopaHolder target, View source) {
        this.target = target;

        target.mContainerView = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextH'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogistTopaHolder target = this.target;
        // target is nulled on the first call, so a second unbind always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerView = null;
        target.mTitleText = null;
    }
}
