/*
 * Connects CaryActivity's annotated fields to views found by id under a root view. Clicks on
 * bar_lb and bar_lc are routed to the activity's onClick through ButterKnife's debouncing
 * listener, which ignores repeat clicks that arrive in quick succession. unbind nulls every bound
 * field and detaches both listeners; a second call throws because the target is already cleared.
 */
package com.ixdatro.ystxshop.activity.incary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.PagerSlidingIndex;

public class CaryActivity_ViewBinding implements Unbinder {
  private CaryActivity target;

  /**
   * Kept only so unbind can remove the click listener from the bar_lb view; the next field holds
   * the bar_lc view for the same reason.
   */
  private View view2131230786;

  private View view2131230787;

  @UiThread
  public CaryActivity_ViewBinding(CaryActivity target) {
    // Activity form: the window's decor view is the root that the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaryActivity_ViewBinding(final CaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field if the id is absent, so the layout
    // must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
    target.mBarLc = view;
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_va, "field 'mPager'", ViewPager.class);
    target.mSlide = Utils.findRequiredViewAsType(source, R.id.slide_sy, "field 'mSlide'", PagerSlidingIndex.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarLc = null;
    target.mBarNa = null;
    target.mBarNh = null;
    target.mBarIb = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mPager = null;
    target.mSlide = null;

    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
  }
}
