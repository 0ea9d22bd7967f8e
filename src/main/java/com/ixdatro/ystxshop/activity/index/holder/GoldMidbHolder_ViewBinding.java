/*
 * Butter Knife binding for GoldMidbHolder: the constructor finds one plain view and one ImageView
 * under the holder's root view and writes them into its fields, and unbind nulls them.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoldMidbHolder_ViewBinding implements Unbinder {

  private GoldMidbHolder target;

  @UiThread
  public GoldMidbHolder_ViewBinding(GoldMidbHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldMidbHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mLogoB = null;
  }

}
