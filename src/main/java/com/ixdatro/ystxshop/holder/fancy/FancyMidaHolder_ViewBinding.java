/*
 * Assigns FancyMidaHolder's five plain views and four TextViews from an inflated item layout and
 * sets them back to null in unbind. No listeners are registered, so unbind has nothing to detach
 * beyond the fields. Each lookup throws when its id is absent, and unbind throws on a second call.
 */
package com.ixdatro.ystxshop.holder.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyMidaHolder_ViewBinding implements Unbinder {
  private FancyMidaHolder target;

  @UiThread
  public FancyMidaHolder_ViewBinding(FancyMidaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    // The three lay_n views are plain Views, so any view type under those ids is accepted.
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
    target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
    // These four must resolve to TextView instances or the typed lookup throws.
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FancyMidaHolder target = this.target;
    // A null target marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewD = null;
    target.mNullA = null;
    target.mLineB = null;
    target.mLineC = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
  }
}
