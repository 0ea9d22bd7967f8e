/*
 * Connects a RentTopaHolder to its inflated layout: the constructor assigns four field views and
 * attaches click listeners to four other views, each forwarding to target.onClick. unbind clears
 * the fields and detaches the listeners. The holder's click routing in onClick depends on these
 * listeners passing the tapped view through unchanged.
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

public class RentTopaHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is nulled by unbind so that a repeated unbind can be detected.
   */
  private RentTopaHolder target;

  private View viewTxtTe;

  private View viewTxtTf;

  private View viewTxtTh;

  private View viewTxtTi;

  @UiThread
  public RentTopaHolder_ViewBinding(final RentTopaHolder target, View source) {
    this.target = target;

    View view;
    // The two plain views use findRequiredView, and the text fields use findRequiredViewAsType,
    // which also throws when the found view is not a TextView.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    // None of the four tap targets is a holder field, so each view is kept only here, for unbind.
    // The debouncing listener lets one click through per main-thread cycle.
    view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
    viewTxtTe = view;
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
    view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
    viewTxtTh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
    viewTxtTi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the holder's four view fields and the four listeners. Because target is nulled first, a
   * repeated call throws instead of running again on null views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RentTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewE = null;
    target.mTextA = null;
    target.mTextD = null;

    viewTxtTe.setOnClickListener(null);
    viewTxtTe = null;
    viewTxtTf.setOnClickListener(null);
    viewTxtTf = null;
    viewTxtTh.setOnClickListener(null);
    viewTxtTh = null;
    viewTxtTi.setOnClickListener(null);
    viewTxtTi = null;
  }
}
