/*
 * Binds BrandMjFragment's four views from its layout by id. Clicks on bar_lb go to the fragment's
 * onClick through a debouncing listener. unbind clears the fields and that listener, and a second
 * call throws.
 */
package com.ixdatro.ystxshop.frager.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BrandMjFragment_ViewBinding implements Unbinder {
    private BrandMjFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field is nulled.
     */
    private View view2131230786;

    @UiThread
    public BrandMjFragment_ViewBinding(final BrandMjFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        // mNullA is looked up as a plain View with no type check, unlike mBarTa and mRecyA.
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandMjFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mNullA = null;
        target.mRecyA = null;

        view2131230786.setOnClickListener(null);
        view2131230786 = null;
    }
}
