/*
 * Connects EoosTopaHolder to its inflated item view: the constructor looks up each annotated field
 * by id and puts click listeners on lay_ld and lay_le that forward to target.onClick, and unbind
 * undoes both. It must be built before bindTo touches any field, and unbind may run only once.
 */
package com.ixdatro.ystxshop.activity.wallet.frager.eoos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class EoosTopaHolder_ViewBinding implements Unbinder {
  private EoosTopaHolder target;

  /**
   * Kept only so unbind can detach the listener; lay_ld and lay_le have no fields in the holder.
   */
  private View viewLd;

  private View viewLe;

  @UiThread
  public EoosTopaHolder_ViewBinding(final EoosTopaHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field in the message, when the id
    // is absent from the layout, so cash_mida must contain every id used here.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    // The AsType variant also casts to TextView, so a view of the wrong class fails here rather
    // than at first use.
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    viewLd = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap runs onClick once and opens one dialog or activity.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EoosTopaHolder target = this.target;
    // A second unbind throws; target is cleared before the fields so the guard catches every later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the views once unbound.
    target.mViewA = null;
    target.mViewB = null;
    target.mViewC = null;
    target.mViewH = null;
    target.mNullA = null;
    target.mTextN = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;

    // Removing the listeners stops clicks from reaching a holder whose view fields are now null.
    viewLd.setOnClickListener(null);
    viewLd = null;
    viewLe.setOnClickListener(null);
    viewLe = null;
  }
}
