/*
 * Butter Knife binding for GoldBotbHolder: the constructor finds two plain views, one ImageView
 * and three TextViews under the holder's root view and writes them into its fields, and unbind
 * nulls those fields.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoldBotbHolder_ViewBinding implements Unbinder {

  private GoldBotbHolder target;

  @UiThread
  public GoldBotbHolder_ViewBinding(GoldBotbHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    // findRequiredViewAsType also casts what it finds, so the view with id img_ic must be an
    // ImageView or binding fails.
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldBotbHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of silently running
    // again.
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
