/*
 * Finds the four views that BaseRecyclerFragment annotates and assigns them to its fields, then
 * nulls them in unbind so the fragment no longer holds the view tree.
 */
package com.ixdatro.wlcshop.activity.common.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BaseRecyclerFragment_ViewBinding implements Unbinder {
    private BaseRecyclerFragment target;

    @UiThread
    public BaseRecyclerFragment_ViewBinding(BaseRecyclerFragment target, View source) {
        this.target = target;
        // The required lookups fail at bind time if an id is missing from the layout, or, for the
        // typed ones, if the view has another class.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyView'");
        target.mEmptyA = Utils.findRequiredView(source, R.id.empty_lb, "field 'mEmptyA'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_la, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_la, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        BaseRecyclerFragment target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEmptyView = null;
        target.mEmptyA = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
