/*
 * Binds CeryZsFragment's title bar, content container and two image views, and sends clicks on the
 * back control to the fragment's onClick. unbind clears every field it set and removes the one
 * click listener; calling it a second time throws.
 */
package com.ixdatro.ystxshop.frager.cery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CeryZsFragment_ViewBinding implements Unbinder {
    private CeryZsFragment target;

    private View barLbView;

    @UiThread
    public CeryZsFragment_ViewBinding(final CeryZsFragment target, View source) {
        this.target = target;

        View view;
        // The back control is both a field and a click target, so it is also stored locally for
        // unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // Debouncing drops repeat taps until the next frame, so the activity is finished only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        // findRequiredViewAsType also checks the view's class, failing with this description if
        // the view is missing or is not an ImageView.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CeryZsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mLogoA = null;
        target.mLogoB = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
    }
}
