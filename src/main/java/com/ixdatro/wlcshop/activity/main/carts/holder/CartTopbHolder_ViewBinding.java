/*
 * Wires the single lay_lb view of a CartTopbHolder from its inflated row and clears it again on
 * unbind. unbind nulls target before clearing the field, so calling it a second time throws
 * IllegalStateException instead of touching a released holder.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CartTopbHolder_ViewBinding implements Unbinder {
  private CartTopbHolder target;

  @UiThread
  public CartTopbHolder_ViewBinding(CartTopbHolder target, View source) {
    this.target = target;

    // Throws at bind time if the inflated layout has no lay_lb view.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewA'");
  }

  @CallSuper
  @Override
  public void unbind() {
    CartTopbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
  }
}
