/*
 * Looks up lay_la and lay_na in the given view and assigns them to ZestActivity's mViewA and
 * mNullA. Both views are required. unbind nulls them and may be called only once. The one-argument
 * constructor searches the window's decor view.
 */
package com.ixdatro.wlcshop.activity.main.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ZestActivity_ViewBinding implements Unbinder {
  private ZestActivity target;

  @UiThread
  public ZestActivity_ViewBinding(ZestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZestActivity_ViewBinding(ZestActivity target, View source) {
    this.target = target;

    // findRequiredView throws if an id is not found in source, naming the quoted field in its
    // message.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZestActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mNullA = null;
  }
}
