package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Binds the view fields of RentMiddHolder. A missing id in next_topa throws at bind time.
 */
public class RentMiddHolder_ViewBinding implements Unbinder {
  private RentMiddHolder target;

  @UiThread
  public RentMiddHolder_ViewBinding(RentMiddHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
  }

  /**
   * Calling unbind twice throws. After the first call, the holder's view fields are null and must
   * not be touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    RentMiddHolder target = this.target;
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
