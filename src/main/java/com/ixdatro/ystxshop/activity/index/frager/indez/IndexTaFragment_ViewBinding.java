/*
 * Links IndexTaFragment's mRecyA field to the recy_la view inside the given root, failing when
 * that view is absent, and clears the field again in unbind.
 */
package com.ixdatro.ystxshop.activity.index.frager.indez;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexTaFragment_ViewBinding implements Unbinder {
  private IndexTaFragment target;

  @UiThread
  public IndexTaFragment_ViewBinding(IndexTaFragment target, View source) {
    this.target = target;

    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTaFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyA = null;
  }
}
