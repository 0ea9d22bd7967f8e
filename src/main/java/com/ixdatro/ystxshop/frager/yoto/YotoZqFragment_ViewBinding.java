/*
 * Connects YotoZqFragment's view fields and its onClick handler to views found under a root view.
 * The constructor looks up six views, stores them in the target's fields, and attaches debounced
 * listeners to four of them that forward to target.onClick. unbind reverses this by clearing the
 * fields and listeners.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoZqFragment_ViewBinding implements Unbinder {
  private YotoZqFragment target;

  /**
   * These hold the four clickable views so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131230786;
  private View view2131230985;
  private View view2131230943;
  private View view2131230944;

  @UiThread
  public YotoZqFragment_ViewBinding(final YotoZqFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source view; the text names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mMainLd = Utils.findRequiredView(source, R.id.foot_ld, "field 'mMainLd'");
    // foot_tz serves both as the mMainTz field and as a click target; castView checks it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.foot_tz, "field 'mMainTz' and method 'onClick'");
    target.mMainTz = Utils.castView(view, R.id.foot_tz, "field 'mMainTz'", TextView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // foot_bh and foot_bi have no field on the target, only a click listener.
    view = Utils.findRequiredView(source, R.id.foot_bh, "method 'onClick'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bi, "method 'onClick'");
    view2131230944 = view;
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
    YotoZqFragment target = this.target;
    // target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mRecyA = null;
    target.mMainLd = null;
    target.mMainTz = null;

    // Removing the listeners drops their references to the target fragment.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
