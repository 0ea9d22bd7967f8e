/*
 * Wires an IndexMidbHolder to its layout: the constructor looks up seven views in the source view
 * by id and stores them in the holder's fields, and unbind clears those same fields.
 * findRequiredView fills the plain View fields, while findRequiredViewAsType also checks that the
 * view is an ImageView or TextView. A missing id or a wrong type fails with an exception whose
 * text names the field.
 */
package com.ixdatro.ystxshop.holder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexMidbHolder_ViewBinding implements Unbinder {
  private IndexMidbHolder target;

  @UiThread
  public IndexMidbHolder_ViewBinding(IndexMidbHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mNullG'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMidbHolder target = this.target;
    // A binding can be cleared only once: the target is nulled just below, so a second unbind call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mNullA = null;
    target.mNullG = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextD = null;
  }
}
