/*
 * Butter Knife binding for CouponTopaHolder: the constructor finds each view the holder annotates
 * by id in the source view and assigns it to the matching field. It attaches one debouncing click
 * listener, on lay_ld, which forwards to the holder's onClick. unbind clears every field and that
 * listener, and it throws if called again.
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

public class CouponTopaHolder_ViewBinding implements Unbinder {
  private CouponTopaHolder target;

  /**
   * Only lay_ld gets a listener, so this is the single view whose listener unbind must detach.
   */
  private View layDView;

  @UiThread
  public CouponTopaHolder_ViewBinding(final CouponTopaHolder target, View source) {
    this.target = target;

    // Every lookup is required, and a missing id throws IllegalStateException at bind time. The
    // views of both sections must therefore exist in the source view, even though each row shows
    // only one section.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    View view;
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    layDView = view;
    // Debounced so that a rapid second tap is ignored until the main thread resets the flag, which
    // avoids launching the store twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    // findRequiredViewAsType also checks the view's class and throws if it is not the declared
    // ImageView or TextView.
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponTopaHolder target = this.target;
    // The binding is single-use: target is cleared here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mViewC = null;
    target.mViewD = null;
    target.mViewE = null;
    target.mViewF = null;
    target.mViewG = null;
    target.mNullA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mTextK = null;
    target.mTextL = null;
    target.mTextM = null;
    target.mTextN = null;
    target.mTextP = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    layDView.setOnClickListener(null);
    layDView = null;
  }
}
