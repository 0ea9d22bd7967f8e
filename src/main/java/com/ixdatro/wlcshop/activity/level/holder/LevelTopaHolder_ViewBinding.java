/*
 * Connects LevelTopaHolder's two view fields to views found by id in the item view, and sets them
 * back to null on unbind.
 */
package com.ixdatro.wlcshop.activity.level.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class LevelTopaHolder_ViewBinding implements Unbinder {

    private LevelTopaHolder target;

    @UiThread
    public LevelTopaHolder_ViewBinding(LevelTopaHolder target, View source) {
        this.target = target;
        // If the id is missing from the layout, the lookup throws an exception that names the
        // field.
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelTopaHolder target = this.target;
        // Unbind succeeds only once per binding; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNullA = null;
        target.mLogo = null;
    }
}
