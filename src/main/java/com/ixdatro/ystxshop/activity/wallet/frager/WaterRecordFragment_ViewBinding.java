/*
 * Binds the fragment's views from the inflated layout and sends clicks on six views to
 * target.onClick through debouncing listeners. unbind reverses it: it clears the fields, detaches
 * the listeners and then lets the base class clear its own bindings. Fields are bound only after
 * super binds the base class views.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class WaterRecordFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private WaterRecordFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View barTbView;
  private View barLaView;
  private View layLdView;
  private View layNbView;
  private View layNcView;
  private View btnBaView;

  @UiThread
  public WaterRecordFragment_ViewBinding(final WaterRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // bar_tb is both a field and a click target, so it is looked up once, cast to TextView and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap cannot open the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mRecyclerX = Utils.findRequiredViewAsType(source, R.id.recycler_x, "field 'mRecyclerX'", RecyclerView.class);
    target.mBankLa = Utils.findRequiredView(source, R.id.bank_la, "field 'mBankLa'");
    // These views only receive clicks and are not assigned to fields.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nb, "method 'onClick'");
    layNbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nc, "method 'onClick'");
    layNcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterRecordFragment target = this.target;
    // A second unbind throws. target is nulled first, so the check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.mBarNb = null;
    target.mTitle = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mViewF = null;
    target.mTextA = null;
    target.mRecyclerX = null;
    target.mBankLa = null;

    // Removing the listeners releases the target captured by each one.
    barTbView.setOnClickListener(null);
    barTbView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
    layNbView.setOnClickListener(null);
    layNbView = null;
    layNcView.setOnClickListener(null);
    layNcView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;

    super.unbind();
  }
}
