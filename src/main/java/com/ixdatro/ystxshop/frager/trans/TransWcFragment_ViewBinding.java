/*
 * Every listed id must be in the inflated layout, because each lookup throws when one is missing,
 * and btn_ba must also be a Button. A binding can be cleared only once.
 */
package com.ixdatro.ystxshop.frager.trans;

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

/**
 * Binds TransWcFragment's views into its fields and routes the clicks named in its @OnClick
 * to it. unbind() clears the fields and detaches the listeners.
 */
public class TransWcFragment_ViewBinding implements Unbinder {
  private TransWcFragment target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  private View barLbView;
  private View btnBaView;

  @UiThread
  public TransWcFragment_ViewBinding(final TransWcFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when bar_lb is missing.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap on back or confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // castView throws if btn_ba is not a Button.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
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
    TransWcFragment target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later call.
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mEditEa = null;
    target.mBtnBa = null;

    barLbView.setOnClickListener(null);
    barLbView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
  }
}
