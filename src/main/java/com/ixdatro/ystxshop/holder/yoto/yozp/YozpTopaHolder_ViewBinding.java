/*
 * Looks up the two views of YozpTopaHolder's layout and assigns them to its fields; unbind clears
 * them and refuses a second call.
 */
package com.ixdatro.ystxshop.holder.yoto.yozp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YozpTopaHolder_ViewBinding implements Unbinder {
  private YozpTopaHolder target;

  @UiThread
  public YozpTopaHolder_ViewBinding(YozpTopaHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the inflated layout lacks the id.
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YozpTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind fails the check above.
    this.target = null;

    target.mViewC = null;
    target.mTextE = null;
  }
}
