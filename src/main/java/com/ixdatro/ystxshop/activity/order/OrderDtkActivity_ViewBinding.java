/*
 * Wires the views of an OrderDtkActivity layout into the activity's fields and sends clicks on
 * eight of them to the activity's onClick. The constructor looks each view up by id under a root
 * view, assigns it, and attaches a debouncing listener where a click is bound. unbind later nulls
 * the same fields and detaches those listeners. The constructor must run first, and unbind may run
 * only once.
 */
package com.ixdatro.ystxshop.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Holds the bound activity plus every clicked view, so unbind can remove listeners even from views
 * the activity keeps no field for.
 */
public class OrderDtkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released,
   * which makes a second unbind throw.
   */
  private OrderDtkActivity target;

  /**
   * These references exist only for unbind; lay_ld, btn_ba, foot_ba, foot_bb and foot_bc are
   * reachable nowhere else once the constructor returns.
   */
  private View barLbView;
  private View footLaView;
  private View footLbView;
  private View layLdView;
  private View btnBaView;
  private View footBaView;
  private View footBbView;
  private View footBcView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  @UiThread
  public OrderDtkActivity_ViewBinding(OrderDtkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws IllegalStateException whose message includes the
   * quoted description, and a typed lookup also throws when the view is not of the given class.
   */
  @UiThread
  public OrderDtkActivity_ViewBinding(final OrderDtkActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so one reference can go to the activity field, the private
    // holder and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, then forwards the pressed view to onClick; all eight listeners call the same
    // method, so the view passed in is what tells the clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    target.mEmptyA = Utils.findRequiredView(source, R.id.empty_la, "field 'mEmptyA'");
    target.mEmptyB = Utils.findRequiredView(source, R.id.empty_lb, "field 'mEmptyB'");
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    footLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
    target.mMainLb = view;
    footLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainLe = Utils.findRequiredView(source, R.id.foot_le, "field 'mMainLe'");
    target.mMainZa = Utils.findRequiredViewAsType(source, R.id.foot_za, "field 'mMainZa'", LinearLayout.class);
    // From here on, views are bound for their click only and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
    footBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
    footBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bc, "method 'onClick'");
    footBcView = view;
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
    // Reads and clears target before nulling anything, so a repeated call sees null and throws
    // instead of touching the fields again.
    OrderDtkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same sixteen fields the constructor assigned, releasing the activity's references
    // into the view tree.
    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mEditEa = null;
    target.mRecyA = null;
    target.mEmptyA = null;
    target.mEmptyB = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainLe = null;
    target.mMainZa = null;

    // Each anonymous listener captured target, so detaching it drops that hold on the activity
    // before the holder itself is cleared.
    barLbView.setOnClickListener(null);
    barLbView = null;
    footLaView.setOnClickListener(null);
    footLaView = null;
    footLbView.setOnClickListener(null);
    footLbView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    footBaView.setOnClickListener(null);
    footBaView = null;
    footBbView.setOnClickListener(null);
    footBbView = null;
    footBcView.setOnClickListener(null);
    footBcView = null;
  }
}
