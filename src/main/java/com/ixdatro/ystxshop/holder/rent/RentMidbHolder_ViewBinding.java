/*
 * Connects RentMidbHolder to its inflated item. It assigns six view fields by id and attaches one
 * click listener to each of four text views, all routing to the holder's onClick. The views with
 * listeners are kept so unbind can detach them, and a second unbind throws.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentMidbHolder_ViewBinding implements Unbinder {
  private RentMidbHolder target;

  /**
   * One field per click target; unbind uses them to remove the listeners.
   */
  private View view2131231360;

  private View view2131231361;

  private View view2131231362;

  private View view2131231365;

  @UiThread
  public RentMidbHolder_ViewBinding(final RentMidbHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so an absent id throws when the binding is created.
    target.mRootView = Utils.findRequiredView(source, R.id.lay_la, "field 'mRootView'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mAvatar'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNameText'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mPhoneText'", TextView.class);
    target.mUidText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mUidText'", TextView.class);
    // txt_td serves as both a field and a click target, so one lookup feeds both: castView checks
    // its type for mLevelText, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.txt_td, "field 'mLevelText' and method 'onClick'");
    target.mLevelText = Utils.castView(view, R.id.txt_td, "field 'mLevelText'", TextView.class);
    view2131231360 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so one double tap does not open the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other three targets are click-only and have no matching field in the holder.
    view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
    view2131231365 = view;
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
    RentMidbHolder target = this.target;
    // Clearing target first makes any later unbind call fail at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mAvatar = null;
    target.mNameText = null;
    target.mPhoneText = null;
    target.mUidText = null;
    target.mLevelText = null;

    // Each listener is removed before its field is nulled, so the views stop referring to the
    // holder.
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
  }
}
