/*
 * Copies seven views of a YoglMidaHolder row into the holder's fields and nulls them again in
 * unbind(). There are no click bindings, so there are no listeners to detach.
 */
package com.ixdatro.ystxshop.holder.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YoglMidaHolder_ViewBinding implements Unbinder {
    /**
     * A null target marks bindings that are already cleared.
     */
    private YoglMidaHolder target;

    @UiThread
    public YoglMidaHolder_ViewBinding(YoglMidaHolder target, View source) {
        this.target = target;

        // A missing id throws from the required lookup. The typed lookups also throw if the view
        // has a different class.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mLogoE = Utils.findRequiredViewAsType(source, R.id.img_ie, "field 'mLogoE'", ImageView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
        target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
        target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
        target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
        target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YoglMidaHolder target = this.target;
        // Unbinding twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
        target.mLogoE = null;
        target.mTextL = null;
        target.mTextM = null;
        target.mTextN = null;
        target.mTextO = null;
        target.mTextP = null;
    }
}
