/*
 * Binds GoodsCaryFragment's title bar on top of the views that BaseRecyclerFragment_ViewBinding
 * binds. The constructor lets the base class bind first, then finds the bar container and the
 * title, and routes clicks on bar_la to onclick. unbind clears these parts in reverse order and
 * ends with the base class's unbind.
 */
package com.ixdatro.wlcshop.activity.goods.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

public class GoodsCaryFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private GoodsCaryFragment target;

  private View barLaView;

  @UiThread
  public GoodsCaryFragment_ViewBinding(final GoodsCaryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bar_la, "method 'onclick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;

    // Removing the listener drops the reference to the fragment that bar_la's listener holds.
    barLaView.setOnClickListener(null);
    barLaView = null;

    super.unbind();
  }
}
