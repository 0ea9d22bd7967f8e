/*
 * Adds IntegralActivity's second list, title bar, two panels and drawer to what the base list
 * binding attaches. It sends clicks on bar_la, bar_tb, btn_ba and btn_bb to the activity's
 * onClick, passing the clicked view. The base constructor runs first and the base unbind runs
 * last, so the base views stay bound for as long as these ones.
 */
package com.ixdatro.wlcshop.activity.integral;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of IntegralActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class IntegralActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    /**
     * Nulled by unbind, which uses it to refuse a second call.
     */
    private IntegralActivity target;

    private View viewBarLa;
    private View viewBarTb;
    private View viewBtnBa;
    private View viewBtnBb;

    @UiThread
    public IntegralActivity_ViewBinding(IntegralActivity target) {
        // Uses the window's decor view, so the activity's layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        // The base is bound first. A lookup failure in the base stops construction before any
        // IntegralActivity field is filled.
        super(target, source);
        this.target = target;

        View view;
        // recycler_a is a different id from the recycler_la the base class binds, so this layout
        // needs both ids.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecycler'", RecyclerView.class);
        // Found once, checked to be a TextView, and kept both as mBarTb and as the view whose
        // listener unbind removes.
        view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
        target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
        viewBarTb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // The cast requires a DrawerLayout under drawer_la, and any other widget type throws here.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_la, "field 'mDrawerLayout'", DrawerLayout.class);
        // bar_la, btn_ba and btn_bb only take clicks. The stored view fields are their only
        // references for unbind.
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
        viewBtnBa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
        viewBtnBb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws even if clearing fails part way through.
        this.target = null;

        target.mRecycler = null;
        target.mBarTb = null;
        target.mViewA = null;
        target.mViewB = null;
        target.mBarNb = null;
        target.mTitle = null;
        target.mDrawerLayout = null;

        // Removing each listener breaks its captured reference to the activity.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewBarTb.setOnClickListener(null);
        viewBarTb = null;
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewBtnBb.setOnClickListener(null);
        viewBtnBb = null;

        // The base is unbound last, the reverse of construction order.
        super.unbind();
    }
}
