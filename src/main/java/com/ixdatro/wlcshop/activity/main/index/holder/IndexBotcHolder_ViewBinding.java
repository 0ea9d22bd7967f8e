/*
 * Connects IndexBotcHolder's view fields to the views in its layout and clears them again. unbind
 * sets the fields back to null and may run only once.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexBotcHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is set to null by unbind.
     */
    private IndexBotcHolder target;

    @UiThread
    public IndexBotcHolder_ViewBinding(IndexBotcHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source, so the layout must contain all
        // four views.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexBotcHolder target = this.target;
        // A second call fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;
        target.mNullA = null;
        target.mTextA = null;
    }
}
