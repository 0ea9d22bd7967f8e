/*
 * Finds the six views RentMidgHolder uses in its inflated row layout, assigns them to its fields,
 * and clears them on unbind.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentMidgHolder_ViewBinding implements Unbinder {
  private RentMidgHolder target;

  @UiThread
  public RentMidgHolder_ViewBinding(RentMidgHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing. The typed lookups also throw if the view
    // is not the ImageView or TextView that is expected.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLineE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mLineE'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
    target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentMidgHolder target = this.target;
    // target also acts as the bound flag: unbind nulls it first, so a second call throws before
    // touching any field.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    target.mViewB = null;
    target.mLineE = null;
    target.mLogoA = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
  }
}
