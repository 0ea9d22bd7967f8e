/*
 * Binds an OrderPayActivity's view fields to views looked up by resource id, and sends taps on
 * three more views to its click(View) method. The constructor must run on the UI thread after the
 * layout is set, because every lookup is required and fails when an id is absent. unbind reverses
 * the work once: it clears the fields and detaches the three listeners whose views it kept.
 */
package com.ixdatro.wlcshop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private OrderPayActivity target;

  /**
   * Kept so unbind can detach the listeners set on them. The activity has no field of its own for
   * these three views.
   */
  private View barLaView;
  private View layLaView;
  private View txtTgView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mLinearGoods = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearGoods'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'click'");
    barLaView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so click is not entered twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_la, "method 'click'");
    layLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tg, "method 'click'");
    txtTgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewB = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mLinearGoods = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    barLaView.setOnClickListener(null);
    barLaView = null;
    layLaView.setOnClickListener(null);
    layLaView = null;
    txtTgView.setOnClickListener(null);
    txtTgView = null;
  }
}
