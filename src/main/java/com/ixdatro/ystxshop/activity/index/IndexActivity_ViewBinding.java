/*
 * Looks up twenty-one views into IndexActivity's fields and attaches click listeners to twenty-two
 * views, all routed to one handler; unbind reverses both. Seven views are both a field and a click
 * source, fifteen are only a click source, and fourteen are only a field. The binding keeps its
 * own reference to each click source, because only those references let unbind find the views
 * again.
 */
package com.ixdatro.ystxshop.activity.index;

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
 * Binds IndexActivity's tab bar, badge and popup views, and sends the tab and popup taps to
 * IndexActivity.onClick.
 */
public class IndexActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null until unbind, which also uses it as the
     * already-cleared guard.
     */
    private IndexActivity target;

    /**
     * One reference per view that has a listener, kept so unbind can detach each one. Fifteen of
     * these views are held nowhere in the activity.
     */
    private View viewLayLe;
    private View viewLayLf;
    private View viewLayLg;
    private View viewLayLh;
    private View viewLayLi;
    private View viewFootBc;
    private View viewFootBd;
    private View viewFootBe;
    private View viewFootBf;
    private View viewFootBg;
    private View viewFootBh;
    private View viewFootBi;
    private View viewFootBj;
    private View viewFootBm;
    private View viewFootBn;
    private View viewFootNd;
    private View viewFootLb;
    private View viewFootLc;
    private View viewFootLd;
    private View viewFootLe;
    private View viewFootLf;
    private View viewFootLg;

    @UiThread
    public IndexActivity_ViewBinding(IndexActivity target) {
        // Searches the whole window through its decor view, so every id below must exist somewhere
        // in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexActivity_ViewBinding(final IndexActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field or method,
        // when the id is absent, and the AsType form also fails if the view is not of the given
        // class. A failure stops the constructor, leaving earlier fields and listeners in place
        // with no binder returned to undo them.
        target.mNullG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        // lay_ld is held as a plain View, so no class check is made.
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        // lay_li is both a field (mViewI) and a click source, so one lookup feeds the field, the
        // stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.lay_li, "field 'mViewI' and method 'onClick'");
        target.mViewI = view;
        viewLayLi = view;
        // Each listener is a separate anonymous instance that captures target and forwards the
        // tapped view to target.onClick. Its debouncing base ignores taps until the main thread
        // has handled the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // foot_lb through foot_le follow the same pattern: each is a field, a stored reference and
        // a listener.
        view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
        target.mMainLb = view;
        viewFootLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_lc, "field 'mMainLc' and method 'onClick'");
        target.mMainLc = view;
        viewFootLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_ld, "field 'mMainLd' and method 'onClick'");
        target.mMainLd = view;
        viewFootLd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_le, "field 'mMainLe' and method 'onClick'");
        target.mMainLe = view;
        viewFootLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // foot_id gets only its ImageView field and no listener.
        target.mMainId = Utils.findRequiredViewAsType(source, R.id.foot_id, "field 'mMainId'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.foot_lf, "field 'mMainLf' and method 'onClick'");
        target.mMainLf = view;
        viewFootLf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These six text views get fields only, and no listener is attached to them.
        target.mMainTb = Utils.findRequiredViewAsType(source, R.id.foot_tb, "field 'mMainTb'", TextView.class);
        target.mMainTc = Utils.findRequiredViewAsType(source, R.id.foot_tc, "field 'mMainTc'", TextView.class);
        target.mMainTd = Utils.findRequiredViewAsType(source, R.id.foot_td, "field 'mMainTd'", TextView.class);
        target.mMainTe = Utils.findRequiredViewAsType(source, R.id.foot_te, "field 'mMainTe'", TextView.class);
        target.mMainTh = Utils.findRequiredViewAsType(source, R.id.foot_th, "field 'mMainTh'", TextView.class);
        target.mMainTi = Utils.findRequiredViewAsType(source, R.id.foot_ti, "field 'mMainTi'", TextView.class);
        // foot_lg is the last view that is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.foot_lg, "field 'mMainLg' and method 'onClick'");
        target.mMainLg = view;
        viewFootLg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on each view is a click source only, and the stored reference in this binding
        // is the only handle to it.
        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        viewLayLe = view;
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
        view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
        viewLayLh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ten foot_b views (bc to bj, then bm and bn) are click-only, like lay_le to lay_lh.
        view = Utils.findRequiredView(source, R.id.foot_bc, "method 'onClick'");
        viewFootBc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bd, "method 'onClick'");
        viewFootBd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_be, "method 'onClick'");
        viewFootBe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bf, "method 'onClick'");
        viewFootBf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bg, "method 'onClick'");
        viewFootBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bh, "method 'onClick'");
        viewFootBh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bi, "method 'onClick'");
        viewFootBi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bj, "method 'onClick'");
        viewFootBj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bm, "method 'onClick'");
        viewFootBm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bn, "method 'onClick'");
        viewFootBn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // foot_nd is the last lookup; once it succeeds, all twenty-one fields and twenty-two
        // listeners are in place.
        view = Utils.findRequiredView(source, R.id.foot_nd, "method 'onClick'");
        viewFootNd = view;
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
        // target is nulled before any other work, so a second call throws before it touches any
        // view.
        IndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so IndexActivity code that runs after
        // unbind must not dereference them.
        target.mNullG = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextF = null;
        target.mViewD = null;
        target.mViewI = null;
        target.mMainLb = null;
        target.mMainLc = null;
        target.mMainLd = null;
        target.mMainLe = null;
        target.mMainId = null;
        target.mMainLf = null;
        target.mMainTb = null;
        target.mMainTc = null;
        target.mMainTd = null;
        target.mMainTe = null;
        target.mMainTh = null;
        target.mMainTi = null;
        target.mMainLg = null;

        // Removing each listener drops the activity reference it captured from that view. The
        // stored reference is nulled only afterwards, since it is the only way back to the view.
        viewLayLe.setOnClickListener(null);
        viewLayLe = null;
        viewLayLf.setOnClickListener(null);
        viewLayLf = null;
        viewLayLg.setOnClickListener(null);
        viewLayLg = null;
        viewLayLh.setOnClickListener(null);
        viewLayLh = null;
        // lay_li is detached through viewLayLi, because clearing target.mViewI above did not
        // remove its listener.
        viewLayLi.setOnClickListener(null);
        viewLayLi = null;
        // The ten foot_b views and foot_nd are detached here; the activity never held them.
        viewFootBc.setOnClickListener(null);
        viewFootBc = null;
        viewFootBd.setOnClickListener(null);
        viewFootBd = null;
        viewFootBe.setOnClickListener(null);
        viewFootBe = null;
        viewFootBf.setOnClickListener(null);
        viewFootBf = null;
        viewFootBg.setOnClickListener(null);
        viewFootBg = null;
        viewFootBh.setOnClickListener(null);
        viewFootBh = null;
        viewFootBi.setOnClickListener(null);
        viewFootBi = null;
        viewFootBj.setOnClickListener(null);
        viewFootBj = null;
        viewFootBm.setOnClickListener(null);
        viewFootBm = null;
        viewFootBn.setOnClickListener(null);
        viewFootBn = null;
        viewFootNd.setOnClickListener(null);
        viewFootNd = null;
        // The six foot_l views are detached last, in the order they were looked up.
        viewFootLb.setOnClickListener(null);
        viewFootLb = null;
        viewFootLc.setOnClickListener(null);
        viewFootLc = null;
        viewFootLd.setOnClickListener(null);
        viewFootLd = null;
        viewFootLe.setOnClickListener(null);
        viewFootLe = null;
        viewFootLf.setOnClickListener(null);
        viewFootLf = null;
        viewFootLg.setOnClickListener(null);
        viewFootLg = null;
    }
}
