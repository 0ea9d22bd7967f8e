/*
 * Attaches the views of a TransferMallFragment layout to its nine view fields and sends clicks on
 * btn_bb and bar_la to its onClick, matching the ids that method handles. Each lookup checks that
 * the view exists, and checks its type where the field needs a specific widget, so a layout
 * mismatch fails at bind time. unbind clears the fields and both listeners, and it throws if it is
 * called a second time.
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

public class TransferMallFragment_ViewBinding implements Unbinder {
  private TransferMallFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View btnBbView;
  private View barLaView;

  @UiThread
  public TransferMallFragment_ViewBinding(final TransferMallFragment target, View source) {
    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // Looked up as a plain View because the fragment only changes its visibility.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);
    target.mEditEd = Utils.findRequiredViewAsType(source, R.id.edit_ed, "field 'mEditEd'", EditText.class);
    target.mEditEe = Utils.findRequiredViewAsType(source, R.id.edit_ee, "field 'mEditEe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bb, "field 'mBtnBb' and method 'onClick'");
    target.mBtnBb = Utils.castView(view, R.id.btn_bb, "field 'mBtnBb'", Button.class);
    btnBbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bar_la gets a click listener but no fragment field.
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
    TransferMallFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mViewB = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mEditEc = null;
    target.mEditEd = null;
    target.mEditEe = null;
    target.mBtnBb = null;

    // Removing the listeners releases their captured reference to the fragment.
    btnBbView.setOnClickListener(null);
    btnBbView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
  }
}
