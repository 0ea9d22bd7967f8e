/*
 * Connects the goods card holder to six views in its item layout and drops those references on
 * unbind. Lookups throw on a missing id, and the typed ones also check the view class, so the
 * layout must contain each id with a matching type.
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

public class CartBotaHolder_ViewBinding implements Unbinder {
  private CartBotaHolder target;

  @UiThread
  public CartBotaHolder_ViewBinding(CartBotaHolder target, View source) {
    this.target = target;

    // The card root stays a plain View because the holder only sets its visibility and click
    // listener.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartBotaHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mLogoA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
  }
}
