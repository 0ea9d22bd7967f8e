/*
 * Connects OrderTopaHolder to its inflated view: the constructor finds each bound ID under source,
 * stores the views into the holder's fields and attaches click listeners that forward to the
 * holder's OnClick, and unbind reverses all of it. Utils.findRequiredView throws with the quoted
 * field description if an ID is missing from the layout, so a layout change fails at bind time
 * rather than on a later click. The views that carry listeners are also kept here so unbind can
 * detach them.
 */
package com.ixdatro.ystxshop.activity.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class OrderTopaHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private OrderTopaHolder target;

  /**
   * Kept only so unbind can remove their listeners; lay_ld has no holder field and is looked up
   * only for its click.
   */
  private View viewLayLe;
  private View viewBtnBa;
  private View viewBtnBb;
  private View viewBtnBc;
  private View viewBtnBd;
  private View viewLayLd;

  @UiThread
  public OrderTopaHolder_ViewBinding(final OrderTopaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    viewLayLe = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE' and method 'OnClick'");
    target.mViewE = viewLayLe;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so rapid repeats such as a double tap do not reach OnClick twice.
    viewLayLe.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
    target.mLineG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mLineG'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextX = Utils.findRequiredViewAsType(source, R.id.txt_tx, "field 'mTextX'", TextView.class);
    target.mTextZ = Utils.findRequiredViewAsType(source, R.id.txt_tz, "field 'mTextZ'", TextView.class);
    viewBtnBa = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'OnClick'");
    // castView checks that the found view is a Button before storing it, and fails with the field
    // description otherwise.
    target.mBtnBa = Utils.castView(viewBtnBa, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    viewBtnBa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    viewBtnBb = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'OnClick'");
    target.mBtnBb = Utils.castView(viewBtnBb, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    viewBtnBb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    viewBtnBc = Utils.findRequiredView(source, R.id.btn_bc, "field 'mBtnBc' and method 'OnClick'");
    target.mBtnBc = Utils.castView(viewBtnBc, R.id.btn_bc, "field 'mBtnBc'", Button.class);
    viewBtnBc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    viewBtnBd = Utils.findRequiredView(source, R.id.btn_bd, "field 'mBtnBd' and method 'OnClick'");
    target.mBtnBd = Utils.castView(viewBtnBd, R.id.btn_bd, "field 'mBtnBd'", Button.class);
    viewBtnBd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    viewLayLd = Utils.findRequiredView(source, R.id.lay_ld, "method 'OnClick'");
    viewLayLd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTopaHolder target = this.target;
    // A second unbind throws instead of silently clearing a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled and every listener detached, so the views no longer hold
    // listeners that reference the holder.
    target.mViewA = null;
    target.mViewE = null;
    target.mNullB = null;
    target.mLineG = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextX = null;
    target.mTextZ = null;
    target.mBtnBa = null;
    target.mBtnBb = null;
    target.mBtnBc = null;
    target.mBtnBd = null;
    target.mLinearLa = null;

    viewLayLe.setOnClickListener(null);
    viewLayLe = null;
    viewBtnBa.setOnClickListener(null);
    viewBtnBa = null;
    viewBtnBb.setOnClickListener(null);
    viewBtnBb = null;
    viewBtnBc.setOnClickListener(null);
    viewBtnBc = null;
    viewBtnBd.setOnClickListener(null);
    viewBtnBd = null;
    viewLayLd.setOnClickListener(null);
    viewLayLd = null;
  }
}
