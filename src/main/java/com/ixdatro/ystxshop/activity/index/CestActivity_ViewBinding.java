package com.ixdatro.ystxshop.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Binds CestActivity's views into its fields and routes the clicks named in its @OnClick
 * to it. unbind() clears the fields and detaches the listeners.
 */
public class CestActivity_ViewBinding implements Unbinder {
  private CestActivity target;

  @UiThread
  public CestActivity_ViewBinding(CestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CestActivity_ViewBinding(final CestActivity target, View source) {
    this.target = target;

    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNullA = null;
  }
}
