/*
 * Connects BankTopaHolder to its item view: the constructor finds each annotated view by id, and
 * txt_tb serves as both the mTextB field and the click target forwarded to target.onClick. unbind
 * clears the fields and the listener and may be called only once.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BankTopaHolder_ViewBinding implements Unbinder {
  private BankTopaHolder target;

  private View viewTb;

  @UiThread
  public BankTopaHolder_ViewBinding(final BankTopaHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
    target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
    viewTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankTopaHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewD = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;

    // Detaching the listener stops clicks from reaching the holder after its fields are nulled.
    viewTb.setOnClickListener(null);
    viewTb = null;
  }
}
