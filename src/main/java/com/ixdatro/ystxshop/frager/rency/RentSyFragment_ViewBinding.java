/*
 * Binds RentSyFragment's mRecyA to R.id.recy_la when constructed and nulls it on unbind.
 * findRequiredViewAsType fails if that id is absent or not a RecyclerView, and a second unbind
 * throws because target is already null.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentSyFragment_ViewBinding implements Unbinder {
  private RentSyFragment target;

  @UiThread
  public RentSyFragment_ViewBinding(RentSyFragment target, View source) {
    this.target = target;

    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentSyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyA = null;
  }
}
