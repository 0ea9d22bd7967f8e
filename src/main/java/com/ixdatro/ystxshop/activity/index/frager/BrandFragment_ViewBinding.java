/*
 * Binds BrandFragment's views on top of the base fragment binding. The parent constructor runs
 * first and binds the base fields. Then this class stores four views in the fragment and routes
 * taps on lay_lb and bar_le to BrandFragment.onClick.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class BrandFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private BrandFragment target;

  private View layLbView;
  private View barLeView;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // lay_lb is both stored as mViewB and wired for clicks, so it is also kept here for unbinding.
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
    // bar_le has no field and is wired only for clicks.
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
    BrandFragment target = this.target;
    // A second unbind call throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewB = null;
    target.mNullA = null;
    target.mNullD = null;

    // Removing the listeners drops their references to the fragment.
    layLbView.setOnClickListener(null);
    layLbView = null;
    barLeView.setOnClickListener(null);
    barLeView = null;

    // The parent unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
