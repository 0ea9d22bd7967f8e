/*
 * Wires ShopNearbyActivity's views and clicks to its layout. The constructor finds each required
 * view by id under the source view and assigns nine of them to the activity's fields. It attaches
 * a debouncing click listener to five more views, and each listener forwards the click to the
 * activity's onClick. Those five views are kept here so that unbind can detach their listeners.
 * unbind runs only once: it clears the target and throws on a second call.
 */
package com.ixdatro.wlcshop.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.widget.coor.CoordinatorTabLayout;
import com.ixdatro.ystxshop.R;

public class ShopNearbyActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already
     * released.
     */
    private ShopNearbyActivity target;

    /**
     * The clickable views are held only so unbind can remove their listeners; the activity has no
     * fields for them.
     */
    private View stickLdView;
    private View stickTbView;
    private View stickTcView;
    private View stickTdView;
    private View btnBaView;

    @UiThread
    public ShopNearbyActivity_ViewBinding(ShopNearbyActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the activity's
        // whole view tree; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopNearbyActivity_ViewBinding(final ShopNearbyActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is not under source, and the AsType form also
        // fails when the view is not of the given class, so a layout mismatch shows up here at
        // bind time.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_la, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mTabLa = Utils.findRequiredViewAsType(source, R.id.coor_la, "field 'mTabLa'", CoordinatorTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mViewPager'", ViewPager.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_la, "field 'mListView'", ListView.class);
        target.mViewLa = Utils.findRequiredView(source, R.id.stick_la, "field 'mViewLa'");
        target.mViewLb = Utils.findRequiredView(source, R.id.stick_lb, "field 'mViewLb'");
        target.mViewLc = Utils.findRequiredView(source, R.id.stick_lc, "field 'mViewLc'");
        target.mTxtTa = Utils.findRequiredViewAsType(source, R.id.stick_ta, "field 'mTxtTa'", TextView.class);
        target.mTxtTe = Utils.findRequiredViewAsType(source, R.id.stick_te, "field 'mTxtTe'", TextView.class);

        // All five listeners below call the one onClick, which must tell the views apart by the
        // View it receives; the debouncing base class drops a click that follows another too
        // closely.
        View view;
        view = Utils.findRequiredView(source, R.id.stick_ld, "method 'onClick'");
        stickLdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.stick_tb, "method 'onClick'");
        stickTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.stick_tc, "method 'onClick'");
        stickTcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.stick_td, "method 'onClick'");
        stickTdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        btnBaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopNearbyActivity target = this.target;
        // The first unbind nulls the target, so a repeat call fails here instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.mTabLa = null;
        target.mViewPager = null;
        target.mListView = null;
        target.mViewLa = null;
        target.mViewLb = null;
        target.mViewLc = null;
        target.mTxtTa = null;
        target.mTxtTe = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous classes that capture the activity.
        stickLdView.setOnClickListener(null);
        stickLdView = null;
        stickTbView.setOnClickListener(null);
        stickTbView = null;
        stickTcView.setOnClickListener(null);
        stickTcView = null;
        stickTdView.setOnClickListener(null);
        stickTdView = null;
        btnBaView.setOnClickListener(null);
        btnBaView = null;
    }
}
