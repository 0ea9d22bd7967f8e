/*
 * Binds eleven view fields of GoodsMidaHolder. Three are plain Views found with findRequiredView:
 * the item layout, the goods-image row and the divider. The other eight use typed lookups for four
 * ImageViews and four TextViews. Each lookup throws when its id is missing from the inflated
 * layout or the view has a different class, so renaming an id in the layout needs the matching
 * change here. unbind detaches the holder and sets all eleven fields back to null.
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

public class GoodsMidaHolder_ViewBinding implements Unbinder {
  private GoodsMidaHolder target;

  /**
   * Must run on the UI thread; the quoted third argument is only used in the error text of a
   * failed lookup.
   */
  @UiThread
  public GoodsMidaHolder_ViewBinding(GoodsMidaHolder target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mGoodsLayout = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mDivider = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mGoodsImageB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mGoodsImageC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mGoodsImageD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);
    target.mBuyerNameText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mSpecText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMidaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the null check above and
    // throws.
    this.target = null;

    target.mItemView = null;
    target.mGoodsLayout = null;
    target.mDivider = null;
    target.mAvatarView = null;
    target.mGoodsImageB = null;
    target.mGoodsImageC = null;
    target.mGoodsImageD = null;
    target.mBuyerNameText = null;
    target.mTimeText = null;
    target.mCommentText = null;
    target.mSpecText = null;
  }
}
