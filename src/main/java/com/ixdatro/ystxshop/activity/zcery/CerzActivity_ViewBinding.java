/*
 * Binds CerzActivity's views through ButterKnife's Utils. The constructor finds each required view
 * in source, stores on the activity those it holds as fields, and routes taps on seven views to
 * the activity's single onClick. The one-argument constructor uses the window's decor view as
 * source, so it needs the content view already set. Each clickable view is also kept here so that
 * unbind can remove its listener, after which the binding cannot be unbound again.
 */
package com.ixdatro.ystxshop.activity.zcery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CerzActivity_ViewBinding implements Unbinder {
  private CerzActivity target;

  /**
   * These fields hold views only so that unbind can detach their click listeners.
   */
  private View viewBarLb;

  private View viewLayNc;

  private View viewLayNg;

  private View viewBtnBd;

  private View viewBtnBe;

  private View viewBtnBg;

  private View viewBtnBh;

  @UiThread
  public CerzActivity_ViewBinding(CerzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CerzActivity_ViewBinding(final CerzActivity target, View source) {
    this.target = target;

    View view;
    // A view needed both as a field and for clicks is looked up once and used for both. A missing
    // id throws, with the description string naming what needed it.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    viewBarLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are fields only, with no click handling.
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mViewL = Utils.findRequiredView(source, R.id.lay_ll, "field 'mViewL'");
    view = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC' and method 'onClick'");
    target.mNullC = view;
    viewLayNc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG' and method 'onClick'");
    target.mNullG = view;
    viewLayNg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mLogoG = Utils.findRequiredViewAsType(source, R.id.img_ig, "field 'mLogoG'", ImageView.class);
    // foot_la is cast to FrameLayout; a view of another type makes the lookup throw instead of
    // binding.
    target.mMainLa = Utils.findRequiredViewAsType(source, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
    // The four buttons are click-only: they are kept in this binding's fields and never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_bd, "method 'onClick'");
    viewBtnBd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_be, "method 'onClick'");
    viewBtnBe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bg, "method 'onClick'");
    viewBtnBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bh, "method 'onClick'");
    viewBtnBh = view;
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
    CerzActivity target = this.target;
    // A second unbind throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, and then each kept view loses its listener, so no view keeps a
    // route back to the activity.
    target.mBarLb = null;
    target.mBarNa = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mViewB = null;
    target.mViewH = null;
    target.mViewL = null;
    target.mNullC = null;
    target.mNullG = null;
    target.mLogoC = null;
    target.mLogoG = null;
    target.mMainLa = null;

    viewBarLb.setOnClickListener(null);
    viewBarLb = null;
    viewLayNc.setOnClickListener(null);
    viewLayNc = null;
    viewLayNg.setOnClickListener(null);
    viewLayNg = null;
    viewBtnBd.setOnClickListener(null);
    viewBtnBd = null;
    viewBtnBe.setOnClickListener(null);
    viewBtnBe = null;
    viewBtnBg.setOnClickListener(null);
    viewBtnBg = null;
    viewBtnBh.setOnClickListener(null);
    viewBtnBh = null;
  }
}
