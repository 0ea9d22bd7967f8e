/*
 * Wires the views of a ShippingTopaHolder row into its fields by id and clears them again on
 * unbind. The source view must contain all three ids, because each lookup is required and fails
 * when one is missing.
 */
package com.ixdatro.wlcshop.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShippingTopaHolder_ViewBinding implements Unbinder {
  private ShippingTopaHolder target;

  @UiThread
  public ShippingTopaHolder_ViewBinding(ShippingTopaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingTopaHolder target = this.target;
    // A second unbind call throws instead of quietly succeeding, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
  }
}
