/*
 * Fills NotifyActivity's five view fields from the window and wires btn_ba and bar_la to its
 * onClick(View) through debounced listeners. The constructor does every lookup eagerly and fails
 * on a missing id or wrong type. unbind() reverses both steps and may run only once.
 */
package com.ixdatro.ystxshop.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(). A second call sees this and throws IllegalStateException.
   */
  private NotifyActivity target;

  /**
   * Kept only so unbind() can detach the listeners. bar_la has no matching field on the activity.
   */
  private View btnBaClick;
  private View barLaClick;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // Uses the decor view as the root, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    // A single lookup serves both the mBtnBa field, which castView checks is a Button, and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaClick = view;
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
    NotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewA = null;
    target.mTextA = null;
    target.mBtnBa = null;

    // Without this, each anonymous listener would keep the old activity reachable through its
    // view.
    btnBaClick.setOnClickListener(null);
    btnBaClick = null;
    barLaClick.setOnClickListener(null);
    barLaClick = null;
  }
}
