/*
 * Butter Knife binding for FancyActivity: the constructor looks up each bound view under source,
 * assigns it to the activity's fields and attaches a click listener that forwards to onClick.
 * unbind reverses this. The eight clickable views are kept in fields so unbind can detach their
 * listeners. Construction must finish before unbind, which may run only once.
 */
package com.ixdatro.ystxshop.activity.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyActivity_ViewBinding implements Unbinder {
  private FancyActivity target;

  /**
   * These are held so unbind can remove the listeners. foot_nd, foot_tb and foot_bd have no
   * activity field and are reachable only here.
   */
  private View viewTa;
  private View viewTb;
  private View viewTc;
  private View viewFootLb;
  private View viewFootLc;
  private View viewFootNd;
  private View viewFootTb;
  private View viewFootBd;

  /**
   * Uses the window's decor view as the search root, so every bound id must be in the window's
   * view hierarchy.
   */
  @UiThread
  public FancyActivity_ViewBinding(FancyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FancyActivity_ViewBinding(final FancyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is missing, so the
    // layout must contain every bound id.
    target.mNullB = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullB'");
    view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not a TextView.
    target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
    viewTa = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. A second click on any of these views before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
    target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
    viewTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
    target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
    viewTc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup serves both the mMainLb field and the click listener, and the same holds for
    // foot_lc below.
    view = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb' and method 'onClick'");
    target.mMainLb = view;
    viewFootLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_lc, "field 'mMainLc' and method 'onClick'");
    target.mMainLc = view;
    viewFootLc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound without a listener, so findRequiredViewAsType finds and casts in one
    // step.
    target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    target.mMainTh = Utils.findRequiredViewAsType(source, R.id.foot_th, "field 'mMainTh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foot_nd, "method 'onClick'");
    viewFootNd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_tb, "method 'onClick'");
    viewFootTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bd, "method 'onClick'");
    viewFootBd = view;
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
    FancyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's delayed status bar task see mNullB as null and skip
    // tinting.
    target.mNullB = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mMainLb = null;
    target.mMainLc = null;
    target.mMainTa = null;
    target.mMainTh = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    viewTa.setOnClickListener(null);
    viewTa = null;
    viewTb.setOnClickListener(null);
    viewTb = null;
    viewTc.setOnClickListener(null);
    viewTc = null;
    viewFootLb.setOnClickListener(null);
    viewFootLb = null;
    viewFootLc.setOnClickListener(null);
    viewFootLc = null;
    viewFootNd.setOnClickListener(null);
    viewFootNd = null;
    viewFootTb.setOnClickListener(null);
    viewFootTb = null;
    viewFootBd.setOnClickListener(null);
    viewFootBd = null;
  }
}
