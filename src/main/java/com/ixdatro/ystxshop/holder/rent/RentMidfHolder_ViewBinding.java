/*
 * Finds the three views RentMidfHolder needs in its inflated layout, assigns them to its fields,
 * and clears those fields on unbind.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentMidfHolder_ViewBinding implements Unbinder {
  private RentMidfHolder target;

  @UiThread
  public RentMidfHolder_ViewBinding(RentMidfHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout, so the error appears when
    // the holder is bound.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentMidfHolder target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    target.mViewA = null;
    target.mLineA = null;
    target.mTextA = null;
  }
}
