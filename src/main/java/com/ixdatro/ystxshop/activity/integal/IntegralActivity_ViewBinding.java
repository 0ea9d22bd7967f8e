/*
 * Looks up the activity's views by id in the given root, assigns them to its fields, and routes
 * clicks on five of them to IntegralActivity.onClick through debouncing listeners. The clicked
 * views are kept so unbind can detach their listeners. unbind then clears the fields and passes on
 * to the base class binding.
 */
package com.ixdatro.ystxshop.activity.integal;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class IntegralActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private IntegralActivity target;

  private View barTbClick;
  private View topIaClick;
  private View barLaClick;
  private View btnBaClick;
  private View btnBbClick;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Uses the window's decor view as the root, so each id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing; the text names the field or method for that
    // error.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbClick = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    view = Utils.findRequiredView(source, R.id.top_ia, "field 'mBotIa' and method 'onClick'");
    target.mBotIa = Utils.castView(view, R.id.top_ia, "field 'mBotIa'", ImageView.class);
    topIaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecycler'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_la, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    btnBaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
    btnBbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mBotIa = null;
    target.mRecycler = null;
    target.mDrawerLayout = null;

    // Removing the listeners drops their references to the activity.
    barTbClick.setOnClickListener(null);
    barTbClick = null;
    topIaClick.setOnClickListener(null);
    topIaClick = null;
    barLaClick.setOnClickListener(null);
    barLaClick = null;
    btnBaClick.setOnClickListener(null);
    btnBaClick = null;
    btnBbClick.setOnClickListener(null);
    btnBbClick = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
