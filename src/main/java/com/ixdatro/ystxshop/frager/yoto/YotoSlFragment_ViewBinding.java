/*
 * Binds the title-bar views and the lay_lz section of YotoSlFragment's layout and sends bar_lb
 * clicks to its onClick, which closes the activity; unbind clears those fields and removes the
 * listener, and a second call throws IllegalStateException.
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

public class YotoSlFragment_ViewBinding implements Unbinder {
  private YotoSlFragment target;

  private View barLbView;

  @UiThread
  public YotoSlFragment_ViewBinding(final YotoSlFragment target, View source) {
    this.target = target;

    View view;
    // bar_lb is the only clickable view here, so it is the only one whose listener unbind must
    // detach.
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
    // lay_lz is stored as a plain view; the fragment only toggles its visibility.
    target.mViewZ = Utils.findRequiredView(source, R.id.lay_lz, "field 'mViewZ'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YotoSlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewZ = null;

    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
