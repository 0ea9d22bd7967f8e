/*
 * Connects OrderResActivity to its layout, matching its @BindView fields and its @OnClick method.
 * The constructor looks up each required view under source, stores it in the target's field, and
 * routes clicks on bar_la, foot_la, foot_ba and foot_bb to target.onClick. unbind undoes this by
 * clearing those fields and listeners, and it may run only once.
 */
package com.ixdatro.ystxshop.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

/**
 * Extends the base binding so that super binds the views declared by BaseRecyActivity before this
 * class binds its own.
 */
public class OrderResActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
    private OrderResActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View footLaView;
    private View barLaView;
    private View footBaView;
    private View footBbView;

    @UiThread
    public OrderResActivity_ViewBinding(OrderResActivity target) {
        // With no source given, the window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public OrderResActivity_ViewBinding(final OrderResActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the id is not in the layout; the quoted text names the field
        // or method in that error.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);

        // foot_la is both a bound field and a click target, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
        target.mMainLa = view;
        footLaView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });

        target.mMainLb = Utils.findRequiredViewAsType(source, R.id.foot_lb, "field 'mMainLb'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        barLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });
        view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
        footBaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });

        view = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
        footBbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onClick(param1View);
            }
        });
    }

    @Override
    public void unbind() {
        OrderResActivity orderResActivity = this.target;

        // A second call finds target already null and throws.
        if (orderResActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        orderResActivity.mBarNb = null;
        orderResActivity.mTitle = null;
        orderResActivity.mMainLa = null;
        orderResActivity.mMainLb = null;
        this.footLaView.setOnClickListener(null);
        this.footLaView = null;
        this.barLaView.setOnClickListener(null);
        this.barLaView = null;
        this.footBaView.setOnClickListener(null);
        this.footBaView = null;
        this.footBbView.setOnClickListener(null);
        this.footBbView = null;

        // The base class clears its own bindings last, after this class has released its views.
        super.unbind();
    }
}
