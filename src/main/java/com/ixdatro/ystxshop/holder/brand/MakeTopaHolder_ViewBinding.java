/*
 * Connects MakeTopaHolder's two view fields to views under the root view and clears them on
 * unbind. The constructor must run before bindTo. unbind works only once.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MakeTopaHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  private MakeTopaHolder target;

  /**
   * Both lookups throw if the layout lacks the id, and the image lookup also requires an
   * ImageView.
   */
  @UiThread
  public MakeTopaHolder_ViewBinding(MakeTopaHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw IllegalStateException.
    MakeTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mLogoB = null;
  }
}
