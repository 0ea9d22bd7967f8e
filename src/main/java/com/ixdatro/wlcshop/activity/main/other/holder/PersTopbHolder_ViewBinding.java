/*
 * Binds the coupon holder's card container, image and four text views by id, and releases them in
 * unbind. Each lookup throws, naming the field, if the layout lacks the id, and the AsType lookups
 * also reject a view of another class.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class PersTopbHolder_ViewBinding implements Unbinder {
  private PersTopbHolder target;

  @UiThread
  public PersTopbHolder_ViewBinding(PersTopbHolder target, View source) {
    this.target = target;

    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersTopbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing the fields twice.
    this.target = null;

    target.mViewC = null;
    target.mLogoB = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
  }
}
