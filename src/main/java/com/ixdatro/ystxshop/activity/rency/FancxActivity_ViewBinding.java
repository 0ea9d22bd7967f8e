/*
 * Binds FancxActivity's annotated fields to views found by id and routes clicks on the back
 * button, both tab labels and txt_tl to its onClick method. The one-argument constructor searches
 * from the window's decor view, so the content layout must already be set. unbind nulls the
 * fields, detaches all four click listeners and throws if called a second time.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancxActivity_ViewBinding implements Unbinder {
  private FancxActivity target;

  /**
   * These four fields each keep one clicked view so unbind can detach its listener: back button,
   * first tab, second tab and txt_tl, in that order.
   */
  private View view2131230786;

  private View view2131231357;

  private View view2131231358;

  private View view2131231368;

  @UiThread
  public FancxActivity_ViewBinding(FancxActivity target) {
    // Delegates with the decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FancxActivity_ViewBinding(final FancxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    // Clicks go through a debounced listener, so a second tap posted right after the first is
    // ignored before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
    target.mLineD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mLineD'");
    view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
    target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
    target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_tl has no field in the activity, so it is looked up only to attach the listener and is
    // kept just in view2131231368.
    view = Utils.findRequiredView(source, R.id.txt_tl, "method 'onClick'");
    view2131231368 = view;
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
    FancxActivity target = this.target;
    // target is cleared just below, so a second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarNa = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mViewH = null;
    target.mLineC = null;
    target.mLineD = null;
    target.mTextA = null;
    target.mTextB = null;

    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
  }
}
