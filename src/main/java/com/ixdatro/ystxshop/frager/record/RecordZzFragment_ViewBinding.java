/*
 * Binds RecordZzFragment's views: the constructor finds each required view by id in the source
 * view, stores it in the fragment's fields and sends bar_lb clicks to onClick. unbind nulls those
 * fields and detaches the click listener. It throws if called a second time, since the target is
 * cleared on the first call.
 */
package com.ixdatro.ystxshop.frager.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RecordZzFragment_ViewBinding implements Unbinder {
  private RecordZzFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View barLbView;

  @UiThread
  public RecordZzFragment_ViewBinding(final RecordZzFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The description string names the field and
    // method for that failure message.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener filters rapid repeat clicks before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarLd = Utils.findRequiredView(source, R.id.bar_ld, "field 'mBarLd'");
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mBarGa = Utils.findRequiredViewAsType(source, R.id.bar_ga, "field 'mBarGa'", RadioGroup.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mArrowIa = Utils.findRequiredViewAsType(source, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordZzFragment target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarLd = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mBarGa = null;
    target.mRecyA = null;
    target.mArrowIa = null;

    // Detaching the listener drops its reference to the fragment.
    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
