/*
 * Binds the holder's countdown container and four text views by id when constructed, and clears
 * those references again in unbind. Each ButterKnife findRequired call throws an exception naming
 * the field if the layout lacks that id, and the AsType form also checks the view's class.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class KillsTopaHolder_ViewBinding implements Unbinder {
  private KillsTopaHolder target;

  @UiThread
  public KillsTopaHolder_ViewBinding(KillsTopaHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KillsTopaHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
  }
}
