/*
 * Binds a YotoZpFragment to its layout by finding the title bar, the amount and note fields and
 * the radio group by id and storing them in the fragment. Clicks on the back and next buttons are
 * routed to the fragment's onClick. unbind nulls those fields, detaches both listeners and rejects
 * a second call.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoZpFragment_ViewBinding implements Unbinder {
  private YotoZpFragment target;

  private View barLbView;
  /**
   * btn_bl gets no fragment field, so this reference is what lets unbind remove its listener.
   */
  private View btnBlView;

  @UiThread
  public YotoZpFragment_ViewBinding(final YotoZpFragment target, View source) {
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
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    // Typed as a RadioGroup because the fragment registers itself as this group's checked-change
    // listener in onViewCreated.
    target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_bl, "method 'onClick'");
    btnBlView = view;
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
    YotoZpFragment target = this.target;
    // Reaching this throw means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mGroupA = null;

    barLbView.setOnClickListener(null);
    barLbView = null;
    btnBlView.setOnClickListener(null);
    btnBlView = null;
  }
}
