/*
 * Wires FancyTopaHolder to its item layout. It assigns the holder's view fields and registers
 * debounced click listeners on the five ids listed in the holder's @OnClick, each forwarding to
 * onClick. The three tab texts serve as both fields and click targets, while lay_lg and lay_lh are
 * looked up only for clicks and never stored on the holder. Every clickable view is also kept here
 * so unbind can detach its listener after nulling the fields. Lookups throw on a missing id or
 * wrong type, and unbind throws on a second call.
 */
package com.ixdatro.ystxshop.holder.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyTopaHolder_ViewBinding implements Unbinder {
  private FancyTopaHolder target;

  /**
   * References to the click targets, held only so unbind can remove their listeners.
   */
  private View txtOView;
  private View txtPView;
  private View txtQView;
  private View layGView;
  private View layHView;

  @UiThread
  public FancyTopaHolder_ViewBinding(final FancyTopaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewO = Utils.findRequiredView(source, R.id.lay_lo, "field 'mViewO'");
    target.mLineI = Utils.findRequiredView(source, R.id.lay_ni, "field 'mLineI'");
    target.mLineJ = Utils.findRequiredView(source, R.id.lay_nj, "field 'mLineJ'");
    target.mLineK = Utils.findRequiredView(source, R.id.lay_nk, "field 'mLineK'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    View view;
    // One lookup serves both roles; castView then checks that the same view is a TextView before
    // assigning mTextO.
    view = Utils.findRequiredView(source, R.id.txt_to, "field 'mTextO' and method 'onClick'");
    target.mTextO = Utils.castView(view, R.id.txt_to, "field 'mTextO'", TextView.class);
    txtOView = view;
    // Rapid repeat taps are dropped; the rest reach onClick with the tapped view, whose id selects
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tp, "field 'mTextP' and method 'onClick'");
    target.mTextP = Utils.castView(view, R.id.txt_tp, "field 'mTextP'", TextView.class);
    txtPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tq, "field 'mTextQ' and method 'onClick'");
    target.mTextQ = Utils.castView(view, R.id.txt_tq, "field 'mTextQ'", TextView.class);
    txtQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No holder field exists for lay_lg, so the view is kept only in layGView.
    view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
    layGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    layHView = view;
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
    FancyTopaHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of reaching the
    // already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewO = null;
    target.mLineI = null;
    target.mLineJ = null;
    target.mLineK = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextN = null;
    target.mTextO = null;
    target.mTextP = null;
    target.mTextQ = null;

    // Detaching each listener removes the anonymous class's reference to the holder. All five
    // views were assigned in the constructor, so none is null on the first unbind.
    txtOView.setOnClickListener(null);
    txtOView = null;
    txtPView.setOnClickListener(null);
    txtPView = null;
    txtQView.setOnClickListener(null);
    txtQView = null;
    layGView.setOnClickListener(null);
    layGView = null;
    layHView.setOnClickListener(null);
    layHView = null;
  }
}
