/*
 * Butter Knife binding that finds the SwipeRefreshLayout with id refresh_la in the source view and
 * stores it in the target's mRefreshLayout. unbind clears that field and the stored target.
 */
package com.ixdatro.ystxshop.activity.common.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BaseRecxFragment_ViewBinding implements Unbinder {
  private BaseRecxFragment target;

  @UiThread
  public BaseRecxFragment_ViewBinding(BaseRecxFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_la, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecxFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}
