/*
 * Binds the lay_na view to YestActivity.mNullA, failing if the view is missing, and clears the
 * field on unbind. The one-argument constructor searches the window's decor view.
 */
package com.ixdatro.ystxshop.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YestActivity_ViewBinding implements Unbinder {
    private YestActivity target;

    @UiThread
    public YestActivity_ViewBinding(YestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YestActivity_ViewBinding(YestActivity target, View source) {
        this.target = target;

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    }

    @Override
    @CallSuper
    public void unbind() {
        YestActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNullA = null;
    }
}
