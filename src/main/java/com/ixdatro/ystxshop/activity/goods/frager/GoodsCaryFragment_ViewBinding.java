/*
 * Wires GoodsCaryFragment's title bar. The base binding runs first, then bar_nb and bar_ta are
 * assigned to the fragment and a tap on bar_la is forwarded to onclick; unbind undoes this in
 * reverse and may run only once.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

/**
 * 分类
 *
 */
public class GoodsCaryFragment_ViewBinding extends BaseRecyFragment_ViewBinding {

  private GoodsCaryFragment target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View viewA;

  @UiThread
  public GoodsCaryFragment_ViewBinding(GoodsCaryFragment target, View source) {
    // Binds the base class views before this class adds its own.
    super(target, source);

    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    viewA = Utils.findRequiredView(source, R.id.bar_la, "method 'onclick'");
    viewA.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCaryFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;

    viewA.setOnClickListener(null);
    viewA = null;

    // Base views are released last, the reverse of the constructor order.
    super.unbind();
  }
}
