/*
 * Looks up the seven views YosdTopaHolder reads and stores them in its fields; it attaches no
 * click listener, since the holder sets its own on mViewC during bindTo. unbind nulls those fields
 * and throws on a second call.
 */
package com.ixdatro.ystxshop.holder.yoto.yosd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YosdTopaHolder_ViewBinding implements Unbinder {
  private YosdTopaHolder target;

  @UiThread
  public YosdTopaHolder_ViewBinding(YosdTopaHolder target, View source) {
    this.target = target;

    // Each lookup throws with its quoted description if the id is absent from the inflated row, so
    // a mismatched layout fails as soon as the binding is built.
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextN = Utils.findRequiredViewAsType(source, R.id.txt_tn, "field 'mTextN'", TextView.class);
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
    target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
    target.mTextQ = Utils.findRequiredViewAsType(source, R.id.txt_tq, "field 'mTextQ'", TextView.class);
    target.mTexsD = Utils.findRequiredViewAsType(source, R.id.txt_sd, "field 'mTexsD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YosdTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewC = null;
    target.mTextM = null;
    target.mTextN = null;
    target.mTextO = null;
    target.mTextP = null;
    target.mTextQ = null;
    target.mTexsD = null;
  }
}
