/*
 * Binds AoodsMidaHolder's eleven view fields to an inflated row layout and clears them again in
 * unbind. It attaches no listeners, so unbind only has to null the holder's fields.
 */
package com.ixdatro.ystxshop.activity.goods.holder.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class AoodsMidaHolder_ViewBinding implements Unbinder {
    private AoodsMidaHolder target;

    @UiThread
    public AoodsMidaHolder_ViewBinding(AoodsMidaHolder target, View source) {
        this.target = target;

        // These three fields are plain View, so findRequiredView is enough; the typed fields below
        // go through findRequiredViewAsType.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewC'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewE'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");

        // findRequiredViewAsType also checks the view's class and throws on a mismatch. All four
        // logos are required even though bindTo only fills mLogoA.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
        target.mLogoD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);

        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AoodsMidaHolder target = this.target;
        // Clearing target first makes a second unbind throw rather than null the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the holder from holding views from a layout it no longer owns.
        target.mViewC = null;
        target.mViewE = null;
        target.mLineA = null;

        target.mLogoA = null;
        target.mLogoB = null;
        target.mLogoC = null;
        target.mLogoD = null;

        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
    }
}
