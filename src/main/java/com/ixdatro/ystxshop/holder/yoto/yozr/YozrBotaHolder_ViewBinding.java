/*
 * Assigns the single lay_la view to YozrBotaHolder.mViewA and clears it again on unbind.
 */
package com.ixdatro.ystxshop.holder.yoto.yozr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YozrBotaHolder_ViewBinding implements Unbinder {
  private YozrBotaHolder target;

  @UiThread
  public YozrBotaHolder_ViewBinding(YozrBotaHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the layout has no lay_la view.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YozrBotaHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
  }
}
