/*
 * Butter Knife binding for PwdZcFragment. It assigns the back bar, title and layout fields, and
 * sends clicks on the back bar and both text links to the fragment's onClick through debouncing
 * listeners. unbind may run only once; it clears the fragment's fields and removes all three
 * listeners.
 */
package com.ixdatro.ystxshop.frager.pwder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class PwdZcFragment_ViewBinding implements Unbinder {

    private PwdZcFragment target;

    private View barLbView;
    private View txtTxView;
    private View txtTzView;

    @UiThread
    public PwdZcFragment_ViewBinding(final PwdZcFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        // The two links are only click targets, so the fragment keeps no field for them, only
        // these references held here for unbind.
        view = Utils.findRequiredView(source, R.id.txt_tx, "method 'onClick'");
        txtTxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tz, "method 'onClick'");
        txtTzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdZcFragment target = this.target;
        // Clearing target first makes any later unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewC = null;

        barLbView.setOnClickListener(null);
        barLbView = null;
        txtTxView.setOnClickListener(null);
        txtTxView = null;
        txtTzView.setOnClickListener(null);
        txtTzView = null;
    }
}
