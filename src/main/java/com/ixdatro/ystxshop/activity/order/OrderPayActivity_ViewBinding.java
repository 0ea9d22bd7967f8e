/*
 * Binds the views of an OrderPayActivity layout into the activity's fields and sends clicks on
 * four of them to the activity's click method. The constructor resolves each view under a root
 * view, stores it, and adds a debouncing listener where a click is needed. unbind clears the
 * fields and detaches the listeners, and may run only once.
 */
package com.ixdatro.ystxshop.activity.order;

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
   * Non-null between construction and unbind; a null here makes unbind throw.
   */
  private OrderPayActivity target;

  /**
   * Clicked views kept for unbind; bar_la and btn_bg have no activity field, and txt_td is held
   * here as a plain View.
   */
  private View layLdView;
  private View txtTdView;
  private View barLaView;
  private View btnBgView;

  /**
   * The decor view is the lookup root, so the content view must be set before this runs.
   */
  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // In this layout bar_lb is bound only as a field with no listener; the clickable bar view is
    // bar_la, wired further down.
    target.mBarLb = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'click'");
    target.mViewD = view;
    layLdView = view;
    // Every listener forwards the pressed view to click, so the four views share one handler and
    // the view is what distinguishes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mViewU = Utils.findRequiredView(source, R.id.lay_lu, "field 'mViewU'");
    target.mViewZ = Utils.findRequiredView(source, R.id.lay_lz, "field 'mViewZ'");
    target.mVieuC = Utils.findRequiredView(source, R.id.lay_kc, "field 'mVieuC'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    // txt_td is fetched untyped first so the same View can be saved and given a listener, then
    // castView checks it is a TextView before assigning mTextD and throws if it is not.
    view = Utils.findRequiredView(source, R.id.txt_td, "field 'mTextD' and method 'click'");
    target.mTextD = Utils.castView(view, R.id.txt_td, "field 'mTextD'", TextView.class);
    txtTdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextX = Utils.findRequiredViewAsType(source, R.id.txt_tx, "field 'mTextX'", TextView.class);
    target.mTextY = Utils.findRequiredViewAsType(source, R.id.txt_ty, "field 'mTextY'", TextView.class);
    target.mTextZ = Utils.findRequiredViewAsType(source, R.id.txt_tz, "field 'mTextZ'", TextView.class);
    target.mTexrA = Utils.findRequiredViewAsType(source, R.id.txt_ra, "field 'mTexrA'", TextView.class);
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'click'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bg, "method 'click'");
    btnBgView = view;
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
    // Clearing target before the fields makes a repeat call throw rather than null everything
    // twice.
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mViewD = null;
    target.mViewU = null;
    target.mViewZ = null;
    target.mVieuC = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextX = null;
    target.mTextY = null;
    target.mTextZ = null;
    target.mTexrA = null;
    target.mLinearLa = null;

    // Removing each listener drops its captured reference to the activity.
    layLdView.setOnClickListener(null);
    layLdView = null;
    txtTdView.setOnClickListener(null);
    txtTdView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
    btnBgView.setOnClickListener(null);
    btnBgView = null;
  }
}
