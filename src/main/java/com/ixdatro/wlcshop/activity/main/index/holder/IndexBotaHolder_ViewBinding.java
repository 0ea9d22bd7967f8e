/*
 * Connects IndexBotaHolder's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under the given source view and assigns the result to the holder;
 * unbind sets the same fields back to null and may run only once.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexBotaHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private IndexBotaHolder target;

    @UiThread
    public IndexBotaHolder_ViewBinding(IndexBotaHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing under source; the typed variant also casts
        // the view to the given class.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexBotaHolder target = this.target;
        // A second call fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mLogoA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
    }
}
