/*
 * Assigns BrandBotaHolder's mNullA field to the lay_na view when constructed and clears it on
 * unbind. The holder's bindTo uses mNullA, so this binding must exist before any bind.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BrandBotaHolder_ViewBinding implements Unbinder {
  private BrandBotaHolder target;

  @UiThread
  public BrandBotaHolder_ViewBinding(BrandBotaHolder target, View source) {
    this.target = target;

    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandBotaHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNullA = null;
  }
}
