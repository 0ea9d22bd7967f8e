/*
 * Binds CoinActivity's title bar, list and drawer views and sends clicks on the arrow and bar_la
 * views to its onClick, on top of the bindings made by the base activity's binding class. The
 * constructor calls the parent first, then looks up each required view under the same root. unbind
 * clears this class's fields and listeners before handing over to the parent's unbind, and throws
 * if called twice.
 */
package com.ixdatro.ystxshop.activity.cash;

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

public class CoinActivity_ViewBinding extends BaseRecyActivity_ViewBinding {
  private CoinActivity target;

  private View view2131230768;

  private View view2131230785;

  @UiThread
  public CoinActivity_ViewBinding(CoinActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinActivity_ViewBinding(final CoinActivity target, View source) {
    // Parent bindings are made first, so a missing view in the base part of the layout fails
    // before any of this class's views are looked up.
    super(target,source);
    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mBarTb = Utils.findRequiredViewAsType(source, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_a, "field 'mRecycler'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_la, "field 'mDrawerLayout'", DrawerLayout.class);
    View view;
    // mArrowIa is both a field and a click target: the found view is cast for the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoinActivity target = this.target;
    // target is nulled before super.unbind, so a second call throws here without reaching the
    // parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mRecycler = null;
    target.mDrawerLayout = null;
    target.mArrowIa = null;

    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;

    // Called last, so the parent releases its own bindings after this class has released its
    // fields and listeners.
    super.unbind();
  }
}
