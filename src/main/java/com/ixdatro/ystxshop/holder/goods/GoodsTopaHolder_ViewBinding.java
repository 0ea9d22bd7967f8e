/*
 * Looks up the eight views of GoodsTopaHolder. Three are plain Views: the item layout and the two
 * alternating layouts. The other five are typed: one ImageView and four TextViews. A missing id or
 * a wrong view class throws during construction. unbind nulls all eight fields and throws if
 * called again.
 */
package com.ixdatro.ystxshop.holder.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoodsTopaHolder_ViewBinding implements Unbinder {
  private GoodsTopaHolder target;

  /**
   * Must run on the UI thread; each quoted name is only the description used in a lookup's error
   * message.
   */
  @UiThread
  public GoodsTopaHolder_ViewBinding(GoodsTopaHolder target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLayoutD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
    target.mLayoutE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mSubnameText = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mSalesText = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTopaHolder target = this.target;
    // The null check makes unbind single-use: target is nulled on the first call, so a repeat
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mLayoutD = null;
    target.mLayoutE = null;
    target.mCoverImage = null;
    target.mNameText = null;
    target.mSubnameText = null;
    target.mPriceText = null;
    target.mSalesText = null;
  }
}
