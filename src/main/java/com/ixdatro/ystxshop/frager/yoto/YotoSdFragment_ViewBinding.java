/*
 * Wires the views of a fragment's layout into the YotoSdFragment fields and routes their clicks to
 * its onClick, then undoes all of it in unbind. The constructor looks up each id in source, stores
 * the view in the matching target field, and for clickable views also keeps its own reference and
 * attaches a listener that calls target.onClick. unbind clears the fragment's fields, detaches
 * every listener it set and drops its own references. The constructor runs once per created view,
 * on the UI thread, and unbind must follow exactly once before the binding is discarded.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.date.MonthDateView;

public class YotoSdFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being filled; unbind sets it to null and uses that as the sign that the
     * bindings are already cleared.
     */
    private YotoSdFragment target;
    /**
     * Views that got a click listener here, kept so unbind can remove each listener even for views
     * the fragment holds no field for.
     */
    private View arrowIaView;
    private View barLbView;
    private View barLcView;
    private View drawTaView;
    private View drawTbView;
    private View drawTcView;
    private View drawTdView;
    private View drawTeView;
    private View drawTfView;
    private View drawTgView;
    private View drawTmView;
    private View drawTiView;
    private View drawTjView;
    private View drawTkView;
    private View drawTlView;
    private View drawTnView;
    private View footBaView;
    private View footLkView;
    private View footLjView;
    private View footLaView;
    private View footLeView;

    /**
     * Each Utils.findRequiredView call fails with an exception built from its quoted description
     * when source has no view with that id, so a layout missing any of these ids fails here rather
     * than later in the fragment.
     */
    @UiThread
    public YotoSdFragment_ViewBinding(final YotoSdFragment target, View source) {
        this.target = target;

        View view;
        // bar_na is bound as a plain view, with no click handling.
        target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
        // The description names both the field and the method because this view is stored and also
        // clickable; it only shapes the error message.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbView = view;
        // Every listener in this constructor forwards to the same target.onClick, so the fragment
        // must tell the sources apart by view id; ButterKnife's debouncing listener drops a click
        // that arrives before the previous one has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
        target.mBarLc = view;
        barLcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        // lay_nc is stored as mNullC; field names and ids do not always match, so search by id
        // when changing the layout.
        target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
        // findRequiredViewAsType checks the class as well, so a drawer_la that is not a
        // DrawerLayout fails at bind time.
        target.mDrawA = Utils.findRequiredViewAsType(source, R.id.drawer_la, "field 'mDrawA'", DrawerLayout.class);
        // Found as a plain View first so the same object can take the listener, then castView
        // checks that it is a TextView before it is stored in mDrawTa.
        view = Utils.findRequiredView(source, R.id.draw_ta, "field 'mDrawTa' and method 'onClick'");
        target.mDrawTa = Utils.castView(view, R.id.draw_ta, "field 'mDrawTa'", TextView.class);
        drawTaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tb, "field 'mDrawTb' and method 'onClick'");
        target.mDrawTb = Utils.castView(view, R.id.draw_tb, "field 'mDrawTb'", TextView.class);
        drawTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tc, "field 'mDrawTc' and method 'onClick'");
        target.mDrawTc = Utils.castView(view, R.id.draw_tc, "field 'mDrawTc'", TextView.class);
        drawTcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_td, "field 'mDrawTd' and method 'onClick'");
        target.mDrawTd = Utils.castView(view, R.id.draw_td, "field 'mDrawTd'", TextView.class);
        drawTdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_te, "field 'mDrawTe' and method 'onClick'");
        target.mDrawTe = Utils.castView(view, R.id.draw_te, "field 'mDrawTe'", TextView.class);
        drawTeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tf, "field 'mDrawTf' and method 'onClick'");
        target.mDrawTf = Utils.castView(view, R.id.draw_tf, "field 'mDrawTf'", TextView.class);
        drawTfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tg, "field 'mDrawTg' and method 'onClick'");
        target.mDrawTg = Utils.castView(view, R.id.draw_tg, "field 'mDrawTg'", TextView.class);
        drawTgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // There is no draw_th binding; the draw_t rows go from tg to ti.
        view = Utils.findRequiredView(source, R.id.draw_ti, "field 'mDrawTi' and method 'onClick'");
        target.mDrawTi = Utils.castView(view, R.id.draw_ti, "field 'mDrawTi'", TextView.class);
        drawTiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tj, "field 'mDrawTj' and method 'onClick'");
        target.mDrawTj = Utils.castView(view, R.id.draw_tj, "field 'mDrawTj'", TextView.class);
        drawTjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tk, "field 'mDrawTk' and method 'onClick'");
        target.mDrawTk = Utils.castView(view, R.id.draw_tk, "field 'mDrawTk'", TextView.class);
        drawTkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tl, "field 'mDrawTl' and method 'onClick'");
        target.mDrawTl = Utils.castView(view, R.id.draw_tl, "field 'mDrawTl'", TextView.class);
        drawTlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tm, "field 'mDrawTm' and method 'onClick'");
        target.mDrawTm = Utils.castView(view, R.id.draw_tm, "field 'mDrawTm'", TextView.class);
        drawTmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw_tn, "field 'mDrawTn' and method 'onClick'");
        target.mDrawTn = Utils.castView(view, R.id.draw_tn, "field 'mDrawTn'", TextView.class);
        drawTnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // arrow_ia is cast to ImageView instead of TextView, but its clicks go to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        arrowIaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The RecyclerView is only stored; its adapter and contents are left to the fragment.
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        // foot_la and foot_le are stored in the fragment as mMainLa and mMainLe.
        view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
        target.mMainLa = view;
        footLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_le, "field 'mMainLe' and method 'onClick'");
        target.mMainLe = view;
        footLeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // data_md must be a MonthDateView, the app's own date widget.
        target.mMainDm = Utils.findRequiredViewAsType(source, R.id.data_md, "field 'mMainDm'", MonthDateView.class);
        target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
        // foot_ba, foot_lk and foot_lj are bound only for their clicks; the fragment has no field
        // for them, so only this binding holds them.
        view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
        footBaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_lk, "method 'onClick'");
        footLkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_lj, "method 'onClick'");
        footLjView = view;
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
        YotoSdFragment target = this.target;
        // A second unbind ends here with IllegalStateException, because target was set to null the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call fails at the check above.
        this.target = null;

        // Every field the constructor filled is set back to null, so the fragment holds no view of
        // a layout that no longer exists.
        target.mBarNa = null;
        target.mBarLb = null;
        target.mBarLc = null;
        target.mBarIb = null;
        target.mBarTa = null;
        target.mNullC = null;
        target.mDrawA = null;
        target.mDrawTa = null;
        target.mDrawTb = null;
        target.mDrawTc = null;
        target.mDrawTd = null;
        target.mDrawTe = null;
        target.mDrawTf = null;
        target.mDrawTg = null;
        target.mDrawTi = null;
        target.mDrawTj = null;
        target.mDrawTk = null;
        target.mDrawTl = null;
        target.mDrawTm = null;
        target.mDrawTn = null;
        target.mArrowIa = null;
        target.mRecyA = null;
        target.mMainLa = null;
        target.mMainLe = null;
        target.mMainDm = null;
        target.mMainTa = null;

        // Removing the listeners breaks the link from each view back to the fragment through the
        // anonymous listeners.
        arrowIaView.setOnClickListener(null);
        arrowIaView = null;
        barLbView.setOnClickListener(null);
        barLbView = null;
        barLcView.setOnClickListener(null);
        barLcView = null;
        drawTaView.setOnClickListener(null);
        drawTaView = null;
        drawTbView.setOnClickListener(null);
        drawTbView = null;
        drawTcView.setOnClickListener(null);
        drawTcView = null;
        drawTdView.setOnClickListener(null);
        drawTdView = null;
        drawTeView.setOnClickListener(null);
        drawTeView = null;
        drawTfView.setOnClickListener(null);
        drawTfView = null;
        drawTgView.setOnClickListener(null);
        drawTgView = null;
        drawTmView.setOnClickListener(null);
        drawTmView = null;
        drawTiView.setOnClickListener(null);
        drawTiView = null;
        drawTjView.setOnClickListener(null);
        drawTjView = null;
        drawTkView.setOnClickListener(null);
        drawTkView = null;
        drawTlView.setOnClickListener(null);
        drawTlView = null;
        drawTnView.setOnClickListener(null);
        drawTnView = null;
        footBaView.setOnClickListener(null);
        footBaView = null;
        footLkView.setOnClickListener(null);
        footLkView = null;
        footLjView.setOnClickListener(null);
        footLjView = null;
        footLaView.setOnClickListener(null);
        footLaView = null;
        footLeView.setOnClickListener(null);
        footLeView = null;
    }
}
