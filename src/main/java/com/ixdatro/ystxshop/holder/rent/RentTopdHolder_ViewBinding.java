/*
 * Connects RentTopdHolder's eleven fields and its onClick to views in the item layout by id, and
 * clears them again in unbind. Each of the four tab TextViews is both a field and a click source.
 * One lookup fills the field, and the same view gets a debouncing listener that passes it to
 * target.onClick. The other seven fields are plain lookups. This binding must finish before
 * bindTo, which writes into all these fields.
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

public class RentTopdHolder_ViewBinding implements Unbinder {
  private RentTopdHolder target;

  /**
   * Kept only so unbind can remove the listeners. The tabs are also held in target's fields, but
   * those are nulled first.
   */
  private View viewTxtTe;
  private View viewTxtTf;
  private View viewTxtTg;
  private View viewTxtTh;

  @UiThread
  public RentTopdHolder_ViewBinding(final RentTopdHolder target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with the quoted description, so the layout and
    // this list of fields must stay in step.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
    target.mLineD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mLineD'");
    target.mLineE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mLineE'");
    target.mLineF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mLineF'");
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    // castView checks that the found view is a TextView and throws with the description if not.
    // Changing the widget type in the layout fails here.
    view = Utils.findRequiredView(source, R.id.txt_te, "field 'mTextE' and method 'onClick'");
    target.mTextE = Utils.castView(view, R.id.txt_te, "field 'mTextE'", TextView.class);
    viewTxtTe = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so one tap runs dataEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tf, "field 'mTextF' and method 'onClick'");
    target.mTextF = Utils.castView(view, R.id.txt_tf, "field 'mTextF'", TextView.class);
    viewTxtTf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tg, "field 'mTextG' and method 'onClick'");
    target.mTextG = Utils.castView(view, R.id.txt_tg, "field 'mTextG'", TextView.class);
    viewTxtTg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_th, "field 'mTextH' and method 'onClick'");
    target.mTextH = Utils.castView(view, R.id.txt_th, "field 'mTextH'", TextView.class);
    viewTxtTh = view;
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
    RentTopdHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLineC = null;
    target.mLineD = null;
    target.mLineE = null;
    target.mLineF = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;

    // Detaching the listeners stops later clicks from reaching a holder whose fields are now null.
    viewTxtTe.setOnClickListener(null);
    viewTxtTe = null;
    viewTxtTf.setOnClickListener(null);
    viewTxtTf = null;
    viewTxtTg.setOnClickListener(null);
    viewTxtTg = null;
    viewTxtTh.setOnClickListener(null);
    viewTxtTh = null;
  }
}
