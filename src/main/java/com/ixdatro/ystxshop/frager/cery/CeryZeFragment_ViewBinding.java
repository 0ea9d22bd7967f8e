/*
 * Binds CeryZeFragment's views from an inflated layout and routes clicks on the back control and
 * the verification row to the fragment's onClick. The constructor runs on the UI thread once the
 * layout exists. unbind is called once when the view is torn down; it releases the view references
 * and listeners so the fragment does not keep a destroyed view hierarchy alive.
 */
package com.ixdatro.ystxshop.frager.cery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CeryZeFragment_ViewBinding implements Unbinder {
    private CeryZeFragment target;

    private View barLbView;
    private View layNhView;

    @UiThread
    public CeryZeFragment_ViewBinding(final CeryZeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the layout, so
        // a layout missing any bound id fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // The debouncing listener drops further clicks until the next frame, so a quick double tap
        // cannot finish the activity or start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        // This row only has a click handler, so no fragment field is set; the view is kept here so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.lay_nh, "method 'onClick'");
        layNhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CeryZeFragment target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewB = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        layNhView.setOnClickListener(null);
        layNhView = null;
    }
}
