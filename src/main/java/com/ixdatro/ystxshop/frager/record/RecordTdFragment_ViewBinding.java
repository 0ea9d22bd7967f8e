/*
 * Wires RecordTdFragment's views by id into its fields and routes clicks on bar_lb and arrow_ia to
 * target.onClick, keeping those two views so unbind can detach the listeners. The constructor runs
 * on the UI thread against the inflated layout; unbind works once, since a second call finds
 * target null and throws.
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

public class RecordTdFragment_ViewBinding implements Unbinder {

  private RecordTdFragment target;

  private View barLbClickView;
  private View arrowIaClickView;

  @UiThread
  public RecordTdFragment_ViewBinding(final RecordTdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbClickView = view;
    // Butterknife's debouncing wrapper keeps rapid repeat taps from reaching target.onClick more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with a message naming the
    // field otherwise.
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    arrowIaClickView = view;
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
    // Clearing target first makes a second unbind throw; the fields are nulled so the fragment
    // stops holding views after its view is gone.
    RecordTdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mRecyA = null;
    target.mArrowIa = null;

    barLbClickView.setOnClickListener(null);
    barLbClickView = null;
    arrowIaClickView.setOnClickListener(null);
    arrowIaClickView = null;
  }
}
