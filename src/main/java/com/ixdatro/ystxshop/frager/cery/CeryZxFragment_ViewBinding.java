/*
 * Binds CeryZxFragment's title bar, container and three detail text views, and routes clicks on
 * the back control and the photo row to the fragment's onClick. All lookups are required, so a
 * layout without any of these ids fails when binding. unbind releases every bound field and both
 * listeners, and a second call throws instead of silently returning.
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

public class CeryZxFragment_ViewBinding implements Unbinder {
    private CeryZxFragment target;

    private View barLbView;
    private View layLeView;

    @UiThread
    public CeryZxFragment_ViewBinding(final CeryZxFragment target, View source) {
        this.target = target;

        View view;
        // The back control is both a field and a click target; the local copy lets unbind detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        // The photo row has a handler but no field, so only this binding keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        layLeView = view;
        // The debouncing listener ignores repeated taps within the same frame, so a double tap
        // does not start the photo viewer twice.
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
        CeryZxFragment target = this.target;
        // target is cleared right after the check, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewB = null;
        target.mTextA = null;
        target.mTextC = null;
        target.mTextD = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        layLeView.setOnClickListener(null);
        layLeView = null;
    }
}
