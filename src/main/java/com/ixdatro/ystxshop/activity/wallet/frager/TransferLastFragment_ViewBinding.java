/*
 * Attaches the views of a TransferLastFragment layout to that fragment's fields and sends clicks
 * on four of them to its onClick, then undoes all of it in unbind. The constructor looks up each
 * view by id in the source view, checking the expected widget type where a field needs one, so a
 * missing or mistyped view fails at bind time rather than later. The four clickable views are also
 * kept in this object's own fields, because unbind needs them to detach listeners after it has
 * cleared the fragment's fields. Construct once per view, then call unbind exactly once.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TransferLastFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null in unbind, and a null value means the bindings are
   * already cleared.
   */
  private TransferLastFragment target;

  /**
   * The four views that get click listeners, kept only so unbind can remove those listeners.
   */
  private View barTbView;
  private View btnBaView;
  private View btnBbView;
  private View barLaView;

  @UiThread
  public TransferLastFragment_ViewBinding(final TransferLastFragment target, View source) {
    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of bar_tb.
    view = Utils.findRequiredView(source, R.id.bar_tb, "field 'mBarTb' and method 'onClick'");
    target.mBarTb = Utils.castView(view, R.id.bar_tb, "field 'mBarTb'", TextView.class);
    barTbView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked view to
    // the fragment's single onClick, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mEditEb = Utils.findRequiredViewAsType(source, R.id.edit_eb, "field 'mEditEb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    btnBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bar_la only needs a click handler, so it is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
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
    TransferLastFragment target = this.target;
    // A second unbind throws; clearing this.target right after the check makes any later call fail
    // the same way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views so it does not hold on to a destroyed view
    // hierarchy.
    target.mBarNb = null;
    target.mTitle = null;
    target.mBarTb = null;
    target.mViewA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mEditEa = null;
    target.mEditEb = null;
    target.mBtnBa = null;
    target.mBtnBb = null;

    // Removing the listeners breaks their link back to the fragment they captured before the view
    // references are dropped.
    barTbView.setOnClickListener(null);
    barTbView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    btnBbView.setOnClickListener(null);
    btnBbView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
  }
}
