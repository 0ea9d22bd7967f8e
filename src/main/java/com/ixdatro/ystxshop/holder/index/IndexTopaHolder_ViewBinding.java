/*
 * Wires an IndexTopaHolder to its layout: the constructor finds the container, logo, grid and
 * banner views by id in the source view and stores them in the holder's fields, and unbind nulls
 * them again. The typed lookups fail with an exception naming the field if a view is missing or is
 * not an ImageView, NoScrollGridView or MXBannerView.
 */
package com.ixdatro.ystxshop.holder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.MXBannerView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class IndexTopaHolder_ViewBinding implements Unbinder {
  private IndexTopaHolder target;

  @UiThread
  public IndexTopaHolder_ViewBinding(IndexTopaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    target.mBannerM = Utils.findRequiredViewAsType(source, R.id.banner_mx, "field 'mBannerM'", MXBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTopaHolder target = this.target;
    // Guards against a second unbind, because the target reference is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mGridA = null;
    target.mBannerM = null;
  }
}
