/*
 * Looks up the views of a TransOnFragment layout inside a given root view, stores twenty of them
 * into the fragment's fields, and routes clicks on nine views to the fragment's single
 * onClick(View) handler. The constructor does all lookups and listener wiring at once, so it needs
 * an already inflated view tree. unbind() reverses this by nulling the same twenty fields and
 * detaching the nine listeners. Each clicked view is also kept in a private field so unbind can
 * reach it, including the four that have no fragment field.
 */
package com.ixdatro.ystxshop.frager.trans;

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

public class TransOnFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  private TransOnFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them; layLc, layLd, txtTf and
   * footBa have no counterpart on the fragment.
   */
  private View barLbView;
  private View barTbView;
  private View btnBaView;
  private View footLaView;
  private View footBbView;
  private View layLcView;
  private View layLdView;
  private View txtTfView;
  private View footBaView;

  @UiThread
  public TransOnFragment_ViewBinding(final TransOnFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if bar_lb is absent, and the description string names the field and
    // method in that message, so a layout lacking any bound id makes construction fail.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the sources
    // apart by view id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    // The view is found once and then cast, so one instance serves both the typed field and the
    // listener; castView throws if bar_tb is not a TextView.
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // Same pattern as bar_tb, but btn_ba must be a Button for the cast to succeed.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa' and method 'onClick'");
    target.mMainLa = view;
    footLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foot_bb, "field 'mMainBb' and method 'onClick'");
    target.mMainBb = Utils.castView(view, R.id.foot_bb, "field 'mMainBb'", Button.class);
    footBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the three after it get click wiring only; the fragment holds no field for
    // them.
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
    view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
    footBaView = view;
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
    TransOnFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these leaves the fragment holding no references into a view tree that is being
    // released.
    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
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
    target.mMainLa = null;
    target.mMainTa = null;
    target.mMainBb = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the fragment before the reference itself is dropped.
    barLbView.setOnClickListener(null);
    barLbView = null;
    barTbView.setOnClickListener(null);
    barTbView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    footLaView.setOnClickListener(null);
    footLaView = null;
    footBbView.setOnClickListener(null);
    footBbView = null;
    layLcView.setOnClickListener(null);
    layLcView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
    txtTfView.setOnClickListener(null);
    txtTfView = null;
    footBaView.setOnClickListener(null);
    footBaView = null;
  }
}
