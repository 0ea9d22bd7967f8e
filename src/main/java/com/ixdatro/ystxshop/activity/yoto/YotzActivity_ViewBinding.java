/*
 * Binds five views of YotzActivity into its fields and attaches a debounced click listener to
 * bar_lb that calls the activity's onClick. The constructor that takes only the activity searches
 * its window's decor view. The binding keeps its own reference to bar_lb so unbind can detach the
 * listener after nulling the target's fields. unbind throws if the bindings were already cleared.
 */
package com.ixdatro.ystxshop.activity.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.verify.VerifyForView;

public class YotzActivity_ViewBinding implements Unbinder {
  private YotzActivity target;

  private View barLbView;

  @UiThread
  public YotzActivity_ViewBinding(YotzActivity target) {
    this(target, target.getWindow()
        .getDecorView());
  }

  @UiThread
  public YotzActivity_ViewBinding(final YotzActivity target, View source) {
    this.target = target;

    View view;
    // Throws if bar_lb is absent; the description string names the field and method only for that
    // error message.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    // Throws unless edit_vf is found and is a VerifyForView.
    target.mVerifyA = Utils.findRequiredViewAsType(source, R.id.edit_vf, "field 'mVerifyA'", VerifyForView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YotzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarNa = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mVerifyA = null;

    // Detaching the listener releases the anonymous class that captures the activity.
    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
