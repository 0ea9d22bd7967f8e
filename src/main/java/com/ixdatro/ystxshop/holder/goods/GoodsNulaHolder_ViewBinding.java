/*
 * Assigns GoodsNulaHolder's item layout and TagFlowLayout by id, throwing if either is missing or
 * the flow view is not a TagFlowLayout, and nulls both on unbind.
 */
package com.ixdatro.ystxshop.holder.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.flexbox.widget.TagFlowLayout;

public class GoodsNulaHolder_ViewBinding implements Unbinder {
  private GoodsNulaHolder target;

  @UiThread
  public GoodsNulaHolder_ViewBinding(GoodsNulaHolder target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mTagFlow = Utils.findRequiredViewAsType(source, R.id.flow_fa, "field 'mFlowA'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsNulaHolder target = this.target;
    // Guards against a second unbind: target is already null then, so it throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mTagFlow = null;
  }
}
