/*
 * Binds the content views of a BaseRecyclerActivity. Three empty-state views, the
 * SwipeRefreshLayout and the RecyclerView are looked up by id and written straight into the
 * activity's fields, and unbind sets those fields back to null.
 */
package com.ixdatro.wlcshop.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BaseRecyclerActivity_ViewBinding implements Unbinder {
  private BaseRecyclerActivity target;

  @UiThread
  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target) {
    // Without an explicit root view, lookups start from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyView'");
    target.mEmptyA = Utils.findRequiredView(source, R.id.empty_lb, "field 'mEmptyA'");
    target.mEmptyB = Utils.findRequiredView(source, R.id.empty_lc, "field 'mEmptyB'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_la, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_la, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call and serves as the
    // flag that bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mEmptyA = null;
    target.mEmptyB = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
