/*
 * Binds the recy_la RecyclerView into CaryOnFragment's mRecyA, failing if the id is missing under
 * the root view; unbind sets it back to null and throws if called a second time.
 */
package com.ixdatro.ystxshop.activity.incary.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CaryOnFragment_ViewBinding implements Unbinder {
  private CaryOnFragment target;

  @UiThread
  public CaryOnFragment_ViewBinding(CaryOnFragment target, View source) {
    this.target = target;

    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaryOnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyA = null;
  }
}
