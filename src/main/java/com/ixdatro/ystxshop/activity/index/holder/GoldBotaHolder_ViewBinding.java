/*
 * Butter Knife binding for GoldBotaHolder: the constructor finds two plain views, one ImageView
 * and three TextViews under the holder's root view and writes them into its fields, and unbind
 * sets those fields back to null.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoldBotaHolder_ViewBinding implements Unbinder {

  private GoldBotaHolder target;

  @UiThread
  public GoldBotaHolder_ViewBinding(GoldBotaHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the inflated layout
    // lacks that id, so the layout must contain every id used here.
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
    GoldBotaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewC = null;
    target.mLineA = null;
    target.mLogoB = null;
    target.mTextK = null;
    target.mTextL = null;
    target.mTextM = null;
  }

}
