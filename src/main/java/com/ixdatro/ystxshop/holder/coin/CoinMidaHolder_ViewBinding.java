/*
 * Connects a CoinMidaHolder to its inflated layout by resolving its two area views and four text
 * views by id, and unbind releases all six references.
 */
package com.ixdatro.ystxshop.holder.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CoinMidaHolder_ViewBinding implements Unbinder {
  private CoinMidaHolder target;

  @UiThread
  public CoinMidaHolder_ViewBinding(CoinMidaHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found in source, so the layout must contain each
    // of these ids.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinMidaHolder target = this.target;
    // A null target means unbind already ran; the second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewB = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
  }
}
