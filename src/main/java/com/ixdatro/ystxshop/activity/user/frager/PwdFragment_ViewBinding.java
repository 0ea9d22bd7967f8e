/*
 * Binds a PwdFragment to its layout. The constructor looks up the title bar, the three text fields
 * and the submit button and stores them in the fragment. It also sends clicks on the return view,
 * the submit button and the txt_ta view to the fragment's onClick. unbind clears those fields and
 * listeners and may be called only once.
 */
package com.ixdatro.ystxshop.activity.user.frager;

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

public class PwdFragment_ViewBinding implements Unbinder {
  private PwdFragment target;

  /**
   * Kept so unbind can detach the listeners; txtTaView has no matching fragment field.
   */
  private View barLbView;
  private View btnBaView;
  private View txtTaView;

  @UiThread
  public PwdFragment_ViewBinding(final PwdFragment target, View source) {
    this.target = target;

    View view;
    // mBarLb is a plain View, so no cast is needed, unlike mBtnBa below.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks; onClick matches this id and starts ZestActivity.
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
    PwdFragment target = this.target;
    // Reached on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mEditEc = null;
    target.mBtnBa = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listeners.
    barLbView.setOnClickListener(null);
    barLbView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    txtTaView.setOnClickListener(null);
    txtTaView = null;
  }
}
