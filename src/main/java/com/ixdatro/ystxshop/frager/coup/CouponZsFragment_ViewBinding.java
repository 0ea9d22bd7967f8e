/*
 * Connects CouponZsFragment's annotated views to the fragment's layout and detaches them on
 * unbind. The constructor finds each required view in source and casts those that have a declared
 * type. It gives btn_bc, arrow_ia and bar_la debouncing listeners that all forward to the
 * fragment's onClick. btn_bc and arrow_ia are each looked up once and serve as both a field and a
 * click source. unbind nulls every field, removes the three listeners and then calls the base
 * unbind.
 */
package com.ixdatro.ystxshop.frager.coup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CouponZsFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private CouponZsFragment target;

    private View view2131230768;
    private View view2131230785;
    private View view2131230817;

    @UiThread
    public CouponZsFragment_ViewBinding(final CouponZsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
        target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");

        View view;
        view = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtnBc' and method 'onClick'");
        // castView checks the found view against Button before storing it, so a layout with
        // another widget at btn_bc fails here rather than later.
        target.mBtnBc = Utils.castView(view, R.id.btn_bc, "field 'mBtnBc'", Button.class);
        view2131230817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mGroupA only gets a field here; the fragment sets its change listener itself in
        // onViewCreated.
        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        view2131230768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        view2131230785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public void unbind() {
        CouponZsFragment target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mViewE = null;
        target.mViewF = null;
        target.mViewG = null;
        target.mBtnBc = null;
        target.mGroupA = null;
        target.mArrowIa = null;

        // The listeners are removed so that these views no longer hold callbacks into the fragment
        // once its fields are cleared.
        view2131230817.setOnClickListener(null);
        view2131230817 = null;
        view2131230768.setOnClickListener(null);
        view2131230768 = null;
        view2131230785.setOnClickListener(null);
        view2131230785 = null;

        super.unbind();
    }
}
