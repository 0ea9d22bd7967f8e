/*
 * Finds the required lay_na view and assigns it to BestActivity's mNullA, using the window decor
 * view as root when only the activity is given. unbind clears the field and the stored target, so
 * a second call throws IllegalStateException instead of unbinding twice.
 */
package com.ixdatro.ystxshop.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BestActivity_ViewBinding implements Unbinder {
    private BestActivity target;

    @UiThread
    public BestActivity_ViewBinding(BestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BestActivity_ViewBinding(BestActivity target, View source) {
        this.target = target;

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNullA = null;
    }
}
