/*
 * Binds CoinScFragment's back view and title on top of the base recycler fragment's bindings. The
 * constructor calls super first, so the base fields are bound before these are. unbind clears this
 * class's own fields and listener before calling super.unbind, which clears the base part. A
 * second unbind throws on the null-target check.
 */
package com.ixdatro.ystxshop.frager.eoos;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseReczFragment_ViewBinding;

public class CoinScFragment_ViewBinding extends BaseReczFragment_ViewBinding {
  private CoinScFragment target;

  private View barLbView;

  @UiThread
  public CoinScFragment_ViewBinding(final CoinScFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The back view is both a field and a click source, so one lookup serves both, and unbind
    // detaches its listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinScFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mTitle = null;

    barLbView.setOnClickListener(null);
    barLbView = null;

    super.unbind();
  }
}
