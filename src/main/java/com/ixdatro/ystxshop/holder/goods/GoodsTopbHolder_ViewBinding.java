/*
 * Assigns GoodsTopbHolder's item layout and TagFlowLayout by id, throwing if either is missing or
 * has the wrong type, and nulls both on unbind.
 */
package com.ixdatro.ystxshop.holder.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.flexbox.widget.TagFlowLayout;

public class GoodsTopbHolder_ViewBinding implements Unbinder {
  private GoodsTopbHolder target;

  @UiThread
  public GoodsTopbHolder_ViewBinding(GoodsTopbHolder target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mTagFlow = Utils.findRequiredViewAsType(source, R.id.flow_fa, "field 'mFlowA'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTopbHolder target = this.target;
    // A repeated unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mTagFlow = null;
  }
}
