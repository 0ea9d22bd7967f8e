/*
 * Connects MakeMidcHolder's eleven view fields, namely two layouts, three spacers, one image and
 * five texts, to views under the root view, and clears them on unbind. The constructor must finish
 * before bindTo touches any field. A second unbind throws.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class MakeMidcHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after the first unbind.
   */
  private MakeMidcHolder target;

  @UiThread
  public MakeMidcHolder_ViewBinding(MakeMidcHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
    target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
    target.mNullC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mNullC'");
    // The typed lookups also verify the view class, so an id that points to a non-ImageView or
    // non-TextView fails here.
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy and early null make unbind callable once; a repeat throws
    // IllegalStateException.
    MakeMidcHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to its views; the list must match the
    // lookups above, or a view stays referenced.
    target.mViewA = null;
    target.mViewC = null;
    target.mNullA = null;
    target.mNullB = null;
    target.mNullC = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
  }
}
