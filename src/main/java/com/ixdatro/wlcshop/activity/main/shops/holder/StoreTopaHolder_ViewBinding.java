/*
 * Connects StoreTopaHolder's fields and click handling to the views inside an inflated item, and
 * undoes that on unbind. The constructor looks up each view by id and stores it on the holder. It
 * gives lay_la and btn_ba debounced listeners that forward to the holder's onClick. The two
 * clickable views are also kept here, so unbind can detach their listeners after the holder's
 * fields have been cleared.
 */
package com.ixdatro.wlcshop.activity.main.shops.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class StoreTopaHolder_ViewBinding implements Unbinder {
  private StoreTopaHolder target;

  /**
   * Kept apart from target.mViewA, so the listener can still be removed after unbind sets that
   * field to null.
   */
  private View view2131689632;

  /**
   * btn_ba has no field in the holder, so this is the only reference kept to it.
   */
  private View view2131689642;

  @UiThread
  public StoreTopaHolder_ViewBinding(final StoreTopaHolder target, View source) {
    this.target = target;

    View view;
    // If lay_la is missing from the layout, findRequiredView fails with an error that names the
    // given field and method.
    view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
    target.mViewA = view;
    view2131689632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLineA = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
    target.mLogoD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);
    target.mLogoE = Utils.findRequiredViewAsType(source, R.id.img_ie, "field 'mLogoE'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    view2131689642 = view;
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
    StoreTopaHolder target = this.target;
    // unbind works only once. Clearing target marks the bindings as released, and a second call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLineA = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mLogoC = null;
    target.mLogoD = null;
    target.mLogoE = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;

    view2131689632.setOnClickListener(null);
    view2131689632 = null;
    view2131689642.setOnClickListener(null);
    view2131689642 = null;
  }
}
