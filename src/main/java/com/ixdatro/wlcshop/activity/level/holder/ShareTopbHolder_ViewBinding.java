/*
 * Links ShareTopbHolder's two container views and two text views to the item layout by id, and
 * clears them on unbind. Unbind can succeed only once.
 */
package com.ixdatro.wlcshop.activity.level.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShareTopbHolder_ViewBinding implements Unbinder {
    private ShareTopbHolder target;

    @UiThread
    public ShareTopbHolder_ViewBinding(ShareTopbHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if its id is absent from the inflated
        // layout.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareTopbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind call throw at the check
        // above.
        this.target = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mTextA = null;
        target.mTextB = null;
    }
}
