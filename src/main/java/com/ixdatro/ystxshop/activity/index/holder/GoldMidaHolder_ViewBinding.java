/*
 * Butter Knife binding for GoldMidaHolder: the constructor finds three plain views, one ImageView,
 * one TextView and the LinearLayout under the holder's root view and writes them into its fields,
 * and unbind nulls those fields.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoldMidaHolder_ViewBinding implements Unbinder {

  private GoldMidaHolder target;

  @UiThread
  public GoldMidaHolder_ViewBinding(GoldMidaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    // This container gets its rows rebuilt by GoldMidaHolder at position 0, so linear_la must
    // resolve to a LinearLayout or the cast fails.
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldMidaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewB = null;
    target.mViewD = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mLinearLa = null;
  }

}
