/*
 * Binds the check screen's views to fields of a CheckActivity through ButterKnife and sends the
 * clicks of twenty views to the activity's single onClick(View) handler. The constructor looks up
 * each id under a root view and stores the result in the activity's field. For each clickable view
 * it also attaches a DebouncingOnClickListener and keeps the view in a private field of this
 * class. unbind reverses this: it clears the activity's fields, then detaches every listener
 * through those private fields, and it can succeed only once per binding instance.
 */
package com.ixdatro.ystxshop.activity.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CheckActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binding as already cleared.
     */
    private CheckActivity target;
    /**
     * Each mXxxView field keeps a clickable view so unbind can remove its listener. For spi_ld
     * through spi_lo and for spi_tj these fields are the only references, because the activity
     * gets no field for those views.
     */
    private View mBarLbView;
    private View mBarTbView;
    private View mFootLaView;
    private View mFootBaView;
    private View mFootBbView;
    private View mFootBcView;
    private View mSpiLaView;
    private View mSpiLdView;
    private View mSpiLeView;
    private View mSpiLfView;
    private View mSpiLgView;
    private View mSpiLhView;
    private View mSpiLiView;
    private View mSpiLjView;
    private View mSpiLkView;
    private View mSpiLlView;
    private View mSpiLmView;
    private View mSpiLnView;
    private View mSpiLoView;
    private View mSpiTjView;

    @UiThread
    public CheckActivity_ViewBinding(CheckActivity target) {
        // Uses the window's decor view as the search root, so every id below must already be in
        // the activity's content, which means setContentView has to run before this binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckActivity_ViewBinding(final CheckActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup and carries the raw View, so the listener and
        // the private field get it even when the activity's field holds a cast TextView or Button.
        View view;
        // findRequiredView throws an IllegalStateException naming the description string when the
        // id is absent. A missing id therefore stops the constructor partway, leaving the earlier
        // fields set and the earlier listeners attached.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        mBarLbView = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind replaces the listener with null. DebouncingOnClickListener drops any click, on
        // this or any other debouncing listener, that arrives before the main thread runs the
        // re-enable step posted after the previous click, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view calls the same onClick, so the activity has to tell the
                // views apart by the clicked view itself, for example by its id.
                target.onClick(clickedView);
            }
        });
        // Plain lookups with no listener; these fields receive a View with no type check.
        target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        // findRequiredViewAsType throws if the view found is not a TextView, naming the field in
        // the message.
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
        // The lookup and the cast are separate steps because the listener needs the View while the
        // field needs a TextView. castView throws if bar_tb is not a TextView.
        target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
        mBarTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        // The field names and ids do not line up here: id foot_la fills mMainLa, while spi_la
        // further down fills mFootLa.
        view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
        target.mMainLa = view;
        mFootLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
        target.mMainTb = Utils.findRequiredViewAsType(source, R.id.foot_tb, "field 'mMainTb'", TextView.class);
        // foot_ba, foot_bb and foot_bc follow the same split of lookup and cast, and each is cast
        // to Button.
        view = Utils.findRequiredView(source, R.id.foot_ba, "field 'mMainBa' and method 'onClick'");
        target.mMainBa = Utils.castView(view, R.id.foot_ba, "field 'mMainBa'", Button.class);
        mFootBaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bb, "field 'mMainBb' and method 'onClick'");
        target.mMainBb = Utils.castView(view, R.id.foot_bb, "field 'mMainBb'", Button.class);
        mFootBbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bc, "field 'mMainBc' and method 'onClick'");
        target.mMainBc = Utils.castView(view, R.id.foot_bc, "field 'mMainBc'", Button.class);
        mFootBcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_la, "field 'mFootLa' and method 'onClick'");
        target.mFootLa = view;
        mSpiLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // mFootLc through mFootTi take their views from spi_* ids. Among the spi_* views that fill
        // activity fields, only spi_la also gets a click listener.
        target.mFootLc = Utils.findRequiredView(source, R.id.spi_lc, "field 'mFootLc'");
        target.mFootTa = Utils.findRequiredViewAsType(source, R.id.spi_ta, "field 'mFootTa'", TextView.class);
        target.mFootTb = Utils.findRequiredViewAsType(source, R.id.spi_tb, "field 'mFootTb'", TextView.class);
        target.mFootTc = Utils.findRequiredViewAsType(source, R.id.spi_tc, "field 'mFootTc'", TextView.class);
        target.mFootTd = Utils.findRequiredViewAsType(source, R.id.spi_td, "field 'mFootTd'", TextView.class);
        target.mFootTe = Utils.findRequiredViewAsType(source, R.id.spi_te, "field 'mFootTe'", TextView.class);
        target.mFootTf = Utils.findRequiredViewAsType(source, R.id.spi_tf, "field 'mFootTf'", TextView.class);
        target.mFootTg = Utils.findRequiredViewAsType(source, R.id.spi_tg, "field 'mFootTg'", TextView.class);
        target.mFootTh = Utils.findRequiredViewAsType(source, R.id.spi_th, "field 'mFootTh'", TextView.class);
        target.mFootTi = Utils.findRequiredViewAsType(source, R.id.spi_ti, "field 'mFootTi'", TextView.class);
        // From here on, views are bound for clicks only: the description names just the method,
        // and no activity field is written.
        view = Utils.findRequiredView(source, R.id.spi_ld, "method 'onClick'");
        mSpiLdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_le, "method 'onClick'");
        mSpiLeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lf, "method 'onClick'");
        mSpiLfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lg, "method 'onClick'");
        mSpiLgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lh, "method 'onClick'");
        mSpiLhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_li, "method 'onClick'");
        mSpiLiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lj, "method 'onClick'");
        mSpiLjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lk, "method 'onClick'");
        mSpiLkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_ll, "method 'onClick'");
        mSpiLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lm, "method 'onClick'");
        mSpiLmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_ln, "method 'onClick'");
        mSpiLnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.spi_lo, "method 'onClick'");
        mSpiLoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // spi_tj is the last clickable view, bringing the total to twenty, which matches the
        // twenty private view fields above.
        view = Utils.findRequiredView(source, R.id.spi_tj, "method 'onClick'");
        mSpiTjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target before anything else, so a second call hits the null check and
        // throws instead of clearing the fields again.
        CheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field this binding filled in the activity, so the activity no longer
        // holds these views. Any later use of these fields inside the activity throws a
        // NullPointerException.
        target.mBarLb = null;
        target.mBarNa = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mBarTb = null;
        target.mRecyA = null;
        target.mMainLa = null;
        target.mMainTa = null;
        target.mMainTb = null;
        target.mMainBa = null;
        target.mMainBb = null;
        target.mMainBc = null;
        target.mFootLa = null;
        target.mFootLc = null;
        target.mFootTa = null;
        target.mFootTb = null;
        target.mFootTc = null;
        target.mFootTd = null;
        target.mFootTe = null;
        target.mFootTf = null;
        target.mFootTg = null;
        target.mFootTh = null;
        target.mFootTi = null;

        // Each listener is set to null before its field is dropped. Without this, the view would
        // keep the listener and, through its captured target, the activity.
        mBarLbView.setOnClickListener(null);
        mBarLbView = null;
        mBarTbView.setOnClickListener(null);
        mBarTbView = null;
        mFootLaView.setOnClickListener(null);
        mFootLaView = null;
        mFootBaView.setOnClickListener(null);
        mFootBaView = null;
        mFootBbView.setOnClickListener(null);
        mFootBbView = null;
        mFootBcView.setOnClickListener(null);
        mFootBcView = null;
        mSpiLaView.setOnClickListener(null);
        mSpiLaView = null;
        mSpiLdView.setOnClickListener(null);
        mSpiLdView = null;
        mSpiLeView.setOnClickListener(null);
        mSpiLeView = null;
        mSpiLfView.setOnClickListener(null);
        mSpiLfView = null;
        mSpiLgView.setOnClickListener(null);
        mSpiLgView = null;
        mSpiLhView.setOnClickListener(null);
        mSpiLhView = null;
        mSpiLiView.setOnClickListener(null);
        mSpiLiView = null;
        mSpiLjView.setOnClickListener(null);
        mSpiLjView = null;
        mSpiLkView.setOnClickListener(null);
        mSpiLkView = null;
        mSpiLlView.setOnClickListener(null);
        mSpiLlView = null;
        mSpiLmView.setOnClickListener(null);
        mSpiLmView = null;
        mSpiLnView.setOnClickListener(null);
        mSpiLnView = null;
        mSpiLoView.setOnClickListener(null);
        mSpiLoView = null;
        mSpiTjView.setOnClickListener(null);
        mSpiTjView = null;
    }
}
