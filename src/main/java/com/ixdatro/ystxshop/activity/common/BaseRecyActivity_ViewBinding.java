/*
 * Looks up the seven views that BaseRecyActivity declares with @BindView and stores them in its
 * fields using ButterKnife; unbind sets those fields back to null.
 */
package com.ixdatro.ystxshop.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BaseRecyActivity_ViewBinding implements Unbinder {
    private BaseRecyActivity target;

    @UiThread
    public BaseRecyActivity_ViewBinding(BaseRecyActivity target) {
        // Searches from the window's decor view, so the activity's content must already hold every
        // id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseRecyActivity_ViewBinding(BaseRecyActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException if its id is absent, and the typed lookups
        // also throw when the view has another class. No listeners are attached here, so unbind
        // has only fields to clear.
        target.mEmptyLa = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyLa'");
        target.mEmptyLb = Utils.findRequiredView(source, R.id.empty_lb, "field 'mEmptyLb'");
        target.mEmptyLc = Utils.findRequiredView(source, R.id.empty_lc, "field 'mEmptyLc'");
        target.mEmptyLe = Utils.findRequiredView(source, R.id.empty_le, "field 'mEmptyLe'");
        target.mEmptyTb = Utils.findRequiredViewAsType(source, R.id.empty_tb, "field 'mEmptyTb'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_la, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_la, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRecyActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyLa = null;
        target.mEmptyLb = null;
        target.mEmptyLc = null;
        target.mEmptyLe = null;
        target.mEmptyTb = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
