/*
 * Assigns ZeroTopaHolder's seven annotated views from the inflated row by id and nulls them on
 * unbind. The container uses a plain lookup, and the two images and four texts are cast to their
 * declared types. Any missing id throws while binding, naming the field.
 */
package com.ixdatro.ystxshop.activity.goods.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ZeroTopaHolder_ViewBinding implements Unbinder {
  private ZeroTopaHolder target;

  @UiThread
  public ZeroTopaHolder_ViewBinding(ZeroTopaHolder target, View source) {
    this.target = target;

    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mLogoD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the holder keeps no view references after unbind.
    target.mViewC = null;
    target.mLogoC = null;
    target.mLogoD = null;
    target.mTextC = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
  }
}
