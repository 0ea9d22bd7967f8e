/*
 * Connects MakeBotdHolder's five annotated view fields to views in its inflated make_topa layout
 * and releases them on unbind.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollRecyView;

public class MakeBotdHolder_ViewBinding implements Unbinder {
  private MakeBotdHolder target;

  /**
   * Each id is looked up inside source. The two recycler fields are also checked against their
   * declared class, so the view at recy_na must be a NoScrollRecyView, and a missing or mismatched
   * view throws an exception that names the field.
   */
  @UiThread
  public MakeBotdHolder_ViewBinding(MakeBotdHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mRecyN = Utils.findRequiredViewAsType(source, R.id.recy_na, "field 'mRecyN'", NoScrollRecyView.class);
  }

  /**
   * Nulls the view references. target is cleared first, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeBotdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewB = null;
    target.mTextA = null;
    target.mRecyA = null;
    target.mRecyN = null;
  }
}
