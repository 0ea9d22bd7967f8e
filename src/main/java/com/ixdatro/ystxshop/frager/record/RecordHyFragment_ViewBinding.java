/*
 * Connects RecordHyFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on four views to its onClick through debouncing listeners. unbind reverses this,
 * clearing the fields and listeners, and throws if called again.
 */
package com.ixdatro.ystxshop.frager.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordHyFragment_ViewBinding implements Unbinder {
  private RecordHyFragment target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131230786;

  private View view2131230954;

  private View view2131230975;

  private View view2131230976;

  @UiThread
  public RecordHyFragment_ViewBinding(final RecordHyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.foot_lc, "field 'mMainLc' and method 'onClick'");
    target.mMainLc = view;
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainTh = Utils.findRequiredViewAsType(source, R.id.foot_th, "field 'mMainTh'", TextView.class);
    // foot_ti and foot_tj have no field in the fragment; they are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.foot_ti, "method 'onClick'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_tj, "method 'onClick'");
    view2131230976 = view;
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
    RecordHyFragment target = this.target;
    // A null target means unbind already ran; clearing it first makes every later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mRecyA = null;
    target.mMainLc = null;
    target.mMainTh = null;

    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
  }
}
