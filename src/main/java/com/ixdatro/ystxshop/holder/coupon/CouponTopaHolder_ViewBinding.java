/*
 * Connects a CouponTopaHolder to the views inside an inflated item layout. The constructor looks
 * up each required id under source and assigns it to the matching holder field, and unbind later
 * sets those fields back to null. Only lay_ld gets a click listener, which forwards taps to the
 * holder's onClick; that view is also kept in layDView so unbind can detach the listener.
 * Construction has to finish before the holder reads any field, and unbind may run only once per
 * binding.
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

public class CouponTopaHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null and then treats a null value as already unbound.
   */
  private CouponTopaHolder target;

  /**
   * Kept only so unbind can remove the click listener from lay_ld.
   */
  private View layDView;

  @UiThread
  public CouponTopaHolder_ViewBinding(final CouponTopaHolder target, View source) {
    this.target = target;

    // findRequiredView throws when an id is absent from source, so a layout lacking any of these
    // ids fails here rather than later with a null field.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    View view;
    // Looked up once and used both as the mViewD field and as the click target, which is why the
    // description string names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    layDView = view;
    // The debouncing listener drops rapid repeat taps and passes the rest to the holder's onClick
    // along with the tapped view.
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
    // The AsType variant also checks the found view's class and throws if it is not an ImageView
    // here, or not a TextView in the lines below.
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
    // A second unbind call finds target already null and throws here.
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

    // Removing the listener drops the anonymous listener's reference to the holder, which nulling
    // the holder's fields alone would leave in place.
    layDView.setOnClickListener(null);
    layDView = null;
  }
}
