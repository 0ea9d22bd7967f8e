/*
 * Binds PayPwdActivity's views and clicks: the constructor that takes a source view looks up each
 * required view by id and assigns it to the activity's fields. It also gives btn_ba, btn_bb and
 * bar_la debouncing listeners that all forward to the activity's onClick. The three clickable
 * views are kept here so unbind can detach their listeners. unbind nulls the activity fields, and
 * a second call throws IllegalStateException.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  /**
   * Kept only so unbind can remove the listener; btn_ba and btn_bb are also stored on the
   * activity, bar_la is not.
   */
  private View mBtnBaView;

  private View mBtnBbView;

  private View mBarLaView;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source; the quoted text names the field or
    // method in that error.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
    target.mEditEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditEd'", EditText.class);
    // One lookup serves both the mBtnBa field and the click listener, so the cast and the listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    mBtnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    mBtnBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    mBarLaView = view;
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
    PayPwdActivity target = this.target;
    // A null target means the binding was already cleared, so a repeated unbind fails here instead
    // of on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mEditEc = null;
    target.mEditEd = null;
    target.mBtnBa = null;
    target.mBtnBb = null;

    // Removing listeners stops the views from calling onClick on the released activity.
    mBtnBaView.setOnClickListener(null);
    mBtnBaView = null;
    mBtnBbView.setOnClickListener(null);
    mBtnBbView = null;
    mBarLaView.setOnClickListener(null);
    mBarLaView = null;
  }
}
