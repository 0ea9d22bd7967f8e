/*
 * Finds the required RecyclerView in source and assigns it to the fragment, and unbind nulls that
 * field once; a second unbind throws IllegalStateException.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyMlFragment_ViewBinding implements Unbinder {
  private FancyMlFragment target;

  @UiThread
  public FancyMlFragment_ViewBinding(FancyMlFragment target, View source) {
    this.target = target;

    // Throws if recy_la is missing or is not a RecyclerView.
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FancyMlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyA = null;
  }
}
