/*
 * Wires CashTopaHolder's seven view fields to views inside the inflated row and clears them again
 * on unbind; it registers no click listeners.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashTopaHolder_ViewBinding implements Unbinder {
  private CashTopaHolder target;

  @UiThread
  public CashTopaHolder_ViewBinding(CashTopaHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and the string names the field in
    // that error message.
    target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
    target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
    target.mTextQ = Utils.findRequiredViewAsType(source, R.id.txt_tq, "field 'mTextQ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, then nulls the field, so a second unbind hits the null check and
    // throws instead of clearing twice.
    CashTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewG = null;
    target.mViewH = null;
    target.mNullB = null;
    target.mTextN = null;
    target.mTextO = null;
    target.mTextP = null;
    target.mTextQ = null;
  }
}
