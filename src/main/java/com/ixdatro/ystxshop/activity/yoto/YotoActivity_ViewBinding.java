/*
 * Looks up lay_la and group_a under the source view and assigns them to YotoActivity's fields;
 * when only the activity is given, the source is its window's decor view. No listeners are
 * attached, so unbind only nulls the two fields, and it throws if called again after the bindings
 * are cleared.
 */
package com.ixdatro.ystxshop.activity.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoActivity_ViewBinding implements Unbinder {
  private YotoActivity target;

  @UiThread
  public YotoActivity_ViewBinding(YotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YotoActivity_ViewBinding(YotoActivity target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    // Throws if group_a is missing or is not a RadioGroup.
    target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mGroupA = null;
  }
}
