/*
 * Binds YotoTgFragment to its layout with ButterKnife's Utils. The required views with ids bar_lb,
 * bar_ta, recy_la and arrow_ia go into the fragment's four fields, and a missing view or a wrong
 * type fails during the constructor. bar_lb and arrow_ia also get debouncing click listeners that
 * forward to target.onClick, which switches on both ids. unbind may run once: it nulls the fields
 * and removes both listeners.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoTgFragment_ViewBinding implements Unbinder {

    private YotoTgFragment target;

    private View barLbView;
    private View arrowIaView;

    @UiThread
    public YotoTgFragment_ViewBinding(final YotoTgFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the same local view is reused
        // for both.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // castView checks that the found view is an ImageView before storing it; the listener
        // below is attached to the uncast view.
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        arrowIaView = view;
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
        YotoTgFragment target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        // Listeners are removed through the views kept in this object, since the fragment's fields
        // were nulled just above.
        barLbView.setOnClickListener(null);
        barLbView = null;
        arrowIaView.setOnClickListener(null);
        arrowIaView = null;
    }
}
