/*
 * Assigns IndevTopaHolder's banner, grid, background image and container fields from its layout,
 * and unbind nulls them together with the target reference. No click listeners are installed here;
 * the holder sets its own in bindTo.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.GridView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.MZBannerView;

public class IndevTopaHolder_ViewBinding implements Unbinder {

    private IndevTopaHolder target;

    @UiThread
    public IndevTopaHolder_ViewBinding(IndevTopaHolder target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", GridView.class);
        // The banner is looked up as an MZBannerView, so the view at banner_mx must be of that
        // type or the type check fails.
        target.mBannerM = Utils.findRequiredViewAsType(source, R.id.banner_mx, "field 'mBannerM'", MZBannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndevTopaHolder target = this.target;
        // A second unbind throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mLogoA = null;
        target.mRecyA = null;
        target.mBannerM = null;
    }
}
