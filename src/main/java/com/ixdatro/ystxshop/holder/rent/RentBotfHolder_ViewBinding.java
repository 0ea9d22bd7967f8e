/*
 * Binds RentBotfHolder's six view fields to views in the inflated row by id, and clears them again
 * on unbind. The constructor must run before bindTo, because bindTo uses every field without a
 * null check.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentBotfHolder_ViewBinding implements Unbinder {
  private RentBotfHolder target;

  @UiThread
  public RentBotfHolder_ViewBinding(RentBotfHolder target, View source) {
    this.target = target;

    // A missing required view makes findRequiredView throw, so the row layout must contain every
    // one of these ids.
    target.mItemView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mItemView'");
    target.mDivider = Utils.findRequiredView(source, R.id.lay_ne, "field 'mDivider'");
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogo'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mNameText'", TextView.class);
    target.mBalanceText = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mBalanceText'", TextView.class);
    target.mSelectedText = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mSelectedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentBotfHolder target = this.target;
    // unbind works once; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mDivider = null;
    target.mLogo = null;
    target.mNameText = null;
    target.mBalanceText = null;
    target.mSelectedText = null;
  }
}
