/*
 * Connects a CouponMidaHolder to its item's views, with two click targets. The card background
 * lay_ld and the button txt_tg both call the holder's onClick, which tells them apart by id.
 * unbind nulls every field, detaches both listeners, and throws if called a second time.
 */
package com.ixdatro.ystxshop.holder.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CouponMidaHolder_ViewBinding implements Unbinder {
  private CouponMidaHolder target;

  /**
   * The lay_ld and txt_tg views are kept here so that unbind can detach their listeners after the
   * holder's fields are cleared.
   */
  private View viewLayLd;

  private View viewTxtTg;

  @UiThread
  public CouponMidaHolder_ViewBinding(final CouponMidaHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    viewLayLd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    // The button is looked up as a plain View first because it serves both as a field and as a
    // click target. castView then checks that it is a TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.txt_tg, "field 'mTextG' and method 'onClick'");
    target.mTextG = Utils.castView(view, R.id.txt_tg, "field 'mTextG'", TextView.class);
    viewTxtTg = view;
    // Like the card's listener, this one drops repeat taps that arrive before the previous tap has
    // been handled, so a quick double tap on the button posts at most one claim.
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
    CouponMidaHolder target = this.target;
    // Throws IllegalStateException on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewD = null;
    target.mViewE = null;
    target.mNullA = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;

    viewLayLd.setOnClickListener(null);
    viewLayLd = null;
    viewTxtTg.setOnClickListener(null);
    viewTxtTg = null;
  }
}
