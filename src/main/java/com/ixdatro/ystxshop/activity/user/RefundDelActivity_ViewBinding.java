/*
 * Connects RefundDelActivity's annotated fields and click handler to views in its layout, and
 * undoes that connection. The constructor looks up each required view by id, casts it when the
 * field has a narrower type, and sends clicks on the four clickable views to target.onClick
 * through debouncing listeners. Those four views are kept in fields so unbind can detach their
 * listeners; unbind also nulls every bound field and may run only once.
 */
package com.ixdatro.ystxshop.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RefundDelActivity_ViewBinding implements Unbinder {
  private RefundDelActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other three view fields serve
   * the same purpose.
   */
  private View view2131230785;

  private View view2131230815;

  private View view2131231361;

  private View view2131231362;

  @UiThread
  public RefundDelActivity_ViewBinding(RefundDelActivity target) {
    // Binds against the decor view, the root of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDelActivity_ViewBinding(final RefundDelActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with the quoted field description, so a layout without one of these
    // views fails at bind time.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    // btn_ba is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    view2131230815 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
    view2131231362 = view;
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
    RefundDelActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mViewE = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mBtnBa = null;
    target.mLinearLa = null;

    // Removing the listeners drops their references to the activity.
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
  }
}
