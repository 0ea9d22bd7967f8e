/*
 * Connects the team fragment's fields and clicks to its layout, in the style of ButterKnife. The
 * constructor looks up three required views in source, assigns them to the fragment, and sends
 * clicks on two of them to target.onClick through a debouncing listener. unbind must be called at
 * most once: it nulls the fragment's view fields, detaches both listeners, and throws on a second
 * call.
 */
package com.ixdatro.ystxshop.frager.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamZyFragment_ViewBinding implements Unbinder {
  private TeamZyFragment target;

  /**
   * These hold the two clickable views so that unbind can remove their listeners after the
   * fragment's own fields have been cleared.
   */
  private View arrowIaView;
  private View barLbView;

  @UiThread
  public TeamZyFragment_ViewBinding(final TeamZyFragment target, View source) {
    this.target = target;

    View view;
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    arrowIaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_lb, "method 'onClick'");
    barLbView = view;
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
    TeamZyFragment target = this.target;
    // Nulling target just below marks the binding as spent, so a repeated unbind lands here and
    // throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTa = null;
    target.mRecyA = null;
    target.mArrowIa = null;

    arrowIaView.setOnClickListener(null);
    arrowIaView = null;
    barLbView.setOnClickListener(null);
    barLbView = null;
  }
}
