/*
 * Connects WalletTopcHolder to its inflated layout: the constructor finds each view id in source,
 * stores it in the holder's matching field, and attaches listeners that pass clicks to
 * target.onClick for the six ids that onClick handles. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind clears the holder's fields
 * and those listeners, and works once per binding.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class WalletTopcHolder_ViewBinding implements Unbinder {
  private WalletTopcHolder target;

  private View viewI;

  private View viewJ;

  private View viewK;

  private View textH;

  private View layLe;

  private View layLf;

  /**
   * Must run on the UI thread. findRequiredView throws if source lacks an id, putting the quoted
   * description in the message, so the layout must contain every id listed here.
   */
  @UiThread
  public WalletTopcHolder_ViewBinding(final WalletTopcHolder target, View source) {
    this.target = target;

    View view;
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    view = Utils.findRequiredView(source, R.id.lay_li, "field 'mViewI' and method 'onClick'");
    target.mViewI = view;
    viewI = view;
    // DebouncingOnClickListener uses one shared flag: after one click, clicks on any bound view
    // are ignored until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lj, "field 'mViewJ' and method 'onClick'");
    target.mViewJ = view;
    viewJ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lk, "field 'mViewK' and method 'onClick'");
    target.mViewK = view;
    viewK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewL = Utils.findRequiredView(source, R.id.lay_ll, "field 'mViewL'");
    target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
    target.mLineD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mLineD'");
    target.mLineE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mLineE'");
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_th, "field 'mTextH' and method 'onClick'");
    // castView checks that txt_th is a TextView before assigning it; the raw view is kept in textH
    // for unbind.
    target.mTextH = Utils.castView(view, R.id.txt_th, "field 'mTextH'", TextView.class);
    textH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextR = Utils.findRequiredViewAsType(source, R.id.txt_tr, "field 'mTextR'", TextView.class);
    // lay_le and lay_lf have no holder field; they are looked up only to attach the tab listeners
    // and are kept in layLe and layLf for unbind.
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    layLe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
    layLf = view;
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
    WalletTopcHolder target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewC = null;
    target.mViewI = null;
    target.mViewJ = null;
    target.mViewK = null;
    target.mViewL = null;
    target.mLineC = null;
    target.mLineD = null;
    target.mLineE = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mTextK = null;
    target.mTextL = null;
    target.mTextM = null;
    target.mTextR = null;

    // Removing the listeners stops the views from holding the target through the anonymous classes
    // that captured it.
    viewI.setOnClickListener(null);
    viewI = null;
    viewJ.setOnClickListener(null);
    viewJ = null;
    viewK.setOnClickListener(null);
    viewK = null;
    textH.setOnClickListener(null);
    textH = null;
    layLe.setOnClickListener(null);
    layLe = null;
    layLf.setOnClickListener(null);
    layLf = null;
  }
}
