/*
 * Attaches StoreOneFragment's empty-state view on top of the base recycler bindings and clears it
 * again on unbind.
 */
package com.ixdatro.wlcshop.activity.store.frager;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

public class StoreOneFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private StoreOneFragment target;

  @UiThread
  public StoreOneFragment_ViewBinding(StoreOneFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the inflated layout has no R.id.empty_ld view.
    target.mEmptyLd = Utils.findRequiredView(source, R.id.empty_ld, "field 'mEmptyLd'");
  }

  @Override
  public void unbind() {
    StoreOneFragment target = this.target;
    // A second unbind throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLd = null;

    super.unbind();
  }
}
