/*
 * Binds the R.id.lay_na view into ZestActivity.mNullA, searching the decor view when no source
 * view is given. unbind clears both the activity reference and that field, and a second call
 * throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ZestActivity_ViewBinding implements Unbinder {
    private ZestActivity target;

    @UiThread
    public ZestActivity_ViewBinding(ZestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZestActivity_ViewBinding(ZestActivity target, View source) {
        this.target = target;

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ZestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNullA = null;
    }
}
