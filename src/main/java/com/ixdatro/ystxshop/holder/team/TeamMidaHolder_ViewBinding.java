/*
 * Looks up TeamMidaHolder's eight view fields by id in the inflated row and nulls them on unbind.
 * No click listeners are attached, so unbind only clears fields. Each lookup throws while the
 * binding is built if the layout lacks the id or, for typed fields, holds a view of another class.
 */
package com.ixdatro.ystxshop.holder.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamMidaHolder_ViewBinding implements Unbinder {
  private TeamMidaHolder target;

  @UiThread
  public TeamMidaHolder_ViewBinding(TeamMidaHolder target, View source) {
    this.target = target;

    // lay_la, lay_ld and lay_na are bound as plain View, so any view class in the layout is
    // accepted for them.
    target.mContainer = Utils.findRequiredView(source, R.id.lay_la, "field 'mContainer'");
    target.mBackgroundView = Utils.findRequiredView(source, R.id.lay_ld, "field 'mBackgroundView'");
    target.mDivider = Utils.findRequiredView(source, R.id.lay_na, "field 'mDivider'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mAvatar'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNameText'", TextView.class);
    target.mRelationText = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mRelationText'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTimeText'", TextView.class);
    target.mPointText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mPointText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMidaHolder target = this.target;
    // target is cleared first, so a second call throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBackgroundView = null;
    target.mDivider = null;
    target.mAvatar = null;
    target.mNameText = null;
    target.mRelationText = null;
    target.mTimeText = null;
    target.mPointText = null;
  }
}
