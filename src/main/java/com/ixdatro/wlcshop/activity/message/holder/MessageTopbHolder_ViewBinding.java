/*
 * Binds MessageTopbHolder's lay_lb section and its text view from the inflated row through
 * ButterKnife, and unbind releases them.
 */
package com.ixdatro.wlcshop.activity.message.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MessageTopbHolder_ViewBinding implements Unbinder {
  private MessageTopbHolder target;

  @UiThread
  public MessageTopbHolder_ViewBinding(MessageTopbHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and the quoted text names the field in the
    // error.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTopbHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextG = null;
  }
}
