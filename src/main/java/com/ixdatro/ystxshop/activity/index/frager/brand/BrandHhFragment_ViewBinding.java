/*
 * Connects BrandHhFragment to its layout: the constructor looks up the bar_ta title and the lay_na
 * view, stores them in the fragment's fields, and sends debounced bar_le clicks to onClick. unbind
 * clears the fields and the listener.
 */
package com.ixdatro.ystxshop.activity.index.frager.brand;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class BrandHhFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private BrandHhFragment target;

    /**
     * bar_le has no field of its own, so its view is kept here only so that unbind can remove the
     * listener.
     */
    private View viewBarLe;

    @UiThread
    public BrandHhFragment_ViewBinding(BrandHhFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");

        View view;
        view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
        viewBarLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrandHhFragment target = this.target;
        // A second unbind fails here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mNullA = null;

        // Removing the listener stops taps on bar_le from reaching a fragment whose views are
        // gone.
        viewBarLe.setOnClickListener(null);
        viewBarLe = null;

        super.unbind();
    }
}
