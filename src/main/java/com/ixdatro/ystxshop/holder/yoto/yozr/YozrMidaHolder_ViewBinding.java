/*
 * Fills YozrMidaHolder's four view fields from its row layout and nulls them on unbind; it sets no
 * click listener, because the holder adds its own in bindTo.
 */
package com.ixdatro.ystxshop.holder.yoto.yozr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YozrMidaHolder_ViewBinding implements Unbinder {
  private YozrMidaHolder target;

  @UiThread
  public YozrMidaHolder_ViewBinding(YozrMidaHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent; the
    // ImageView and TextView lookups also check the view's type.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoD = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'mLogoD'", ImageView.class);
    target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YozrMidaHolder target = this.target;
    // Throws when unbind is called again after the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mLogoD = null;
    target.mTextH = null;
    target.mTextI = null;
  }
}
