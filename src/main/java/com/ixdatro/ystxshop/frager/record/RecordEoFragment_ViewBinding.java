/*
 * Connects a RecordEoFragment to its inflated layout. The constructor looks up four views by id,
 * fails if a required view is absent or of the wrong type, and wires the back view to onClick
 * through a listener that drops rapid repeat clicks. unbind nulls those fields, detaches the
 * listener, and throws if it is called a second time.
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

public class RecordEoFragment_ViewBinding implements Unbinder {
  private RecordEoFragment target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view7f080042;

  @UiThread
  public RecordEoFragment_ViewBinding(final RecordEoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view7f080042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mArrowIa = Utils.findRequiredViewAsType(source, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordEoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mRecyA = null;
    target.mArrowIa = null;

    view7f080042.setOnClickListener(null);
    view7f080042 = null;
  }
}
