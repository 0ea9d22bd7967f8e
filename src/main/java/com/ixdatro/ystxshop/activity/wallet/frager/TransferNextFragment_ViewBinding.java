/*
 * Wires TransferNextFragment to its inflated layout. The constructor finds each required view by
 * id, assigns it to the fragment's field with a type check, and attaches a
 * DebouncingOnClickListener that forwards to target.onClick for the six clickable ids. The
 * clickable views are also held here so unbind can detach their listeners. unbind nulls every
 * bound field and stored view and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TransferNextFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private TransferNextFragment target;

  /**
   * Held only so unbind can remove the click listeners, since four of these views have no field in
   * the fragment.
   */
  private View barTbView;
  private View btnBaView;
  private View barLaView;
  private View layLcView;
  private View layLdView;
  private View txtTfView;

  @UiThread
  public TransferNextFragment_ViewBinding(final TransferNextFragment target, View source) {
    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // bar_tb is both a field and a click source, so one lookup serves both and the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    // The debouncing listener collapses rapid repeat clicks, then passes the view on so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    // btn_ba, like bar_tb, is found once and used both as the mBtnBa field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bar_la, lay_lc, lay_ld and txt_tf are click sources only, so just the view reference is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lc, "method 'onClick'");
    layLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
    txtTfView = view;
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
    TransferNextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding counts as unbound at once and any
    // later call fails at the check above.
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mLogoC = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextG = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mBtnBa = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer reach the fragment.
    barTbView.setOnClickListener(null);
    barTbView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
    layLcView.setOnClickListener(null);
    layLcView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
    txtTfView.setOnClickListener(null);
    txtTfView = null;
  }
}
