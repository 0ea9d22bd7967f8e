/*
 * Connects a CouponBotaHolder to the views of its inflated item. The constructor looks up each id
 * under source, stores it in the matching holder field, and routes clicks on lay_ld to the
 * holder's onClick; unbind undoes all of this. The constructor must run before bindTo uses any
 * field, and unbind may run only once.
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

public class CouponBotaHolder_ViewBinding implements Unbinder {
  private CouponBotaHolder target;

  /**
   * Kept apart from target.mViewD so that unbind can still detach the listener after the holder's
   * fields are nulled.
   */
  private View viewLayLd;

  @UiThread
  public CouponBotaHolder_ViewBinding(final CouponBotaHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from source, and the quoted text names the field
    // in that error.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    viewLayLd = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled on the main thread, so a double tap posts a single event.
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
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponBotaHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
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
  }
}
