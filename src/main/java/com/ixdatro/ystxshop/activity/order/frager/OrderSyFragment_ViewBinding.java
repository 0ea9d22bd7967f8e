/*
 * Binds an OrderSyFragment to its layout through ButterKnife. The constructor finds each required
 * view under source by id and stores it in the matching target field. For eleven of these views it
 * also keeps the view in a private field and installs a debouncing click listener that forwards to
 * target.onClick. unbind reverses all of this: it nulls every target field, detaches each stored
 * listener and drops target, so the views and the fragment can be released. The constructor runs
 * on the UI thread before the fragment reads its view fields, and unbind may be called only once.
 */
package com.ixdatro.ystxshop.activity.order.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderSyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. It is set in the constructor and nulled by unbind, and
     * null here marks the binding as already cleared.
     */
    private OrderSyFragment target;

    /**
     * Each ...Click field keeps a view that got a listener, so unbind can detach it. unbind needs
     * its own references because it nulls the target's fields before it removes the listeners.
     */
    private View barLbClick;

    private View barLcClick;

    private View textAClick;

    private View textBClick;

    private View textCClick;

    private View textDClick;

    private View textEClick;

    private View footLaClick;

    private View footTcClick;

    private View footBaClick;

    private View footBbClick;

    @UiThread
    public OrderSyFragment_ViewBinding(final OrderSyFragment target, View source) {
        this.target = target;

        // One scratch variable is reused for every view that needs both a field and a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        barLbClick = view;
        // DebouncingOnClickListener passes a click to doClick but drops clicks that arrive in
        // quick succession after one has been accepted, so a rapid double tap reaches
        // target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to this same method, so target.onClick must branch on the
                // view it receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
        target.mBarLc = view;
        barLcClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType also throws IllegalStateException if the view found is not an
        // ImageView.
        target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        // These fields are plain View, so no cast is made and any view type is accepted.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
        target.mLineD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mLineD'");
        target.mLineE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mLineE'");
        view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
        // The view is looked up once and used twice. The cast copy goes to the field, and the
        // uncast view gets the listener. castView throws if the view is not a TextView.
        target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        textAClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        textBClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
        target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
        textCClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_td, "field 'mTextD' and method 'onClick'");
        target.mTextD = Utils.castView(view, R.id.txt_td, "field 'mTextD'", TextView.class);
        textDClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_te, "field 'mTextE' and method 'onClick'");
        target.mTextE = Utils.castView(view, R.id.txt_te, "field 'mTextE'", TextView.class);
        textEClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager is bound without a listener; any paging behaviour is set up by the fragment.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_a, "field 'mPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
        target.mMainLa = view;
        footLaClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The foot_lb container is bound as a FrameLayout and gets no listener.
        target.mMainLb = Utils.findRequiredViewAsType(source, R.id.foot_lb, "field 'mMainLb'", FrameLayout.class);
        target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
        target.mMainTb = Utils.findRequiredViewAsType(source, R.id.foot_tb, "field 'mMainTb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.foot_tc, "field 'mMainTc' and method 'onClick'");
        target.mMainTc = Utils.castView(view, R.id.foot_tc, "field 'mMainTc'", TextView.class);
        footTcClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_ba, "field 'mMainBa' and method 'onClick'");
        target.mMainBa = Utils.castView(view, R.id.foot_ba, "field 'mMainBa'", TextView.class);
        footBaClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_bb, "field 'mMainBb' and method 'onClick'");
        target.mMainBb = Utils.castView(view, R.id.foot_bb, "field 'mMainBb'", TextView.class);
        footBbClick = view;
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
        // A local copy lets the method keep clearing the fragment's fields after this.target has
        // been nulled.
        OrderSyFragment target = this.target;
        // A second call finds target null and throws, so each binding can be released only once.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBarLb = null;
        target.mBarLc = null;
        target.mBarIb = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mLineA = null;
        target.mLineB = null;
        target.mLineC = null;
        target.mLineD = null;
        target.mLineE = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mPager = null;
        target.mMainLa = null;
        target.mMainLb = null;
        target.mMainTa = null;
        target.mMainTb = null;
        target.mMainTc = null;
        target.mMainBa = null;
        target.mMainBb = null;
        // Each anonymous listener captured the fragment, so it is removed from its view to keep
        // the view from holding the fragment after unbind.
        barLbClick.setOnClickListener(null);
        barLbClick = null;
        barLcClick.setOnClickListener(null);
        barLcClick = null;
        textAClick.setOnClickListener(null);
        textAClick = null;
        textBClick.setOnClickListener(null);
        textBClick = null;
        textCClick.setOnClickListener(null);
        textCClick = null;
        textDClick.setOnClickListener(null);
        textDClick = null;
        textEClick.setOnClickListener(null);
        textEClick = null;
        footLaClick.setOnClickListener(null);
        footLaClick = null;
        footTcClick.setOnClickListener(null);
        footTcClick = null;
        footBaClick.setOnClickListener(null);
        footBaClick = null;
        footBbClick.setOnClickListener(null);
        footBbClick = null;
    }
}
