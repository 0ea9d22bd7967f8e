/*
 * Connects MakeTopbHolder's four view fields to views under the root view and clears them on
 * unbind. The constructor must run before bindTo. A second unbind throws.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MakeTopbHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by the first unbind.
   */
  private MakeTopbHolder target;

  /**
   * Each required lookup throws when the id is absent, and the typed ones also check for ImageView
   * or TextView.
   */
  @UiThread
  public MakeTopbHolder_ViewBinding(MakeTopbHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and nulled before the fields are cleared, which makes a repeated unbind fail
    // with IllegalStateException.
    MakeTopbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the holder holds no view references; bindTo must not run on it again.
    target.mViewB = null;
    target.mLogoA = null;
    target.mTextC = null;
    target.mTextD = null;
  }
}
