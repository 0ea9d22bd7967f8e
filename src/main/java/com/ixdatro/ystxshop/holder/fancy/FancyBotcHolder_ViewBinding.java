/*
 * Assigns the six views FancyBotcHolder uses from an inflated item layout and clears them again in
 * unbind; no click listeners are attached. Each lookup throws if its id is missing, and unbind
 * throws if it is called a second time.
 */
package com.ixdatro.ystxshop.holder.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyBotcHolder_ViewBinding implements Unbinder {
  private FancyBotcHolder target;

  @UiThread
  public FancyBotcHolder_ViewBinding(FancyBotcHolder target, View source) {
    this.target = target;

    // lay_la is taken as a plain View; the txt_ ids below must also be TextViews or the typed
    // lookup throws.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FancyBotcHolder target = this.target;
    // target is cleared before the fields so that a repeated unbind fails at once instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mTextB = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
  }
}
