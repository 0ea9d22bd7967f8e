/*
 * Assigns ShareTopaHolder's five bound views from the inflated row and nulls them in unbind. No
 * listeners are set. Each lookup throws with the quoted field description if its id is missing or
 * has the wrong type, so the row layout must contain all five ids.
 */
package com.ixdatro.ystxshop.activity.level.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShareTopaHolder_ViewBinding implements Unbinder {
  private ShareTopaHolder target;

  @UiThread
  public ShareTopaHolder_ViewBinding(ShareTopaHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTopaHolder target = this.target;
    // unbind can succeed only once. The target is nulled first so that a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mLogoC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
  }
}
