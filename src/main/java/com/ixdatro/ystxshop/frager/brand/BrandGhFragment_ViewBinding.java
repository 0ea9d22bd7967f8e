/*
 * Binds a BrandGhFragment's back button, title and list to its fields, and sends back-button
 * clicks to its onClick. unbind clears those fields and the listener.
 */
package com.ixdatro.ystxshop.frager.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BrandGhFragment_ViewBinding implements Unbinder {
  private BrandGhFragment target;

  private View barLbView;

  @UiThread
  public BrandGhFragment_ViewBinding(final BrandGhFragment target, View source) {
    this.target = target;

    View view;
    // Throws if bar_lb is missing from the layout. The same view object gets the debouncing
    // listener.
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
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandGhFragment target = this.target;
    // Only one unbind call is allowed; a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mRecyA = null;

    // Removing the listener drops the view's reference to the fragment.
    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
