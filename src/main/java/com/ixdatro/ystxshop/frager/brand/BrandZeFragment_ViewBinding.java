/*
 * Connects BrandZeFragment to its layout. The constructor looks up each annotated view by id,
 * stores it in the matching fragment field, and routes taps on bar_lb, bar_lc and arrow_ia to the
 * fragment's onClick through a debouncing listener. unbind reverses this by nulling the fields and
 * detaching the three listeners, and it may run only once per binding.
 */
package com.ixdatro.ystxshop.frager.brand;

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

public class BrandZeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private BrandZeFragment target;

    /**
     * The three clickable views are kept here so that unbind can detach their listeners after the
     * fragment fields are nulled.
     */
    private View view2131230786;
    private View view2131230787;
    private View view2131230768;

    @UiThread
    public BrandZeFragment_ViewBinding(final BrandZeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field description if the layout lacks the id, so
        // every view listed here must exist.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // The debouncing listener filters out rapid repeated taps, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
        target.mBarLc = view;
        view2131230787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNg = Utils.findRequiredView(source, R.id.bar_ng, "field 'mBarNg'");
        target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // castView checks that the view found for arrow_ia is an ImageView before assigning it.
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        view2131230768 = view;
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
        BrandZeFragment target = this.target;
        // A second unbind throws here instead of failing later on the null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarLc = null;
        target.mBarNg = null;
        target.mBarIb = null;
        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        // Detaching the listeners drops their references to the fragment held through target.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131230768.setOnClickListener(null);
        view2131230768 = null;
    }
}
