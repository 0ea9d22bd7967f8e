/*
 * Binds the activity's logo ImageView, looked up from the window's decor view, to its field and
 * clears it on unbind; a second unbind throws.
 */
package com.ixdatro.wlcshop.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of SplashActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Call after setContentView, since the lookup below searches the decor view's current
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        // Throws if img_ia is absent or is not an ImageView, naming the field in the message.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogoA = null;
    }
}
