/*
 * Butter Knife binding for CouponZxFragment. The constructor looks up each required view in the
 * inflated source, stores it in the fragment's fields, and routes taps on bar_lb, arrow_ia and
 * bar_la to the fragment's onClick through debouncing listeners. unbind undoes this, nulling the
 * fields and detaching the listeners before the base class unbinds.
 */
package com.ixdatro.ystxshop.frager.coup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CouponZxFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private CouponZxFragment target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View view2131230786;

  private View view2131230768;

  private View view2131230785;

  @UiThread
  public CouponZxFragment_ViewBinding(final CouponZxFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    // castView checks that the view found for arrow_ia is an ImageView before it is assigned.
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bar_la has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponZxFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarNb = null;
    target.mBarIb = null;
    target.mTitle = null;
    target.mViewB = null;
    target.mNullA = null;
    target.mArrowIa = null;

    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    super.unbind();
  }
}
