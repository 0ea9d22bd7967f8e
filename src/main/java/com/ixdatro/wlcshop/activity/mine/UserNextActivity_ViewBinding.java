/*
 * Binds UserNextActivity's fields to its layout and sends clicks on 11 views to the activity's
 * onClick(View). unbind reverses both. Lookups run under the root passed to the two-argument
 * constructor, and the one-argument form takes that root from the activity window's decor view.
 * spi_lc is bound first, as both a field and a click target. The plain display fields follow, and
 * then the click-only views. Unbinding is one-shot: the target reference doubles as the flag that
 * says the binding is live.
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
  * Binds the views and click handlers of UserNextActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class UserNextActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. The null state marks the binding as cleared.
     */
    private UserNextActivity target;

    /**
     * Private references to each clickable view, used only so unbind can remove the listeners.
     */
    private View viewBarLa;
    private View viewLayLa;
    private View viewLayLd;
    private View viewLayLe;
    private View viewLayLb;
    private View viewLayLc;
    private View viewLayLf;
    private View viewSpiBa;
    private View viewSpiBb;
    private View viewSpiBc;
    private View viewSpiLc;

    @UiThread
    public UserNextActivity_ViewBinding(UserNextActivity target) {
        // The decor view contains the content only once the activity has set it, so this binder
        // must be created after that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserNextActivity_ViewBinding(final UserNextActivity target, View source) {
        this.target = target;

        View view;
        // The view bound as mFootA is also clickable. Keeping it in viewSpiLc lets unbind reach
        // its listener whatever the activity does with mFootA.
        view = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootA' and method 'onClick'");
        target.mFootA = view;
        viewSpiLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field-only bindings with no listener. The AsType lookups throw if the view found is not
        // a TextView or ImageView.
        target.mFootB = Utils.findRequiredView(source, R.id.spi_ld, "field 'mFootB'");
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        // Click-only views follow. Each listener captures target, so the activity stays reachable
        // through these views until unbind clears the listeners.
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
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
        view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        viewLayLd = view;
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
        view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
        viewLayLb = view;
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
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        viewLayLf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.spi_bc, "method 'onClick'");
        viewSpiBc = view;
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
        UserNextActivity target = this.target;
        // A repeated unbind throws IllegalStateException rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all nine activity fields bound above, including mFootA, whose listener is removed
        // below through viewSpiLc.
        target.mFootA = null;
        target.mFootB = null;
        target.mBarNb = null;
        target.mTitle = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;

        // Listener removal order does not matter. Every clickable view's listener is cleared and
        // its reference dropped.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewLayLa.setOnClickListener(null);
        viewLayLa = null;
        viewLayLd.setOnClickListener(null);
        viewLayLd = null;
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
        viewLayLb.setOnClickListener(null);
        viewLayLb = null;
        viewLayLc.setOnClickListener(null);
        viewLayLc = null;
        viewLayLf.setOnClickListener(null);
        viewLayLf = null;
        viewSpiBa.setOnClickListener(null);
        viewSpiBa = null;
        viewSpiBb.setOnClickListener(null);
        viewSpiBb = null;
        viewSpiBc.setOnClickListener(null);
        viewSpiBc = null;
        viewSpiLc.setOnClickListener(null);
        viewSpiLc = null;
    }
}
