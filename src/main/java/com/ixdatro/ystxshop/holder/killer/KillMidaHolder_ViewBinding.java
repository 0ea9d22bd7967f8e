/*
 * Fills KillMidaHolder's five view fields from an inflated host_topb view and clears them again
 * later. Each lookup throws if its id is missing or, for the typed ones, of the wrong class.
 * unbind nulls the fields, clears target and throws IllegalStateException if called a second time.
 */
package com.ixdatro.ystxshop.holder.killer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.CountLimitView;

public class KillMidaHolder_ViewBinding implements Unbinder {
  private KillMidaHolder target;

  @UiThread
  public KillMidaHolder_ViewBinding(KillMidaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    // The view under time_cl must be a CountLimitView, the type on which bindTo calls setTextTime
    // and start.
    target.mTimeM = Utils.findRequiredViewAsType(source, R.id.time_cl, "field 'mTimeM'", CountLimitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KillMidaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewD = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTimeM = null;
  }
}
