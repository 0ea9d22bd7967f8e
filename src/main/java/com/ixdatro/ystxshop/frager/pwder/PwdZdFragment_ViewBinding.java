/*
 * Connects PwdZdFragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's fields, and routes clicks on bar_lb, btn_ba and txt_ta to the
 * fragment's onClick through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once per binding.
 */
package com.ixdatro.ystxshop.frager.pwder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

public class PwdZdFragment_ViewBinding implements Unbinder {
  private PwdZdFragment target;

  /**
   * These are kept so unbind can detach the click listeners; txt_ta has no fragment field, so
   * txtTaView is its only reference.
   */
  private View barLbView;
  private View btnBaView;
  private View txtTaView;

  @UiThread
  public PwdZdFragment_ViewBinding(final PwdZdFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", ClearEditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", ClearEditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // The view found for btn_ba is cast to Button, so a different widget type under that id fails
    // here rather than later.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ta, "method 'onClick'");
    txtTaView = view;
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
    PwdZdFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mEditEc = null;
    target.mBtnBa = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the fragment.
    barLbView.setOnClickListener(null);
    barLbView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    txtTaView.setOnClickListener(null);
    txtTaView = null;
  }
}
