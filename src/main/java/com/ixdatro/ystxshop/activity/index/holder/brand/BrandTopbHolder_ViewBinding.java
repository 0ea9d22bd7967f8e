/*
 * Looks up BrandTopbHolder's lay_la view and its two text views and assigns them to the holder,
 * then nulls them on unbind. No click listeners are set, so there is nothing else to detach.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BrandTopbHolder_ViewBinding implements Unbinder {
  private BrandTopbHolder target;

  @UiThread
  public BrandTopbHolder_ViewBinding(BrandTopbHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandTopbHolder target = this.target;
    // target is already null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
  }
}
