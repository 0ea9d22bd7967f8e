/*
 * Looks up mViewA by lay_la in the inflated row, throwing if it is missing, and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashTopdHolder_ViewBinding implements Unbinder {
  private CashTopdHolder target;

  @UiThread
  public CashTopdHolder_ViewBinding(CashTopdHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CashTopdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
  }
}
