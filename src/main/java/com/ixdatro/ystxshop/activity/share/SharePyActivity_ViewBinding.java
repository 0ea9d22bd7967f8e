/*
 * Connects a SharePyActivity to the views of its window. The constructor looks up each view by id
 * under the source view and stores typed references in the activity's fields. It also gives the
 * clickable views listeners that all forward to the activity's single onClick(View) method. Those
 * clickable views are kept in this object's own fields so that unbind can detach their listeners
 * later. unbind clears the activity's fields and the stored views, may run only once, and throws
 * on a second call.
 */
package com.ixdatro.ystxshop.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

/**
 * The target field holds the bound activity until unbind runs; a null target marks the bindings as
 * already cleared.
 */
public class SharePyActivity_ViewBinding implements Unbinder {
  private SharePyActivity target;
  /**
   * Each of these fields keeps one clickable view found in the constructor so that unbind can
   * remove its listener. Two of them, bar_lb and foot_ne, are also written to fields on the
   * activity.
   */
  private View viewBarLb;
  private View viewLayNa;
  private View viewLayNb;
  private View viewLayNd;
  private View viewLayNe;
  private View viewLayNf;
  private View viewLayNg;
  private View viewLayNh;
  private View viewFootBa;
  private View viewFootBb;
  private View viewFootBc;
  private View viewTxtTe;
  private View viewLayLd;
  private View viewFootNa;
  private View viewFootNe;
  private View viewTxtTf;

  @UiThread
  public SharePyActivity_ViewBinding(SharePyActivity target) {
    // The search root is the window's decor view, so the content view must already be set. Every
    // id below must exist somewhere in that window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePyActivity_ViewBinding(final SharePyActivity target, View source) {
    // target is stored first so that unbind can reach the activity. Each required lookup below
    // fails with an error naming the quoted field or method if its id is missing from source.
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class. A layout view of another type, for
    // example a plain view where a NoScrollGridView or UPMarqueeView is expected, fails here
    // rather than at first use in the activity.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    target.mMarqueeA = Utils.findRequiredViewAsType(source, R.id.marquee_a, "field 'mMarqueeA'", UPMarqueeView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mMainLa = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa'");
    target.mMainLb = Utils.findRequiredView(source, R.id.foot_lb, "field 'mMainLb'");
    target.mMainLc = Utils.findRequiredView(source, R.id.foot_lc, "field 'mMainLc'");
    target.mMainIz = Utils.findRequiredViewAsType(source, R.id.foot_iz, "field 'mMainIz'", ImageView.class);
    target.mMainIa = Utils.findRequiredViewAsType(source, R.id.foot_ia, "field 'mMainIa'", ImageView.class);
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mMainTz = Utils.findRequiredViewAsType(source, R.id.foot_tz, "field 'mMainTz'", TextView.class);
    target.mMainTa = Utils.findRequiredViewAsType(source, R.id.foot_ta, "field 'mMainTa'", TextView.class);
    target.mMainTb = Utils.findRequiredViewAsType(source, R.id.foot_tb, "field 'mMainTb'", TextView.class);
    target.mMainTc = Utils.findRequiredViewAsType(source, R.id.foot_tc, "field 'mMainTc'", TextView.class);
    // bar_lb is both an activity field and a click source, so the same view goes to mBarLb and to
    // viewBarLb.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    viewBarLb = view;
    // DebouncingOnClickListener drops further clicks until its re-enable has run on the main
    // thread, so a fast double tap calls onClick once. Because every listener here calls the same
    // method, the activity must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the ones that follow up to foot_na are click sources only. The activity keeps
    // no field for them, so this object holds the only reference, and it is used just for unbind.
    view = Utils.findRequiredView(source, R.id.lay_na, "method 'onClick'");
    viewLayNa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nb, "method 'onClick'");
    viewLayNb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nd, "method 'onClick'");
    viewLayNd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ne, "method 'onClick'");
    viewLayNe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nf, "method 'onClick'");
    viewLayNf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ng, "method 'onClick'");
    viewLayNg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nh, "method 'onClick'");
    viewLayNh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
    viewFootBa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
    viewFootBb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bc, "method 'onClick'");
    viewFootBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
    viewTxtTe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    viewLayLd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_na, "method 'onClick'");
    viewFootNa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // foot_ne, like bar_lb, is assigned to an activity field (mMainNe) as well as being kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.foot_ne, "field 'mMainNe' and method 'onClick'");
    target.mMainNe = view;
    viewFootNe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
    viewTxtTf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call unbind once, after the bindings are no longer needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be nulled after this.target is cleared. Clearing
    // this.target first makes any repeat call fail at the check above.
    SharePyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields by the activity meets null, so activity code that
    // runs late must check for it.
    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mGridA = null;
    target.mMarqueeA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mMainLa = null;
    target.mMainLb = null;
    target.mMainLc = null;
    target.mMainNe = null;
    target.mMainIz = null;
    target.mMainIa = null;
    target.mViewE = null;
    target.mMainTz = null;
    target.mMainTa = null;
    target.mMainTb = null;
    target.mMainTc = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity. The stored reference is then dropped; the listener must be removed
    // before the null assignment, since that assignment leaves no way to reach the view.
    viewBarLb.setOnClickListener(null);
    viewBarLb = null;
    viewLayNa.setOnClickListener(null);
    viewLayNa = null;
    viewLayNb.setOnClickListener(null);
    viewLayNb = null;
    viewLayNd.setOnClickListener(null);
    viewLayNd = null;
    viewLayNe.setOnClickListener(null);
    viewLayNe = null;
    viewLayNf.setOnClickListener(null);
    viewLayNf = null;
    viewLayNg.setOnClickListener(null);
    viewLayNg = null;
    viewLayNh.setOnClickListener(null);
    viewLayNh = null;
    viewFootBa.setOnClickListener(null);
    viewFootBa = null;
    viewFootBb.setOnClickListener(null);
    viewFootBb = null;
    viewFootBc.setOnClickListener(null);
    viewFootBc = null;
    viewTxtTe.setOnClickListener(null);
    viewTxtTe = null;
    viewLayLd.setOnClickListener(null);
    viewLayLd = null;
    viewFootNa.setOnClickListener(null);
    viewFootNa = null;
    viewFootNe.setOnClickListener(null);
    viewFootNe = null;
    viewTxtTf.setOnClickListener(null);
    viewTxtTf = null;
  }
}
