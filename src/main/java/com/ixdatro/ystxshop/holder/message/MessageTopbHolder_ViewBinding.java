/*
 * Connects MessageTopbHolder's Butter Knife fields to views. The constructor looks up each id
 * under source and assigns the view to its field. unbind clears the fields so the holder stops
 * holding the views.
 */
package com.ixdatro.ystxshop.holder.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MessageTopbHolder_ViewBinding implements Unbinder {
  private MessageTopbHolder target;

  @UiThread
  public MessageTopbHolder_ViewBinding(MessageTopbHolder target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent, and the quoted field description goes into its
    // message.
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTopbHolder target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with their layout.
    target.mViewC = null;
    target.mLogoA = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
  }
}
