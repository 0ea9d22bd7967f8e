/*
 * Links YozrTopaHolder.mNullA to the lay_na view and clears that link on unbind.
 */
package com.ixdatro.ystxshop.holder.yoto.yozr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YozrTopaHolder_ViewBinding implements Unbinder {
  private YozrTopaHolder target;

  @UiThread
  public YozrTopaHolder_ViewBinding(YozrTopaHolder target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the layout has no lay_na view.
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YozrTopaHolder target = this.target;
    // Guards against a second unbind, which would otherwise act on a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNullA = null;
  }
}
