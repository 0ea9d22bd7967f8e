/*
 * Wires an EmailFragment to its layout. The constructor looks up each required view under the
 * given root and stores it in the fragment's fields, then sends clicks on three views to the
 * fragment's single onClick. unbind reverses all of this. The constructor must run on the UI
 * thread after the layout is inflated. unbind may run only once, because it nulls target and
 * throws if called again.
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

public class EmailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private EmailFragment target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * fragment's fields are cleared; barLaView has no matching fragment field.
   */
  private View btnBbView;
  private View btnBcView;
  private View barLaView;

  @UiThread
  public EmailFragment_ViewBinding(final EmailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source; the typed variants
    // also throw if the view is not of the given class.
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    View view;
    // The same view both fills mBtnBb and gets a click listener, so it is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    btnBbView = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled; every
    // bound view hands its click to the one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtnBc' and method 'onClick'");
    target.mBtnBc = Utils.castView(view, R.id.btn_bc, "field 'mBtnBc'", Button.class);
    btnBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here; the view is kept solely so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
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
    EmailFragment target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewB = null;
    target.mNullA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mEditEb = null;
    target.mBtnBb = null;
    target.mBtnBc = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the anonymous listeners.
    btnBbView.setOnClickListener(null);
    btnBbView = null;
    btnBcView.setOnClickListener(null);
    btnBcView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
  }
}
