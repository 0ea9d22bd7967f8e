/*
 * Assigns FriendTopaHolder's five view fields by id from the inflated item view, and clears them
 * on unbind. findRequiredView and findRequiredViewAsType throw when an id is absent from the
 * layout or the view has another type, so these ids must stay in step with the layout.
 */
package com.ixdatro.ystxshop.holder.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FriendTopaHolder_ViewBinding implements Unbinder {
  private FriendTopaHolder target;

  /**
   * Must run on the UI thread; the quoted third argument of each lookup is only text for the error
   * message.
   */
  @UiThread
  public FriendTopaHolder_ViewBinding(FriendTopaHolder target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mMenuButton = Utils.findRequiredViewAsType(source, R.id.menu_tb, "field 'mMenuB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTopaHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mAvatarView = null;
    target.mNameText = null;
    target.mPhoneText = null;
    target.mMenuButton = null;
  }
}
