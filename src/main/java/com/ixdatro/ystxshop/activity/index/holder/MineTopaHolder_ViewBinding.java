/*
 * Connects a MineTopaHolder to its layout and wires its click handlers, then undoes both. The
 * constructor stores thirteen looked-up views in the holder's fields. It also attaches a
 * debouncing listener to eight further views, and each listener forwards the clicked view to the
 * holder's onClick, which dispatches on the view id. unbind nulls the holder fields, removes each
 * listener and drops the retained views. unbind must follow the constructor and may run only once.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.AutoTextView;
import com.ixdatro.ystxshop.widget.MZBannerView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class MineTopaHolder_ViewBinding implements Unbinder {
  private MineTopaHolder target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; the holder has no
   * fields for them.
   */
  private View viewLayLb;
  private View viewLayLd;
  private View viewTxtTf;
  private View viewTxtTg;
  private View viewTxtTi;
  private View viewTxtTk;
  private View viewTxtTm;
  private View viewTxtTo;

  @UiThread
  public MineTopaHolder_ViewBinding(final MineTopaHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or, for the AsType
    // form, when the view has another class.
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
    target.mAutoA = Utils.findRequiredViewAsType(source, R.id.txt_ua, "field 'mAutoA'", AutoTextView.class);
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    target.mBannerM = Utils.findRequiredViewAsType(source, R.id.banner_mz, "field 'mBannerM'", MZBannerView.class);
    // The description names the method, so a missing id reports which click binding failed.
    viewLayLb = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
    // DebouncingOnClickListener ignores further taps until a runnable it posts re-enables it, so a
    // quick double tap launches one activity.
    viewLayLb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick; the view passed in carries the id that
        // onClick switches on.
        target.onClick(p0);
      }
    });
    viewLayLd = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    viewLayLd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTxtTf = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
    viewTxtTf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTxtTg = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
    viewTxtTg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTxtTi = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
    viewTxtTi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTxtTk = Utils.findRequiredView(source, R.id.txt_tk, "method 'onClick'");
    viewTxtTk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTxtTm = Utils.findRequiredView(source, R.id.txt_tm, "method 'onClick'");
    viewTxtTm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTxtTo = Utils.findRequiredView(source, R.id.txt_to, "method 'onClick'");
    viewTxtTo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTopaHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the holder.
    this.target = null;

    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextE = null;
    target.mTextH = null;
    target.mTextJ = null;
    target.mTextL = null;
    target.mTextN = null;
    target.mTextP = null;
    target.mAutoA = null;
    target.mGridA = null;
    target.mBannerM = null;

    // Each listener captures the holder, so removing them keeps the views from holding the holder
    // reachable.
    viewLayLb.setOnClickListener(null);
    viewLayLb = null;
    viewLayLd.setOnClickListener(null);
    viewLayLd = null;
    viewTxtTf.setOnClickListener(null);
    viewTxtTf = null;
    viewTxtTg.setOnClickListener(null);
    viewTxtTg = null;
    viewTxtTi.setOnClickListener(null);
    viewTxtTi = null;
    viewTxtTk.setOnClickListener(null);
    viewTxtTk = null;
    viewTxtTm.setOnClickListener(null);
    viewTxtTm = null;
    viewTxtTo.setOnClickListener(null);
    viewTxtTo = null;
  }
}
