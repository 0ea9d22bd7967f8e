/*
 * Connects CashTopbHolder's five display fields and its five clickable views to the inflated
 * header, routes every click to the holder's single onClick, and undoes all of it on unbind. Each
 * clickable view is kept in its own field so that unbind can detach its listener.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CashTopbHolder_ViewBinding implements Unbinder {
  private CashTopbHolder target;

  /**
   * Kept only so unbind can remove the listener; the holder itself has no field for lay_ld.
   */
  private View viewLd;

  private View viewLe;

  private View viewLf;

  private View viewTc;

  private View viewTd;

  @UiThread
  public CashTopbHolder_ViewBinding(final CashTopbHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    // The five listeners are identical and onClick tells them apart by view id, so a click view
    // added here also needs a case there.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    viewLd = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts after each handled click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    viewLe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
    viewLf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
    viewTc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_td, "method 'onClick'");
    viewTd = view;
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
    CashTopbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mTextB = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into a holder whose fields are null.
    viewLd.setOnClickListener(null);
    viewLd = null;
    viewLe.setOnClickListener(null);
    viewLe = null;
    viewLf.setOnClickListener(null);
    viewLf = null;
    viewTc.setOnClickListener(null);
    viewTc = null;
    viewTd.setOnClickListener(null);
    viewTd = null;
  }
}
