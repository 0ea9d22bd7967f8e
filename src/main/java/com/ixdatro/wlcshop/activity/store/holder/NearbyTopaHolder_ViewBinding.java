/*
 * Looks up each of NearbyTopaHolder's views by id in the inflated row, routes clicks on
 * R.id.img_ib and R.id.img_ic to the holder's onClick, and undoes all of this on unbind. The two
 * clickable views are kept in fields of this class so unbind can detach their listeners.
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

public class NearbyTopaHolder_ViewBinding implements Unbinder {
  private NearbyTopaHolder target;

  /**
   * Minus button, kept for listener removal.
   */
  private View view2131689658;

  /**
   * Plus button; the holder has no field for it, so this is the only reference kept to it.
   */
  private View view2131689659;

  @UiThread
  public NearbyTopaHolder_ViewBinding(final NearbyTopaHolder target, View source) {
    this.target = target;

    View view;
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    // One lookup serves both the mLogoB field and the click listener, so bindTo's visibility
    // changes and minus clicks act on the same view.
    view = Utils.findRequiredView(source, R.id.img_ib, "field 'mLogoB' and method 'onClick'");
    target.mLogoB = Utils.castView(view, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    view2131689658 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has posted back, which
    // limits one tap to a single count change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    // img_ic is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.img_ic, "method 'onClick'");
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyTopaHolder target = this.target;
    // A second unbind throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mViewD = null;
    target.mLogoA = null;
    target.mLogoB = null;
    target.mTextB = null;
    target.mTextC = null;
    target.mTextD = null;
    target.mTextF = null;

    // Removing the listeners stops the views from holding the holder through the anonymous
    // classes.
    view2131689658.setOnClickListener(null);
    view2131689658 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
  }
}
