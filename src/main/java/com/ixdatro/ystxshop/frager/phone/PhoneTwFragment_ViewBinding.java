/*
 * Wires PhoneTwFragment's views to its fields and routes clicks on bar_lb, btn_ba and btn_bb to
 * its onClick; unbind reverses both. The constructor must run against the inflated layout, and
 * unbind can succeed only once per binding.
 */
package com.ixdatro.ystxshop.frager.phone;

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

public class PhoneTwFragment_ViewBinding implements Unbinder {
  private PhoneTwFragment target;

  /**
   * Views that carry listeners are kept here so unbind can detach them, including btn_bb, which
   * has no field in the fragment.
   */
  private View viewBarLb;

  private View viewBtnBa;

  private View viewBtnBb;

  @UiThread
  public PhoneTwFragment_ViewBinding(final PhoneTwFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    viewBarLb = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // castView checks that btn_ba is a Button before assigning it to the field.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    viewBtnBa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_bb is wired only to onClick; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_bb, "method 'onClick'");
    viewBtnBb = view;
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
    PhoneTwFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so the check above catches any later call.
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mTextA = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mEditEc = null;
    target.mBtnBa = null;

    viewBarLb.setOnClickListener(null);
    viewBarLb = null;
    viewBtnBa.setOnClickListener(null);
    viewBtnBa = null;
    viewBtnBb.setOnClickListener(null);
    viewBtnBb = null;
  }
}
