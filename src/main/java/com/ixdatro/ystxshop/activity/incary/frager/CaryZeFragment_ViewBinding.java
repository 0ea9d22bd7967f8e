/*
 * Finds the required recy_la view inside the given root and assigns it to CaryZeFragment's mRecyA,
 * failing if it is missing or is not a RecyclerView. unbind clears the field and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.incary.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CaryZeFragment_ViewBinding implements Unbinder {
  private CaryZeFragment target;

  @UiThread
  public CaryZeFragment_ViewBinding(CaryZeFragment target, View source) {
    this.target = target;

    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaryZeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyA = null;
  }
}
