/*
 * Connects RecordBbFragment's annotated fields to the views in its layout and sends clicks on the
 * back bar and the arrow to onClick; unbind reverses all of this and may run only once.
 */
package com.ixdatro.ystxshop.frager.record;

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

public class RecordBbFragment_ViewBinding implements Unbinder {
  private RecordBbFragment target;

  /**
   * Keeps the bar_lb view so that unbind can still detach its listener after target.mBarLb is
   * nulled; the next field does the same for the arrow.
   */
  private View view2131230786;

  private View view2131230768;

  @UiThread
  public RecordBbFragment_ViewBinding(final RecordBbFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails with an exception that
    // names the field.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    // castView checks that the arrow view is an ImageView before assigning it.
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    view2131230768 = view;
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
    RecordBbFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mRecyA = null;
    target.mArrowIa = null;

    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
