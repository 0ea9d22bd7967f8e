/*
 * Connects WorldFragment's three view fields and its click handler to the inflated layout, after
 * the base class binds its own fields. lay_lb is both the mViewB field and a click source, while
 * bar_le is only a click source; both forward to onClick. unbind throws if called twice, clears
 * the fields and listeners, then clears the base bindings.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class WorldFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private WorldFragment target;

  private View mLayLbView;
  private View mBarLeView;

  @UiThread
  public WorldFragment_ViewBinding(final WorldFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
    target.mViewB = view;
    mLayLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
    view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
    mBarLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewB = null;
    target.mNullD = null;

    // Removing the listeners drops the views' references to the fragment.
    mLayLbView.setOnClickListener(null);
    mLayLbView = null;
    mBarLeView.setOnClickListener(null);
    mBarLeView = null;

    super.unbind();
  }
}
