/*
 * Binds FindCaryNextActivity's title, header view, tab strip and pager by id, and routes clicks on
 * bar_le and lay_lg to its onClick method, which switches on the view id. The one-argument form
 * uses the activity's decor view, so the content layout must already be set. Each lookup is
 * required and throws, naming the field or method, if the id is missing.
 */
package com.ixdatro.wlcshop.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.widget.common.PagerSlidingTabStrip;
import com.ixdatro.ystxshop.R;

public class FindCaryNextActivity_ViewBinding implements Unbinder {
    private FindCaryNextActivity target;

    private View view2131689697;
    private View view2131689637;

    @UiThread
    public FindCaryNextActivity_ViewBinding(FindCaryNextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindCaryNextActivity_ViewBinding(final FindCaryNextActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mPagerSliding = Utils.findRequiredViewAsType(source, R.id.tab_trip, "field 'mPagerSliding'", PagerSlidingTabStrip.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
        view2131689697 = view;
        // Wrapped in a debouncing listener, so a quick repeat tap on either of these views is
        // dropped until the next frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
        view2131689637 = view;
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
        // Reading target into a local first lets the method null the field before clearing views;
        // a repeated call finds null and throws.
        FindCaryNextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewC = null;
        target.mPagerSliding = null;
        target.mPager = null;

        // Listeners are removed because they capture target and would otherwise keep the activity
        // reachable from its views.
        view2131689697.setOnClickListener(null);
        view2131689697 = null;
        view2131689637.setOnClickListener(null);
        view2131689637 = null;
    }
}
