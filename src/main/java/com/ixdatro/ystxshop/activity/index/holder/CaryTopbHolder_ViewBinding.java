/*
 * Butter Knife binding for CaryTopbHolder: the constructor finds two plain views and one TextView
 * under the holder's root view and stores them in its fields, and unbind nulls those fields again.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CaryTopbHolder_ViewBinding implements Unbinder {

  private CaryTopbHolder target;

  @UiThread
  public CaryTopbHolder_ViewBinding(CaryTopbHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaryTopbHolder target = this.target;
    // Target is cleared before the fields, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mNullA = null;
    target.mTextA = null;
  }

}
