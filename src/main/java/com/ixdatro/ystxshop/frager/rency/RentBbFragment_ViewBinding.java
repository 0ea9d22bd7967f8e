/*
 * Binds RentBbFragment's list view by id into its field. unbind nulls the field and throws if it
 * has already been called once.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentBbFragment_ViewBinding implements Unbinder {
  private RentBbFragment target;

  @UiThread
  public RentBbFragment_ViewBinding(RentBbFragment target, View source) {
    this.target = target;

    // Fails if the recy_la view is missing from the source or is not a RecyclerView.
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentBbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyA = null;
  }
}
