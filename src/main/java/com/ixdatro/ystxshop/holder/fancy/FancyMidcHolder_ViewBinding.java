/*
 * Assigns mViewB and mTextK for FancyMidcHolder from an inflated layout and sets them to null in
 * unbind, which throws if it was already called. mTextK's click listener is set by the holder
 * itself, not here.
 */
package com.ixdatro.ystxshop.holder.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyMidcHolder_ViewBinding implements Unbinder {
  private FancyMidcHolder target;

  @UiThread
  public FancyMidcHolder_ViewBinding(FancyMidcHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    // Throws if txt_tk is missing or is not a TextView.
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FancyMidcHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextK = null;
  }
}
