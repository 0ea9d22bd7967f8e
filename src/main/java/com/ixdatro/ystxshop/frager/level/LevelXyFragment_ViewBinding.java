/*
 * Binds LevelXyFragment's three views from its layout and routes taps on bar_lb to the fragment's
 * onClick through a debouncing listener. unbind reverses this and may be called only once.
 */
package com.ixdatro.ystxshop.frager.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class LevelXyFragment_ViewBinding implements Unbinder {

    private LevelXyFragment target;

    private View barLbView;

    @UiThread
    public LevelXyFragment_ViewBinding(final LevelXyFragment target, View view) {
        this.target = target;

        // One lookup serves both the mBarLb field and the click listener. The view is also saved
        // in barLbView so its listener can be detached after the field is cleared.
        View view1 = Utils.findRequiredView(view, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view1;
        barLbView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewA = Utils.findRequiredView(view, R.id.lay_la, "field 'mViewA'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelXyFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarLb = null;
        target.mTitle = null;
        target.mViewA = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
    }
}
