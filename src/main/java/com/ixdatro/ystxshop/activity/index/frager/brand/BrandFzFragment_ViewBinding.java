/*
 * Connects BrandFzFragment to its layout: the constructor looks up the bar_lb, bar_nh and bar_ta
 * views, stores them in the fragment's fields, and sends debounced bar_lb clicks to onClick.
 * unbind reverses this by clearing the fields and the listener.
 */
package com.ixdatro.ystxshop.activity.index.frager.brand;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseReczFragment_ViewBinding;

public class BrandFzFragment_ViewBinding extends BaseReczFragment_ViewBinding {
    private BrandFzFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View viewBarLb;

    @UiThread
    public BrandFzFragment_ViewBinding(BrandFzFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        viewBarLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandFzFragment target = this.target;
        // A second unbind fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mTitle = null;

        // The listener is removed before the view reference is dropped, so later clicks no longer
        // reach the fragment.
        viewBarLb.setOnClickListener(null);
        viewBarLb = null;

        super.unbind();
    }
}
