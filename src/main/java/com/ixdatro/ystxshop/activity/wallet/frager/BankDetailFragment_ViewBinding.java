/*
 * Binds BankDetailFragment's annotated view fields from the inflated root and forwards clicks on
 * bar_la and btn_ba to the fragment's onClick. The constructor resolves each id with Butterknife's
 * required lookups, which throw if the view is missing or has the wrong type. unbind reverses this
 * by nulling the fields and detaching both listeners. It may run only once, and a second call
 * throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BankDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and its null value marks the bindings as already cleared.
   */
  private BankDetailFragment target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View viewBarLa;
  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View viewBtnBa;

  @UiThread
  public BankDetailFragment_ViewBinding(final BankDetailFragment target, View source) {
    this.target = target;

    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    viewBarLa = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    // Butterknife's debouncing listener drops a rapid repeat click before forwarding to onClick.
    // The same view is passed on, so onClick can switch on its id.
    viewBarLa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewBtnBa = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    viewBtnBa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDetailFragment target = this.target;
    // Guards against a second unbind, because the fields and listener references below are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewA = null;
    target.mViewC = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    viewBarLa.setOnClickListener(null);
    viewBarLa = null;
    viewBtnBa.setOnClickListener(null);
    viewBtnBa = null;
  }
}
