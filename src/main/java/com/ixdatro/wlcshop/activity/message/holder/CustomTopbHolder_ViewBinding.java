/*
 * Binds CustomTopbHolder's lay_la section and its two text views from the inflated row through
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

public class CustomTopbHolder_ViewBinding implements Unbinder {
  private CustomTopbHolder target;

  @UiThread
  public CustomTopbHolder_ViewBinding(CustomTopbHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field in the error.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTopbHolder target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
  }
}
