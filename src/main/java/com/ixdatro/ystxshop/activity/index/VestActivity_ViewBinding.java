/*
 * Butter Knife binding for VestActivity: the constructors find the required lay_na view under the
 * given root (by default the window's decor view) and store it in mNullA, and unbind clears that
 * field.
 */
package com.ixdatro.ystxshop.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * VestActivity_ViewBinding
 */

public class VestActivity_ViewBinding implements Unbinder {
    private VestActivity target;

    @UiThread
    public VestActivity_ViewBinding(VestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VestActivity_ViewBinding(VestActivity target, View source) {
        this.target = target;

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    }

    @Override
    @CallSuper public void unbind() {
        VestActivity target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNullA = null;
    }
}
