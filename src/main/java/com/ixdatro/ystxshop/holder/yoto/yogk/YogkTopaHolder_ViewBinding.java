/*
 * Looks up the eight views that YogkTopaHolder uses by id and assigns them to its fields; unbind
 * nulls the same eight. No click listeners are set here, because YogkTopaHolder attaches its own
 * listener to mViewK in bindTo. Construction throws if any id is absent from source or has the
 * wrong view type.
 */
package com.ixdatro.ystxshop.holder.yoto.yogk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YogkTopaHolder_ViewBinding implements Unbinder {

    private YogkTopaHolder target;

    @UiThread
    public YogkTopaHolder_ViewBinding(YogkTopaHolder target, View source) {
        this.target = target;

        // mViewC and mViewK are found as plain Views with no cast, because the holder only uses
        // them for visibility, context and click handling.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewK = Utils.findRequiredView(source, R.id.lay_lk, "field 'mViewK'");
        target.mLogoD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
        target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
        target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
        target.mTexsA = Utils.findRequiredViewAsType(source, R.id.txt_sa, "field 'mTexsA'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YogkTopaHolder target = this.target;
        // The target is cleared before the fields are, so calling unbind a second time throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
        target.mViewK = null;
        target.mLogoD = null;
        target.mTextK = null;
        target.mTextL = null;
        target.mTextM = null;
        target.mTextN = null;
        target.mTexsA = null;
    }
}
