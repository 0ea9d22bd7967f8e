/*
 * Connects a RentTopbHolder to its layout: seven field views are found and assigned, and six views
 * get click listeners that forward to target.onClick. unbind reverses both. txt_tq is the one view
 * that is both a field and a click target, so it is found once and used for both roles.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentTopbHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind depends on it.
   */
  private RentTopbHolder target;

  private View viewTxtTq;

  private View viewLayLo;

  private View viewLayLp;

  private View viewLayLq;

  private View viewLayNh;

  private View viewTxtTo;

  @UiThread
  public RentTopbHolder_ViewBinding(final RentTopbHolder target, View source) {
    this.target = target;

    View view;
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
    // txt_tq is looked up once under a message naming both uses. castView then checks that it is a
    // TextView before assigning mTextQ, and the same view object is kept in viewTxtTq for unbind.
    view = Utils.findRequiredView(source, R.id.txt_tq, "field 'mTextQ' and method 'onClick'");
    target.mTextQ = Utils.castView(view, R.id.txt_tq, "field 'mTextQ'", TextView.class);
    viewTxtTq = view;
    // Debouncing ignores a click that arrives before the listener re-enables itself, so a fast
    // double tap on the activation label runs onClick once and posts at most one RentEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining text fields are lookups only; a missing id or a non-TextView throws here.
    target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
    target.mTextS = Utils.findRequiredViewAsType(source, R.id.txt_ts, "field 'mTextS'", TextView.class);
    target.mTextT = Utils.findRequiredViewAsType(source, R.id.txt_tt, "field 'mTextT'", TextView.class);
    target.mTextU = Utils.findRequiredViewAsType(source, R.id.txt_tu, "field 'mTextU'", TextView.class);
    // The remaining five click targets have no holder field. The local view variable is reused,
    // and each view is saved only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.lay_lo, "method 'onClick'");
    viewLayLo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lp, "method 'onClick'");
    viewLayLp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lq, "method 'onClick'");
    viewLayLq = view;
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
    view = Utils.findRequiredView(source, R.id.txt_to, "method 'onClick'");
    viewTxtTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. After the target's seven fields are nulled, each
   * of the six saved views has its listener removed, so no listener keeps the holder reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    RentTopbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextP = null;
    target.mTextQ = null;
    target.mTextR = null;
    target.mTextS = null;
    target.mTextT = null;
    target.mTextU = null;

    viewTxtTq.setOnClickListener(null);
    viewTxtTq = null;
    viewLayLo.setOnClickListener(null);
    viewLayLo = null;
    viewLayLp.setOnClickListener(null);
    viewLayLp = null;
    viewLayLq.setOnClickListener(null);
    viewLayLq = null;
    viewLayNh.setOnClickListener(null);
    viewLayNh = null;
    viewTxtTo.setOnClickListener(null);
    viewTxtTo = null;
  }
}
