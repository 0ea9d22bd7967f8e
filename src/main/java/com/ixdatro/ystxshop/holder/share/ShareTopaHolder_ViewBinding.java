/*
 * Connects ShareTopaHolder's five view fields to the row layout by id and clears them on unbind.
 * The constructor runs on the UI thread against the inflated row. unbind may run only once for
 * each binding.
 */
package com.ixdatro.ystxshop.holder.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShareTopaHolder_ViewBinding implements Unbinder {
  private ShareTopaHolder target;

  @UiThread
  public ShareTopaHolder_ViewBinding(ShareTopaHolder target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field, if source lacks the id. The typed lookups also
    // throw if the view is not of the given class, so a layout change fails when the row is bound.
    target.mItemView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mItemView'");
    target.mLogoImage = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mNameText'", TextView.class);
    target.mNumText = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mNumText'", TextView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mPriceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTopaHolder target = this.target;
    // target is nulled before the fields, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mLogoImage = null;
    target.mNameText = null;
    target.mNumText = null;
    target.mPriceText = null;
  }
}
