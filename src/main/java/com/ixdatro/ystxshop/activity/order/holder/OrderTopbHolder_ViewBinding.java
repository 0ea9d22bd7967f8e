/*
 * Connects OrderTopbHolder's annotated fields to views found by id in the row's root and routes
 * btn_ba clicks to its OnClick method. Each lookup is required, so a missing id makes Butter Knife
 * throw with the named field in its message. unbind reverses this: it nulls every field and
 * detaches the click listener, and a second call throws.
 */
package com.ixdatro.ystxshop.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderTopbHolder_ViewBinding implements Unbinder {
  private OrderTopbHolder target;

  /**
   * Holds the btn_ba view so unbind can remove its listener after the holder's fields are cleared.
   */
  private View view2131230815;

  @UiThread
  public OrderTopbHolder_ViewBinding(final OrderTopbHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    // btn_ba is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'OnClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    view2131230815 = view;
    // Butter Knife's debounced listener ignores a second click posted right after the first, so
    // rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mBtnBb = Utils.findRequiredViewAsType(source, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    target.mBtnBc = Utils.findRequiredViewAsType(source, R.id.btn_bc, "field 'mBtnBc'", Button.class);
    target.mBtnBd = Utils.findRequiredViewAsType(source, R.id.btn_bd, "field 'mBtnBd'", Button.class);
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTopbHolder target = this.target;
    // target is cleared just below, so this check makes a second unbind fail instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewF = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextF = null;
    target.mBtnBa = null;
    target.mBtnBb = null;
    target.mBtnBc = null;
    target.mBtnBd = null;
    target.mLinearLa = null;

    view2131230815.setOnClickListener(null);
    view2131230815 = null;
  }
}
