/*
 * Connects CouponZdFragment's annotated fields and its click handler to views in the fragment's
 * layout, and undoes this on unbind. The constructor looks up each required view in source. It
 * gives bar_la and btn_bb debouncing listeners that forward to the fragment's onClick. unbind
 * clears the fields and listeners, then lets the base binding clear its own.
 */
package com.ixdatro.ystxshop.frager.coup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CouponZdFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private CouponZdFragment target;

    private View view2131230785;
    private View view2131230816;

    @UiThread
    public CouponZdFragment_ViewBinding(final CouponZdFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");

        View view;
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        view2131230785 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot finish the
        // activity or set the result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        view2131230816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        CouponZdFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing everything
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mViewD = null;

        view2131230785.setOnClickListener(null);
        view2131230785 = null;
        view2131230816.setOnClickListener(null);
        view2131230816 = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
