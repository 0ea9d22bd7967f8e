/*
 * Connects YotoHlFragment's annotated fields to views found under a given root and routes clicks
 * on the back control to the fragment's onClick. The constructor looks up each required view by id
 * and assigns it. unbind clears those fields and the click listener so the fragment stops holding
 * the view tree.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoHlFragment_ViewBinding implements Unbinder {
  private YotoHlFragment target;

  private View barLbView;

  @UiThread
  public YotoHlFragment_ViewBinding(final YotoHlFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    // The back control is also kept here so unbind can still reach it after the fragment field is
    // nulled.
    barLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewX = Utils.findRequiredView(source, R.id.lay_lx, "field 'mViewX'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YotoHlFragment target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewX = null;

    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
