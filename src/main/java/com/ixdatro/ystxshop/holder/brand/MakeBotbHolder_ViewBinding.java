/*
 * Connects the fifteen annotated view fields of MakeBotbHolder to views in its inflated goods_c
 * row: five container views, one image and nine text views. unbind clears them again.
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

public class MakeBotbHolder_ViewBinding implements Unbinder {
  private MakeBotbHolder target;

  /**
   * The five containers are found as plain Views. The image and text fields are also checked
   * against their declared class, so a view of the wrong type with a matching id throws instead of
   * failing later. A missing id throws too, with an exception that names the field. Every id bound
   * here must therefore exist in goods_c, whether or not the current branch in bindTo shows it.
   */
  @UiThread
  public MakeBotbHolder_ViewBinding(MakeBotbHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mViewG = Utils.findRequiredView(source, R.id.lay_lg, "field 'mViewG'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
  }

  /**
   * Drops all fifteen references so the row's views are not kept alive through the holder. The
   * target is read and nulled first, so calling unbind twice throws IllegalStateException, and any
   * later access to these fields from the holder would see null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MakeBotbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mViewD = null;
    target.mViewE = null;
    target.mViewF = null;
    target.mViewG = null;
    target.mLogoA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
  }
}
