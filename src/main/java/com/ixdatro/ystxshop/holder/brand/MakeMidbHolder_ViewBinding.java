/*
 * Connects MakeMidbHolder's six view fields to views under the root view and clears them on
 * unbind. The constructor must run before bindTo. A second unbind throws.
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

public class MakeMidbHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by the first unbind.
   */
  private MakeMidbHolder target;

  /**
   * Each required lookup throws if the layout lacks the id; the typed lookups also check the view
   * class.
   */
  @UiThread
  public MakeMidbHolder_ViewBinding(MakeMidbHolder target, View source) {
    this.target = target;

    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
    target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields makes any later unbind fail with
    // IllegalStateException.
    MakeMidbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to its views, and bindTo must not be called again.
    target.mViewC = null;
    target.mLineA = null;
    target.mLogoB = null;
    target.mTextK = null;
    target.mTextL = null;
    target.mTextM = null;
  }
}
