/*
 * Connects the views of an inflated layout to fields of a YotoXrFragment and routes clicks on nine
 * views to its single onClick method. The constructor looks up each view by id in the given root
 * and stores it in the fragment. For clickable views it also installs a debouncing listener and
 * keeps its own reference to the view. unbind reverses this: it clears the fragment's fields,
 * removes each listener it installed and drops its view references, and it can run only once per
 * binding.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoXrFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private YotoXrFragment target;

  /**
   * Views that received a click listener are held here so unbind can remove the listeners even
   * after the fragment's fields are cleared; lay_ll, lay_lm, zoot_ta and zoot_tb appear only here
   * because the fragment gets no field for them.
   */
  private View barLbView;
  private View layNView;
  private View btnBlView;
  private View zootLaView;
  private View zootLbView;
  private View layLlView;
  private View layLmView;
  private View zootTaView;
  private View zootTbView;

  @UiThread
  public YotoXrFragment_ViewBinding(final YotoXrFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method names if the layout lacks this id,
    // so a missing view shows up at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener drops clicks that arrive before the previously accepted click has
    // been let through, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    view = Utils.findRequiredView(source, R.id.lay_ln, "field 'mViewN' and method 'onClick'");
    target.mViewN = view;
    layNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
    target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
    target.mTextS = Utils.findRequiredViewAsType(source, R.id.txt_ts, "field 'mTextS'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bl, "field 'mBtnBl' and method 'onClick'");
    // castView checks that the same view is a Button before it goes into the typed field, while
    // the untyped reference is kept for removing the listener.
    target.mBtnBl = Utils.castView(view, R.id.btn_bl, "field 'mBtnBl'", Button.class);
    btnBlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.zoot_la, "field 'mZootLa' and method 'onClick'");
    target.mZootLa = view;
    zootLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoot_lb, "field 'mZootLb' and method 'onClick'");
    target.mZootLb = view;
    zootLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mZootEa = Utils.findRequiredViewAsType(source, R.id.zoot_ea, "field 'mZootEa'", EditText.class);
    // Bound for the click only, so the fragment's onClick has to recognise lay_ll by its view id.
    view = Utils.findRequiredView(source, R.id.lay_ll, "method 'onClick'");
    layLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lm, "method 'onClick'");
    layLmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoot_ta, "method 'onClick'");
    zootTaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoot_tb, "method 'onClick'");
    zootTbView = view;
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
    YotoXrFragment target = this.target;
    // A second unbind throws here instead of running into the view references that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old view tree be collected while the fragment object itself may
    // live on.
    target.mBarLb = null;
    target.mBarNh = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mViewN = null;
    target.mTextO = null;
    target.mTextR = null;
    target.mTextS = null;
    target.mBtnBl = null;
    target.mMainLa = null;
    target.mZootLa = null;
    target.mZootLb = null;
    target.mZootEa = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    barLbView.setOnClickListener(null);
    barLbView = null;
    layNView.setOnClickListener(null);
    layNView = null;
    btnBlView.setOnClickListener(null);
    btnBlView = null;
    zootLaView.setOnClickListener(null);
    zootLaView = null;
    zootLbView.setOnClickListener(null);
    zootLbView = null;
    layLlView.setOnClickListener(null);
    layLlView = null;
    layLmView.setOnClickListener(null);
    layLmView = null;
    zootTaView.setOnClickListener(null);
    zootTaView = null;
    zootTbView.setOnClickListener(null);
    zootTbView = null;
  }
}
