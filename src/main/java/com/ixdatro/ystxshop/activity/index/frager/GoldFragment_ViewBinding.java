/*
 * Generated view binding for GoldFragment. The constructor finds the title text, the menu trigger
 * and two marker views in the inflated layout, writes them into the fragment's fields, and sends
 * clicks on the menu trigger and the bar_le button to onClick. unbind clears those fields and
 * listeners and then lets the base binding release its own.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class GoldFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's fields and detect a second call.
   */
  private GoldFragment target;

  private View layLbView;
  private View barLeView;

  @UiThread
  public GoldFragment_ViewBinding(final GoldFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    View view;
    // The menu trigger is both a field and a click source, so it is also kept in layLbView for
    // detaching in unbind.
    view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
    target.mViewB = view;
    layLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
    view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
    barLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewB = null;
    target.mNullA = null;
    target.mNullD = null;

    // Listeners are removed so the views no longer hold references to the fragment.
    layLbView.setOnClickListener(null);
    layLbView = null;
    barLeView.setOnClickListener(null);
    barLeView = null;

    super.unbind();
  }
}
