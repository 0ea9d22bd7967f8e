/*
 * Connects the views declared in TeamMxFragment and its click handler, then releases them again.
 * The constructor lets the base binding run first and looks up each required view. It stores each
 * view in the fragment's fields. For the back view and the scroll-to-top view, it also keeps a
 * reference here and attaches a debouncing click listener that forwards to onClick. unbind clears
 * the fragment fields and those listeners, then calls the base unbind.
 */
package com.ixdatro.ystxshop.frager.team;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

/**
 * 描述：团队明细Fragment
 */
public class TeamMxFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    /**
     * unbind sets this to null and uses that as its already-unbound marker.
     */
    private TeamMxFragment target;//控件
    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View view2131230786;//返回
    private View view2131230768;//置顶

    @UiThread
    public TeamMxFragment_ViewBinding(final TeamMxFragment target, View source) {
        super(target, source);
        this.target = target;
        //********************************************************************
        View view;
        // findRequiredView fails when the id is missing from the layout, and its message names the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //********************************************************************
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        //********************************************************************
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // castView checks that the found view is an ImageView before assigning it.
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
    public void unbind() {
        TeamMxFragment mTarget = target;
        // A second unbind throws instead of touching fields that are already cleared.
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        //****************************************************************
        mTarget.mBarLb = null;
        mTarget.mBarNh = null;
        mTarget.mBarTa = null;
        //****************************************************************
        mTarget.mArrowIa = null;
        //****************************************************************
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        //****************************************************************
        view2131230768.setOnClickListener(null);
        view2131230768 = null;

        // The base unbind runs last, mirroring the constructor, which calls super first.
        super.unbind();
    }
}
