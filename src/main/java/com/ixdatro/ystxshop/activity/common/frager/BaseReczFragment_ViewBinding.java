/*
 * Butter Knife binding for BaseReczFragment. It looks up the RecyclerView with id recy_la and the
 * SwipeRefreshLayout with id refresh_la in the source view and assigns them to the target's
 * fields. unbind nulls both fields and the stored target.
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

public class BaseReczFragment_ViewBinding implements Unbinder {
  private BaseReczFragment target;

  @UiThread
  public BaseReczFragment_ViewBinding(BaseReczFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_la, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseReczFragment target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
