/*
 * Connects a FancyLwFragment to its inflated layout. The constructor finds each required view in
 * source and assigns it to the fragment's fields. Clicks on eight views go to target.onClick
 * through debouncing listeners. The click-only views are kept in private fields so that unbind can
 * detach their listeners after it has cleared the fragment's fields. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.AutoTextView;

public class FancyLwFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FancyLwFragment target;

  /**
   * Views that carry a click listener, kept so that unbind can remove the listener again.
   */
  private View barLbView;
  private View layLdView;
  private View layLfView;
  private View layNiView;
  private View txtTkView;
  private View txtTnView;
  private View txtTuView;
  private View txtTvView;

  @UiThread
  public FancyLwFragment_ViewBinding(final FancyLwFragment target, View source) {
    this.target = target;

    View view;
    // bar_lb is both a field and a click source, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener ignores rapid repeat clicks before it forwards the view to the
    // fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails here at bind time and not later.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
    target.mTextS = Utils.findRequiredViewAsType(source, R.id.txt_ts, "field 'mTextS'", TextView.class);
    target.mTextT = Utils.findRequiredViewAsType(source, R.id.txt_tt, "field 'mTextT'", TextView.class);
    target.mAutoA = Utils.findRequiredViewAsType(source, R.id.txt_ua, "field 'mAutoA'", AutoTextView.class);
    // These views have no field in the fragment; they exist here only to deliver clicks.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
    layLfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ni, "method 'onClick'");
    layNiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tk, "method 'onClick'");
    txtTkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tn, "method 'onClick'");
    txtTnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tu, "method 'onClick'");
    txtTuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tv, "method 'onClick'");
    txtTvView = view;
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
    FancyLwFragment target = this.target;
    // Prevents a double unbind, which would otherwise dereference the listener fields that the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextJ = null;
    target.mTextM = null;
    target.mTextR = null;
    target.mTextS = null;
    target.mTextT = null;
    target.mAutoA = null;

    // Detaching each listener drops the view's reference to the fragment, which the anonymous
    // listener holds through target.
    barLbView.setOnClickListener(null);
    barLbView = null;
    layLdView.setOnClickListener(null);
    layLdView = null;
    layLfView.setOnClickListener(null);
    layLfView = null;
    layNiView.setOnClickListener(null);
    layNiView = null;
    txtTkView.setOnClickListener(null);
    txtTkView = null;
    txtTnView.setOnClickListener(null);
    txtTnView = null;
    txtTuView.setOnClickListener(null);
    txtTuView = null;
    txtTvView.setOnClickListener(null);
    txtTvView = null;
  }
}
