/*
 * Binds YotoKjFragment's eight view fields to views under a root and sends clicks on the back
 * control to onClick. Every lookup is required, so a layout lacking any of these ids makes
 * construction throw rather than leaving a null field. unbind nulls every field, detaches the
 * click listener and clears target.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoKjFragment_ViewBinding implements Unbinder {
  private YotoKjFragment target;

  private View barLbView;

  @UiThread
  public YotoKjFragment_ViewBinding(final YotoKjFragment target, View source) {
    this.target = target;

    View view;
    target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
    // The back control is kept in barLbView as well, so unbind can remove its listener after the
    // fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarIa = Utils.findRequiredViewAsType(source, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mEmptyA = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YotoKjFragment target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLa = null;
    target.mBarLb = null;
    target.mBarIa = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mViewC = null;
    target.mRecyA = null;
    target.mEmptyA = null;

    // The listener is removed through the kept reference because target.mBarLb was already set to
    // null above.
    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
