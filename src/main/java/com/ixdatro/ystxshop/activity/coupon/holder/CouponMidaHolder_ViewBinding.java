/*
 * Butter Knife binding for CouponMidaHolder: the constructor looks up each annotated view by id in
 * the source view and stores it in the holder's matching field. It also attaches debouncing click
 * listeners to lay_ld and txt_tg, and both forward to the holder's onClick. unbind reverses all of
 * this by clearing every field and both listeners, and it may run only once per binding.
 */
package com.ixdatro.ystxshop.activity.coupon.holder;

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
   * Kept so that unbind can detach the listeners set here; txtGView is the same view as mTextG
   * before the cast.
   */
  private View layDView;

  private View txtGView;

  @UiThread
  public CouponMidaHolder_ViewBinding(final CouponMidaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    View view;
    // findRequiredView throws IllegalStateException if the id is not found, so every bound id must
    // exist in the source view.
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    layDView = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted reset,
    // so a quick double tap does not open the store or post the event twice.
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
    view = Utils.findRequiredView(source, R.id.txt_tg, "field 'mTextG' and method 'onClick'");
    // castView checks that the found view is a TextView and throws otherwise.
    target.mTextG = Utils.castView(view, R.id.txt_tg, "field 'mTextG'", TextView.class);
    txtGView = view;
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
    // A second unbind throws, because the first one cleared target.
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

    // Clearing the listeners drops the anonymous classes' references to the holder.
    layDView.setOnClickListener(null);
    layDView = null;
    txtGView.setOnClickListener(null);
    txtGView = null;
  }
}
