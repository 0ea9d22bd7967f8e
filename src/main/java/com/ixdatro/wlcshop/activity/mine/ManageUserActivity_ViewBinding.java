/*
 * Connects ManageUserActivity's view fields to views in its layout and routes clicks on 13 views
 * to the activity's single onClick(View), then undoes both on unbind. The two-argument constructor
 * does all the work, looking each id up under the given root view, and the one-argument form
 * supplies the window's decor view as that root. Each clickable view is kept in a private field so
 * unbind can later detach its listener. Every id must exist under the root when the constructor
 * runs, and unbind may be called once only, because a second call throws.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of ManageUserActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class ManageUserActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses the null value here to detect a
     * repeated call.
     */
    private ManageUserActivity target;

    /**
     * These hold the views that have click listeners, so unbind can clear each one. Most of these
     * views have no field in the activity, so this is their only reference here.
     */
    private View viewSpiBa;
    private View viewSpiBb;
    private View viewBarLa;
    private View viewBtnBa;
    private View viewSpiBc;
    private View viewSpiLc;
    private View viewLayLa;
    private View viewLayLb;
    private View viewLayLf;
    private View viewLayLg;
    private View viewLayLd;
    private View viewLayLc;
    private View viewLayLe;

    @UiThread
    public ManageUserActivity_ViewBinding(ManageUserActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManageUserActivity_ViewBinding(final ManageUserActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: the view is found, stored in its field,
        // and then given a listener.
        View view;
        // findRequiredViewAsType also checks the view's class and throws if it does not match, so
        // a layout change that swaps a TextView for another widget fails here.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        // spi_lc is both exposed to the activity as mFootA and clickable, so the same view is
        // stored in mFootA and in viewSpiLc.
        view = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootA' and method 'onClick'");
        target.mFootA = view;
        viewSpiLc = view;
        // DebouncingOnClickListener ignores repeat clicks until the pending one has been handled,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which has to tell the sources apart
                // by view id.
                target.onClick(p0);
            }
        });
        // mFootB is bound as a field only and gets no listener.
        target.mFootB = Utils.findRequiredView(source, R.id.spi_ld, "field 'mFootB'");
        // The remaining views are click-only: the activity holds no field for them.
        view = Utils.findRequiredView(source, R.id.spi_ba, "method 'onClick'");
        viewSpiBa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_bb, "method 'onClick'");
        viewSpiBb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.spi_bc, "method 'onClick'");
        viewSpiBc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_la, "method 'onClick'");
        viewLayLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
        viewLayLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLayLf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
        viewLayLg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        viewLayLd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
        viewLayLc = view;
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
        ManageUserActivity target = this.target;
        // A second unbind fails here instead of running into null fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        // Dropping the activity's view references lets the view tree be released independently of
        // the activity.
        target.mBarNb = null;
        target.mTitle = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mFootA = null;
        target.mFootB = null;

        // Each anonymous listener captures target, so removing it ends the view's hold on the
        // activity. Nulling the field then drops the view itself.
        viewSpiBa.setOnClickListener(null);
        viewSpiBa = null;
        viewSpiBb.setOnClickListener(null);
        viewSpiBb = null;
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewBtnBa.setOnClickListener(null);
        viewBtnBa = null;
        viewSpiBc.setOnClickListener(null);
        viewSpiBc = null;
        viewSpiLc.setOnClickListener(null);
        viewSpiLc = null;
        viewLayLa.setOnClickListener(null);
        viewLayLa = null;
        viewLayLb.setOnClickListener(null);
        viewLayLb = null;
        viewLayLf.setOnClickListener(null);
        viewLayLf = null;
        viewLayLg.setOnClickListener(null);
        viewLayLg = null;
        viewLayLd.setOnClickListener(null);
        viewLayLd = null;
        viewLayLc.setOnClickListener(null);
        viewLayLc = null;
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
    }
}
