/*
 * Looks up the holder's three views by id on construction and nulls them in unbind. A missing id,
 * or a view of the wrong class for the TextView fields, makes construction throw an exception that
 * names the field.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class PersTopaHolder_ViewBinding implements Unbinder {
  private PersTopaHolder target;

  @UiThread
  public PersTopaHolder_ViewBinding(PersTopaHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersTopaHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextC = null;
    target.mTextD = null;
  }
}
