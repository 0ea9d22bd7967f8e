/*
 * Binds SearchMidaHolder's mViewB and mFlowView to views in its row. The constructor fails at once
 * if either id is missing or flow_fa is not a TagFlowLayout. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.ixdatro.ystxshop.activity.search.holder.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.flexbox.widget.TagFlowLayout;

public class SearchMidaHolder_ViewBinding implements Unbinder {
  private SearchMidaHolder target;

  @UiThread
  public SearchMidaHolder_ViewBinding(SearchMidaHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mFlowView = Utils.findRequiredViewAsType(source, R.id.flow_fa, "field 'mFlowView'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMidaHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mFlowView = null;
  }
}
