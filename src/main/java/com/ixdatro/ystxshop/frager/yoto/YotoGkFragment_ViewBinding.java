/*
 * Looks up YotoGkFragment's title bar, list and arrow image in the inflated layout, stores them in
 * its fields and sends back-button clicks to onClick; unbind nulls the fields and detaches the
 * listener. A missing id or a view of the wrong class throws at bind time with the field named in
 * the message.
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

public class YotoGkFragment_ViewBinding implements Unbinder {
    private YotoGkFragment target;

    /**
     * Kept so that unbind can remove the click listener from the back button.
     */
    private View view9aa;

    @UiThread
    public YotoGkFragment_ViewBinding(final YotoGkFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view9aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        target.mArrowIa = Utils.findRequiredViewAsType(source, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YotoGkFragment target = this.target;
        // Only one unbind is allowed; a second call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        view9aa.setOnClickListener(null);
        view9aa = null;
    }
}
