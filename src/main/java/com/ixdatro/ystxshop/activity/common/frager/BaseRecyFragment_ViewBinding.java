/*
 * Butter Knife binding for BaseRecyFragment. The constructor looks up six required views in the
 * source view: four plain empty-state views, the SwipeRefreshLayout with id refresh_la and the
 * RecyclerView with id recycler_la. It assigns each to the matching protected field of the target.
 * unbind nulls those six fields and the stored target, so the fragment holds no stale view
 * references after its view is gone.
 */
package com.ixdatro.ystxshop.activity.common.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BaseRecyFragment_ViewBinding implements Unbinder {
  private BaseRecyFragment target;

  @UiThread
  public BaseRecyFragment_ViewBinding(BaseRecyFragment target, View source) {
    this.target = target;

    target.mEmptyA = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyA'");
    target.mEmptyB = Utils.findRequiredView(source, R.id.empty_lb, "field 'mEmptyB'");
    target.mEmptyC = Utils.findRequiredView(source, R.id.empty_lc, "field 'mEmptyC'");
    target.mEmptyE = Utils.findRequiredView(source, R.id.empty_le, "field 'mEmptyE'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_la, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_la, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyFragment target = this.target;
    // Bindings can be cleared only once, because the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyA = null;
    target.mEmptyB = null;
    target.mEmptyC = null;
    target.mEmptyE = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
