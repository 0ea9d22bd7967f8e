/*
 * Binds CouponShopFragment's three annotated fields to views in the layout and routes clicks on
 * bar_la and btn_bb to its onClick. unbind clears the fields and listeners once, then defers to
 * the base binding.
 */
package com.ixdatro.ystxshop.activity.coupon.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CouponShopFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private CouponShopFragment target;

  private View barLaView;
  private View btnBbView;

  @UiThread
  public CouponShopFragment_ViewBinding(final CouponShopFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // Each lookup throws if the layout lacks the id.
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    // bar_la and btn_bb have no fields; their views are kept only so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
    btnBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CouponShopFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewD = null;

    barLaView.setOnClickListener(null);
    barLaView = null;
    btnBbView.setOnClickListener(null);
    btnBbView = null;

    // The base class bindings are cleared after this class's own.
    super.unbind();
  }
}
