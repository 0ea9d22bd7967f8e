/*
 * ButterKnife binding for CarxTopaHolder. Besides assigning the bound views, it looks up each of
 * the four sort-bar text views once and stores it in both the holder field and a local click-view
 * field. It then attaches a DebouncingOnClickListener that forwards to the holder's onClick. The
 * click-view fields let unbind detach those listeners after the holder fields are nulled, and
 * unbind throws if called twice.
 */
package com.ixdatro.ystxshop.holder.carx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class CarxTopaHolder_ViewBinding implements Unbinder {
  private CarxTopaHolder target;

  /**
   * Kept only so unbind can remove the listener, because target.mSalesText has already been nulled
   * by then.
   */
  private View mSalesClickView;

  private View mPriceClickView;

  private View mTimeClickView;

  private View mCommentClickView;

  @UiThread
  public CarxTopaHolder_ViewBinding(final CarxTopaHolder target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredView(source, R.id.lay_la, "field 'mContentView'");
    target.mSortBarView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mSortBarView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.lay_na, "field 'mEmptyView'");
    View view;
    // The same view object serves both the field and the click binding, which is why the lookup
    // message names both.
    view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mSalesText' and method 'onClick'");
    target.mSalesText = Utils.castView(view, R.id.txt_ta, "field 'mSalesText'", TextView.class);
    mSalesClickView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across instances, so a fast
    // double tap on any sort button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mPriceText' and method 'onClick'");
    target.mPriceText = Utils.castView(view, R.id.txt_tb, "field 'mPriceText'", TextView.class);
    mPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTimeText' and method 'onClick'");
    target.mTimeText = Utils.castView(view, R.id.txt_tc, "field 'mTimeText'", TextView.class);
    mTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_td, "field 'mCommentText' and method 'onClick'");
    target.mCommentText = Utils.castView(view, R.id.txt_td, "field 'mCommentText'", TextView.class);
    mCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarxTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mSortBarView = null;
    target.mEmptyView = null;
    target.mSalesText = null;
    target.mPriceText = null;
    target.mTimeText = null;
    target.mCommentText = null;
    target.mGridView = null;

    // Listeners are removed through the saved click views because the holder's own fields were
    // nulled just above.
    mSalesClickView.setOnClickListener(null);
    mSalesClickView = null;
    mPriceClickView.setOnClickListener(null);
    mPriceClickView = null;
    mTimeClickView.setOnClickListener(null);
    mTimeClickView = null;
    mCommentClickView.setOnClickListener(null);
    mCommentClickView = null;
  }
}
