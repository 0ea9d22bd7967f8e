/*
 * Binds the six view fields of a SearchTopaHolder from its inflated layout and clears them on
 * unbind. The constructor looks up each view by id and fails if a required one is missing; unbind
 * may run only once.
 */
package com.ixdatro.wlcshop.activity.search.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class SearchTopaHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private SearchTopaHolder target;

  @UiThread
  public SearchTopaHolder_ViewBinding(SearchTopaHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in source; the string names the field in that
    // error.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    // The AsType variant also checks the view's class, so a wrong view type under img_ia fails at
    // bind time rather than later.
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mNames = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNames'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mPrice'", TextView.class);
    target.mSales = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mSales'", TextView.class);
    target.mAsset = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mAsset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the exception above.
    this.target = null;

    // After this the holder's view fields are null, so no code may use them once unbind has run.
    target.mViewA = null;
    target.mLogoA = null;
    target.mNames = null;
    target.mPrice = null;
    target.mSales = null;
    target.mAsset = null;
  }
}
