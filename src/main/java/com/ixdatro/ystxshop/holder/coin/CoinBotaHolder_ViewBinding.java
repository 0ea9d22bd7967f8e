/*
 * Connects a CoinBotaHolder to its inflated layout: five views are found by id, with the image and
 * text ones cast to their widget types. unbind clears them after marking the binding as used up.
 */
package com.ixdatro.ystxshop.holder.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CoinBotaHolder_ViewBinding implements Unbinder {
  private CoinBotaHolder target;

  @UiThread
  public CoinBotaHolder_ViewBinding(CoinBotaHolder target, View source) {
    this.target = target;

    // Any id absent from the source view makes the lookup throw, naming the field in the message.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinBotaHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextD = null;
  }
}
