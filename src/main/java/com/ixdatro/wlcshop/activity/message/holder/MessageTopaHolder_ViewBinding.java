/*
 * Binds MessageTopaHolder's lay_lb section and its two text views from the inflated row through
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

public class MessageTopaHolder_ViewBinding implements Unbinder {
  private MessageTopaHolder target;

  @UiThread
  public MessageTopaHolder_ViewBinding(MessageTopaHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in the error.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTopaHolder target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextD = null;
    target.mTextE = null;
  }
}
