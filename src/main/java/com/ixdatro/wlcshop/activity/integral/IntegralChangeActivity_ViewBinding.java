/*
 * Connects IntegralChangeActivity to its layout. The constructor finds each view the activity
 * needs and stores it in the activity's fields, then attaches listeners on bar_la, lay_la and
 * txt_tf that all forward to the activity's click method. The three clickable views are kept in
 * fields so unbind can later remove their listeners and drop every view reference.
 */
package com.ixdatro.wlcshop.activity.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IntegralChangeActivity_ViewBinding implements Unbinder {
  private IntegralChangeActivity target;

  /**
   * Kept only so unbind can clear this view's listener; the next two fields do the same for lay_la
   * and txt_tf.
   */
  private View view2131689715;

  private View view2131689632;

  private View view2131689669;

  @UiThread
  public IntegralChangeActivity_ViewBinding(IntegralChangeActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralChangeActivity_ViewBinding(final IntegralChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the view is absent or of the wrong type,
    // so a layout change shows up at bind time rather than later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mLinearGoods = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'click'");
    view2131689715 = view;
    // The debouncing listener ignores a repeat click delivered before the main thread has handled
    // the previous one, so a double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_la, "method 'click'");
    view2131689632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tf, "method 'click'");
    view2131689669 = view;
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
    IntegralChangeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewB = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mLinearGoods = null;

    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689632.setOnClickListener(null);
    view2131689632 = null;
    view2131689669.setOnClickListener(null);
    view2131689669 = null;
  }
}
