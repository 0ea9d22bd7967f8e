/*
 * Looks up every view that ShareMidaHolder's fields need in the inflated row and assigns it, then
 * nulls them all in unbind. findRequiredView and findRequiredViewAsType throw an exception naming
 * the field when an id is absent or has the wrong type. The row layout must therefore contain all
 * eleven ids. No click listener is attached here; the holder sets mTextK's listener itself on each
 * bind.
 */
package com.ixdatro.ystxshop.activity.level.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShareMidaHolder_ViewBinding implements Unbinder {
  private ShareMidaHolder target;

  @UiThread
  public ShareMidaHolder_ViewBinding(ShareMidaHolder target, View source) {
    this.target = target;

    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
    target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMidaHolder target = this.target;
    // A null target marks a binding that was already cleared, so unbind works exactly once per
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mViewE = null;
    target.mLineA = null;
    target.mLogoB = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mTextK = null;
  }
}
