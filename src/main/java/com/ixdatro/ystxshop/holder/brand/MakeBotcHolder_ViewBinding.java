/*
 * Connects MakeBotcHolder's six annotated view fields to views in its inflated goods_f row and
 * clears them on unbind.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MakeBotcHolder_ViewBinding implements Unbinder {
  private MakeBotcHolder target;

  /**
   * Looks up each id in source. The typed lookups also check the view class, and any missing or
   * mismatched view throws an exception that names the field, so goods_f must hold all six.
   */
  @UiThread
  public MakeBotcHolder_ViewBinding(MakeBotcHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
  }

  /**
   * Nulls the holder's view fields. target is cleared first, so a repeated unbind throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeBotcHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mNullA = null;
    target.mLogoC = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
  }
}
