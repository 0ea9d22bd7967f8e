/*
 * Connects an EoosNulaHolder to its inflated row. The constructor stores fifteen views in the
 * holder's fields: five layout views and ten TextViews. It also attaches debouncing click
 * listeners to lay_ld and lay_le that call the holder's onClick. unbind nulls every field,
 * detaches both listeners and may run only once.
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

public class EoosNulaHolder_ViewBinding implements Unbinder {
  private EoosNulaHolder target;

  /**
   * The two click views are kept so that unbind can detach their listeners.
   */
  private View viewLd;
  private View viewLe;

  @UiThread
  public EoosNulaHolder_ViewBinding(final EoosNulaHolder target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception naming the field. This surfaces at bind time any layout
    // that lacks one of the views bindTo writes.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    // The typed lookup also casts each view to TextView, so an id bound to another view class
    // fails here.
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
    // A click on lay_ld reaches onClick, which opens the rule dialog; a click on lay_le opens the
    // wallet screen. Repeat taps are debounced until the main thread re-enables clicks.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    viewLd = view;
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
    EoosNulaHolder target = this.target;
    // target is the guard against a second unbind: it is checked and then cleared before the
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewB = null;
    target.mViewC = null;
    target.mViewH = null;
    target.mNullA = null;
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

    // Detaching the listeners drops their captured reference to the holder once the row is
    // released.
    viewLd.setOnClickListener(null);
    viewLd = null;
    viewLe.setOnClickListener(null);
    viewLe = null;
  }
}
