/*
 * Wires YotoKkFragment to its layout: five view fields are assigned from required lookups under
 * the root, and the back control and pay button both forward clicks to the same onClick, which
 * tells them apart by id. unbind clears the fields, removes both listeners and nulls target, so a
 * second call throws.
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

public class YotoKkFragment_ViewBinding implements Unbinder {
  private YotoKkFragment target;

  private View barLbView;

  private View btnBdView;

  @UiThread
  public YotoKkFragment_ViewBinding(final YotoKkFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    // The pay button has no field on the fragment, so btnBdView is the only reference unbind can
    // use to detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_bd, "method 'onClick'");
    btnBdView = view;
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
    YotoKkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mTextD = null;
    target.mTextE = null;

    // Listeners are cleared through the kept references because the fragment fields were already
    // nulled above.
    barLbView.setOnClickListener(null);
    barLbView = null;
    btnBdView.setOnClickListener(null);
    btnBdView = null;
  }
}
