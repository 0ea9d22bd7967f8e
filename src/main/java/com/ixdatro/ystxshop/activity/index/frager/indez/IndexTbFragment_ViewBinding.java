/*
 * Looks up three views in a fragment's inflated layout, stores them in the fragment's fields, and
 * nulls those fields on unbind. Each lookup throws if its id is absent, so construction must
 * follow inflation.
 */
package com.ixdatro.ystxshop.activity.index.frager.indez;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexTbFragment_ViewBinding implements Unbinder {
  private IndexTbFragment target;

  @UiThread
  public IndexTbFragment_ViewBinding(IndexTbFragment target, View source) {
    this.target = target;

    target.mLineA = Utils.findRequiredView(source, R.id.line_na, "field 'mLineA'");
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mArrowIa = Utils.findRequiredViewAsType(source, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTbFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineA = null;
    target.mRecyA = null;
    target.mArrowIa = null;
  }
}
