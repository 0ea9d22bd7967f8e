/*
 * ButterKnife binding for CarxMidaHolder. The constructor resolves the seven bound views from the
 * inflated row and casts the image and the three text views to their widget types. A missing id or
 * wrong type throws at construction. unbind nulls all seven fields and throws
 * IllegalStateException if called a second time.
 */
package com.ixdatro.ystxshop.holder.carx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CarxMidaHolder_ViewBinding implements Unbinder {
  private CarxMidaHolder target;

  @UiThread
  public CarxMidaHolder_ViewBinding(CarxMidaHolder target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredView(source, R.id.lay_la, "field 'mContentView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.lay_na, "field 'mEmptyView'");
    target.mAltEmptyView = Utils.findRequiredView(source, R.id.lay_ng, "field 'mAltEmptyView'");
    // findRequiredViewAsType checks both presence and type, so changing this widget in the layout
    // fails here rather than at first use.
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoView'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNameText'", TextView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mPriceText'", TextView.class);
    target.mSalesText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mSalesText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarxMidaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mEmptyView = null;
    target.mAltEmptyView = null;
    target.mLogoView = null;
    target.mNameText = null;
    target.mPriceText = null;
    target.mSalesText = null;
  }
}
