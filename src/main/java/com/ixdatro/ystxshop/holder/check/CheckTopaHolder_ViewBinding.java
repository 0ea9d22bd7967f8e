/*
 * Connects a CheckTopaHolder to its inflated layout: the constructor looks up six views by id,
 * casting the text and countdown views to their types. unbind drops every reference so the holder
 * no longer keeps the view tree reachable.
 */
package com.ixdatro.ystxshop.holder.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.CountCheckView;

public class CheckTopaHolder_ViewBinding implements Unbinder {
  private CheckTopaHolder target;

  @UiThread
  public CheckTopaHolder_ViewBinding(CheckTopaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    // findRequiredViewAsType also checks the view's class, so a time_cc element that is not a
    // CountCheckView fails here.
    target.mTimeM = Utils.findRequiredViewAsType(source, R.id.time_cc, "field 'mTimeM'", CountCheckView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTopaHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail with IllegalStateException
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewD = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTimeM = null;
  }
}
