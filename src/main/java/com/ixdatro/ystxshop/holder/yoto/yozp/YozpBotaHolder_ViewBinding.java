/*
 * Connects YozpBotaHolder's annotated fields to the views in its row and routes clicks on lay_la
 * and txt_sb to its onClick; unbind reverses all of it.
 */
package com.ixdatro.ystxshop.holder.yoto.yozp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YozpBotaHolder_ViewBinding implements Unbinder {
  private YozpBotaHolder target;

  /**
   * These fields are kept so that unbind can still detach the click listeners after the target's
   * fields are cleared.
   */
  private View viewLayLa;
  private View viewTxtSb;

  @UiThread
  public YozpBotaHolder_ViewBinding(final YozpBotaHolder target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
    target.mViewA = view;
    viewLayLa = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTexsA = Utils.findRequiredViewAsType(source, R.id.txt_sa, "field 'mTexsA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_sb, "method 'onClick'");
    viewTxtSb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YozpBotaHolder target = this.target;
    // Calling unbind twice throws; target is nulled first so that the second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mNullA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTexsA = null;

    // Removing the listeners stops the views from holding the holder through the anonymous
    // listener classes.
    viewLayLa.setOnClickListener(null);
    viewLayLa = null;
    viewTxtSb.setOnClickListener(null);
    viewTxtSb = null;
  }
}
