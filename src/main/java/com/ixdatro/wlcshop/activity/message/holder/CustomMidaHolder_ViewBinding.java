/*
 * Binds CustomMidaHolder's lay_lb section and its two text views from the inflated row through
 * ButterKnife, and unbind releases them again.
 */
package com.ixdatro.wlcshop.activity.message.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CustomMidaHolder_ViewBinding implements Unbinder {
  private CustomMidaHolder target;

  @UiThread
  public CustomMidaHolder_ViewBinding(CustomMidaHolder target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in the error.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMidaHolder target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextC = null;
    target.mTextD = null;
  }
}
