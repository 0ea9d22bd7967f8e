/*
 * Finds each view that CouponMainFragment annotates and assigns it to the fragment's field. Clicks
 * on btn_bc, top_ia and bar_la are routed to the fragment's onClick. The base binding handles the
 * views that BaseRecyFragment declares, and unbind reverses everything so the fragment and its
 * views no longer reference each other.
 */
package com.ixdatro.ystxshop.activity.coupon.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CouponMainFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private CouponMainFragment target;

  private View btnBcView;
  private View topIaView;
  private View barLaView;

  @UiThread
  public CouponMainFragment_ViewBinding(final CouponMainFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so act_carts must contain every view
    // bound here.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
    view = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtnBc' and method 'onClick'");
    target.mBtnBc = Utils.castView(view, R.id.btn_bc, "field 'mBtnBc'", Button.class);
    btnBcView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.top_ia, "field 'mBotIa' and method 'onClick'");
    target.mBotIa = Utils.castView(view, R.id.top_ia, "field 'mBotIa'", ImageView.class);
    topIaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // bar_la has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CouponMainFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mViewE = null;
    target.mViewF = null;
    target.mViewG = null;
    target.mBtnBc = null;
    target.mGroupA = null;
    target.mBotIa = null;

    // Clearing the listeners stops the views from holding the fragment through the click
    // callbacks.
    btnBcView.setOnClickListener(null);
    btnBcView = null;
    topIaView.setOnClickListener(null);
    topIaView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;

    // The base class bindings are cleared last, after this class's own.
    super.unbind();
  }
}
