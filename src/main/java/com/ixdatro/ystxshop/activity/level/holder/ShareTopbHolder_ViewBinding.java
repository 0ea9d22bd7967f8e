/*
 * Assigns ShareTopbHolder's six bound views from the row layout and routes lay_ld clicks to its
 * onClick through a debouncing listener. lay_ld backs no field, so its view is kept in layLdView
 * until unbind detaches it. unbind nulls every field and throws if it is called again.
 */
package com.ixdatro.ystxshop.activity.level.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShareTopbHolder_ViewBinding implements Unbinder {
  private ShareTopbHolder target;

  /**
   * This is the only reference to lay_ld, and unbind needs it to clear the click listener.
   */
  private View layLdView;

  @UiThread
  public ShareTopbHolder_ViewBinding(final ShareTopbHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    // A missing lay_ld throws with the "method 'onClick'" description, because no field is bound
    // to it.
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTopbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;

    // Removing the listener breaks the view's link to the holder through the anonymous class.
    layLdView.setOnClickListener(null);
    layLdView = null;
  }
}
