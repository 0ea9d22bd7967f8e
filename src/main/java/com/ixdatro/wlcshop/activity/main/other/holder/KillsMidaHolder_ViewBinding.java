/*
 * Fills KillsMidaHolder's ten annotated view fields from the given layout and nulls them again in
 * unbind. No listeners are attached here, so unbind only has fields to clear.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class KillsMidaHolder_ViewBinding implements Unbinder {
    private KillsMidaHolder target;

    @UiThread
    public KillsMidaHolder_ViewBinding(KillsMidaHolder target, View source) {
        this.target = target;

        // Every lookup throws, naming the field, when its id is absent, so the source view must
        // contain all ten ids.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check makes unbind single-use: the first call clears target, and any later call
        // throws IllegalStateException.
        KillsMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mViewC = null;
        target.mNullA = null;
        target.mLogoB = null;
        target.mLogoC = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
    }
}
