/*
 * Looks up each view BrantTopaHolder declares by id in the item view and writes it into the
 * holder's fields, then nulls those fields on unbind so the holder no longer holds those views.
 */
package com.ixdatro.ystxshop.holder.brant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BrantTopaHolder_ViewBinding implements Unbinder {

    private BrantTopaHolder target;

    @UiThread
    public BrantTopaHolder_ViewBinding(BrantTopaHolder target, View source) {
        this.target = target;

        target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
        target.mViewI = Utils.findRequiredView(source, R.id.lay_li, "field 'mViewI'");
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
        target.mLogoE = Utils.findRequiredViewAsType(source, R.id.img_ie, "field 'mLogoE'", ImageView.class);
        target.mLogoF = Utils.findRequiredViewAsType(source, R.id.img_if, "field 'mLogoF'", ImageView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrantTopaHolder target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Every field the constructor assigned is cleared, so this list must stay in step with the
        // lookups above.
        target.mViewH = null;
        target.mViewI = null;
        target.mNullC = null;
        target.mLogoE = null;
        target.mLogoF = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mTextK = null;
    }
}
