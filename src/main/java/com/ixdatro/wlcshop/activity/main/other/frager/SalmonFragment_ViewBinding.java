/*
 * Binds SalmonFragment's views from its layout. The constructor looks up the title, mViewB, mNullA
 * and mNullD, throwing if a required id is missing, and routes clicks on lay_lb and bar_le to
 * target.onClick. unbind reverses this: it nulls the fields, clears both listeners and then lets
 * the base class release its bindings. A second unbind throws IllegalStateException.
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

public class SalmonFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  /**
   * Set to null by unbind, which uses it as the marker that bindings were already cleared.
   */
  private SalmonFragment target;

  /**
   * Kept so that unbind can remove the lay_lb click listener.
   */
  private View view2131689633;

  /**
   * Kept so that unbind can remove the bar_le click listener.
   */
  private View view2131689697;

  @UiThread
  public SalmonFragment_ViewBinding(final SalmonFragment target, View source) {
    // The base class binds first, so its fields exist before this class's bindings are made.
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // lay_lb is both a field and a click source, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
    target.mViewB = view;
    view2131689633 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
    view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SalmonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.mTitle = null;
    target.mViewB = null;
    target.mNullA = null;
    target.mNullD = null;

    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;

    // The base unbind runs last, after this class's fields and listeners are released.
    super.unbind();
  }
}
