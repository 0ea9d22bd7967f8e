/*
 * Connects BrandMcFragment to its layout: the constructor looks up the bar_nb view and the bar_ta
 * title, stores them in the fragment's fields, and sends debounced bar_la clicks to onClick.
 * unbind clears these fields and the listener.
 */
package com.ixdatro.ystxshop.activity.index.frager.brand;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class BrandMcFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private BrandMcFragment target;

    /**
     * bar_la has no field of its own, so its view is kept here only so that unbind can detach the
     * listener.
     */
    private View viewBarLa;

    @UiThread
    public BrandMcFragment_ViewBinding(BrandMcFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrandMcFragment target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;

        // Removing the listener stops taps on bar_la from reaching the fragment after the bindings
        // are cleared.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        super.unbind();
    }
}
