/*
 * Assigns YogkMidaHolder's single image field from the inflated view, and clears it again in
 * unbind.
 */
package com.ixdatro.ystxshop.holder.yoto.yogk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YogkMidaHolder_ViewBinding implements Unbinder {

    private YogkMidaHolder target;

    @UiThread
    public YogkMidaHolder_ViewBinding(YogkMidaHolder target, View source) {
        this.target = target;

        // This throws if img_ia is missing or is not an ImageView.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before its field is cleared, so a second unbind throws.
        YogkMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogoA = null;
    }
}
