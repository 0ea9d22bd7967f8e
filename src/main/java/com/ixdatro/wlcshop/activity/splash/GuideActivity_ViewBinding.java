/*
 * Binds the activity's ViewPager, found under the window's decor view, to its pager field and
 * clears it on unbind, which throws if called a second time.
 */
package com.ixdatro.wlcshop.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of GuideActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Needs the content view already set, or pager_va will not be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if pager_va is missing or is not a ViewPager.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes this binder single-use.
        this.target = null;

        target.mPager = null;
    }
}
