/*
 * Connects a CheckMidaHolder to its inflated layout: the constructor resolves five views by id
 * from the source view and stores them in the holder's fields, and unbind releases them. unbind
 * may run only once per binding.
 */
package com.ixdatro.ystxshop.holder.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CheckMidaHolder_ViewBinding implements Unbinder {
  private CheckMidaHolder target;

  @UiThread
  public CheckMidaHolder_ViewBinding(CheckMidaHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so a layout lacking any of these
    // ids fails at construction rather than at bind time.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mNullG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMidaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mNullG = null;
    target.mLogoA = null;
    target.mTextG = null;
    target.mTextH = null;
  }
}
