/*
 * Assigns BrandTopcHolder's lay_lb view, logo image and two text views from the inflated layout,
 * and clears those fields on unbind. Construction fails at once if any id is missing or has the
 * wrong type.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BrandTopcHolder_ViewBinding implements Unbinder {
  private BrandTopcHolder target;

  @UiThread
  public BrandTopcHolder_ViewBinding(BrandTopcHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, and names the field in the
    // message.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandTopcHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of nulling the fields again.
    this.target = null;

    target.mViewB = null;
    target.mLogoA = null;
    target.mTextC = null;
    target.mTextD = null;
  }
}
