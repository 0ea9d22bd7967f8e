/*
 * Binds a fragment's two layout views, a ViewPager and a PagerSlidingTabStrip, and sends taps on
 * lay_lf and lay_le to the fragment's onClick. The fragment keeps no field for either tapped view,
 * so unbind detaches them through this binding's private references. Lookups search only under the
 * source view supplied by the caller.
 */
package com.ixdatro.wlcshop.activity.main.index.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.widget.common.PagerSlidingTabStrip;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of IndexFragment (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;

    /**
     * Held only for unbind; the fragment never receives these two views.
     */
    private View viewLayLf;
    private View viewLayLe;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        target.mIndexLb = Utils.findRequiredView(source, R.id.lay_lb, "field 'mIndexLb'");
        target.mIndexLd = Utils.findRequiredView(source, R.id.lay_ld, "field 'mIndexLd'");
        // Typed lookups throw if pager_va is not a ViewPager or tab_trip is not a
        // PagerSlidingTabStrip.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPager'", ViewPager.class);
        target.mPagerSliding = Utils.findRequiredViewAsType(source, R.id.tab_trip, "field 'mPagerSliding'", PagerSlidingTabStrip.class);
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLayLf = view;
        // Both listeners call the same onClick, so the view passed in is the handler's only way to
        // tell the two taps apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        viewLayLe = view;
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
        IndexFragment target = this.target;
        // Fails on a second call instead of reaching the null listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexLb = null;
        target.mIndexLd = null;
        target.mPager = null;
        target.mPagerSliding = null;

        // Listeners are removed after the fields are cleared; both click views are reached through
        // this binding only.
        viewLayLf.setOnClickListener(null);
        viewLayLf = null;
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
    }
}
