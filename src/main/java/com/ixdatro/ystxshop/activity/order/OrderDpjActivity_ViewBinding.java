/*
 * Binds an OrderDpjActivity's fields to views found under a root view and sends clicks from three
 * views to the activity's onClick. The constructor looks up each view by id, fails when one is
 * missing or has the wrong type, and attaches debounced click listeners. It keeps the clickable
 * views so that unbind can detach those listeners later. unbind nulls the activity's fields and
 * may run only once per binding.
 */
package com.ixdatro.ystxshop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderDpjActivity_ViewBinding implements Unbinder {
  private OrderDpjActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View viewBarTb;

  private View viewBarLa;

  private View viewLayLd;

  @UiThread
  public OrderDpjActivity_ViewBinding(OrderDpjActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDpjActivity_ViewBinding(final OrderDpjActivity target, View source) {
    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // bar_tb is looked up once and then used both for the mBarTb field and for the click listener.
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    viewBarTb = view;
    // The debouncing listener lets only one of several rapid taps reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    target.mRatingA = Utils.findRequiredViewAsType(source, R.id.rating_a, "field 'mRatingA'", RatingBar.class);
    target.mRatingB = Utils.findRequiredViewAsType(source, R.id.rating_b, "field 'mRatingB'", RatingBar.class);
    target.mRatingC = Utils.findRequiredViewAsType(source, R.id.rating_c, "field 'mRatingC'", RatingBar.class);
    target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
    target.mEmptyLa = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyLa'");
    target.mEmptyLb = Utils.findRequiredView(source, R.id.empty_lb, "field 'mEmptyLb'");
    // bar_la and lay_ld have no field in the activity and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    viewBarLa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    viewLayLd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDpjActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mBarTb = null;
    target.mViewC = null;
    target.mLinearLa = null;
    target.mRatingA = null;
    target.mRatingB = null;
    target.mRatingC = null;
    target.mMainLa = null;
    target.mEmptyLa = null;
    target.mEmptyLb = null;

    // Removing the listeners stops these views from referring to the activity through the
    // anonymous listeners.
    viewBarTb.setOnClickListener(null);
    viewBarTb = null;
    viewBarLa.setOnClickListener(null);
    viewBarLa = null;
    viewLayLd.setOnClickListener(null);
    viewLayLd = null;
  }
}
