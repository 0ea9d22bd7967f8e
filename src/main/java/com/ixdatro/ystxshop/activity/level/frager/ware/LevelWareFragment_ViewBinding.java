/*
 * Connects LevelWareFragment's annotated fields to views found in the inflated source layout and
 * sends bar_lb clicks to the fragment's onClick. unbind reverses every assignment. The constructor
 * needs a layout that already contains all three ids. unbind can run only once, because a second
 * call finds target null and throws.
 */
package com.ixdatro.ystxshop.activity.level.frager.ware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class LevelWareFragment_ViewBinding implements Unbinder {
  private LevelWareFragment target;

  /**
   * Held apart from the fragment field so that unbind can still remove the listener after mBarLb
   * has been nulled.
   */
  private View barLbView;

  @UiThread
  public LevelWareFragment_ViewBinding(final LevelWareFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap cannot call finish
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelWareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mTitle = null;
    target.mViewA = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
