/*
 * Sets and clears the view fields of RentBotbHolder. The constructor finds each view under the
 * row's root, so it runs on the UI thread after the row is inflated. unbind nulls every field and
 * works only once per binding.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentBotbHolder_ViewBinding implements Unbinder {
    private RentBotbHolder target;

    @UiThread
    public RentBotbHolder_ViewBinding(RentBotbHolder target, View source) {
        // Keeping target is what lets unbind reach the same holder later.
        this.target = target;

        // lay_lb is taken as a plain View because the holder only changes its visibility and
        // listens for clicks on it.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentBotbHolder target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mTextK = null;
        target.mTextL = null;
    }
}
