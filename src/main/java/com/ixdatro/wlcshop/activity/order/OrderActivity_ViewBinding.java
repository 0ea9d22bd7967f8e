/*
 * Binds OrderActivity's tab layout, title, bar_nb view and ViewPager, and sends clicks on bar_la
 * to the activity's onClick. unbind clears these again and throws if it is called twice.
 */
package com.ixdatro.wlcshop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of OrderActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    private View viewBarLa;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // The decor view is the lookup root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        // TabLayout and ViewPager are bound by type. A view of another class under those ids makes
        // the lookup throw.
        target.mTabLa = Utils.findRequiredViewAsType(source, R.id.tab_la, "field 'mTabLa'", TabLayout.class);
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPager'", ViewPager.class);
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
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLa = null;
        target.mBarNb = null;
        target.mTitle = null;
        target.mPager = null;

        // bar_la is the only view with a listener here, so it is the only one to detach.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
    }
}
