/*
 * Fills ZeroBotbHolder's single mViewH field from id lay_lh in the inflated row and nulls it on
 * unbind. A missing id makes the lookup throw.
 */
package com.ixdatro.ystxshop.activity.goods.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ZeroBotbHolder_ViewBinding implements Unbinder {
  private ZeroBotbHolder target;

  @UiThread
  public ZeroBotbHolder_ViewBinding(ZeroBotbHolder target, View source) {
    this.target = target;

    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroBotbHolder target = this.target;
    // A repeated unbind fails here because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewH = null;
  }
}
