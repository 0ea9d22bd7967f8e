/*
 * Looks up each of NearbyTopbHolder's views by id in the inflated row, sends clicks on R.id.lay_ld
 * to the holder's onClick, and undoes all of this on unbind. The clickable view is also kept in a
 * field of this class so unbind can detach its listener.
 */
package com.ixdatro.wlcshop.activity.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class NearbyTopbHolder_ViewBinding implements Unbinder {
  private NearbyTopbHolder target;

  /**
   * The lay_ld view, kept so unbind can remove its click listener.
   */
  private View view2131689640;

  @UiThread
  public NearbyTopbHolder_ViewBinding(final NearbyTopbHolder target, View source) {
    this.target = target;

    View view;
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    // One lookup serves both the mViewD field and the click listener, so the view shown in bindTo
    // is the one that opens the details.
    view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'onClick'");
    target.mViewD = view;
    view2131689640 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has posted back, which
    // limits one tap to a single launch of the details screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // findRequiredView throws if the row layout has no R.id.lay_lf view.
    target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyTopbHolder target = this.target;
    // A second unbind throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mViewD = null;
    target.mViewF = null;
    target.mLogoA = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextE = null;

    // Removing the listener stops the view from holding the holder through the anonymous class.
    view2131689640.setOnClickListener(null);
    view2131689640 = null;
  }
}
