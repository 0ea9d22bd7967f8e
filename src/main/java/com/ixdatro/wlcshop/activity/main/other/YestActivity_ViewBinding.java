/*
 * Binds YestActivity's lay_la view to mViewA and clears it on unbind. The one-argument constructor
 * searches the window's decor view.
 */
package com.ixdatro.wlcshop.activity.main.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YestActivity_ViewBinding implements Unbinder {
  private YestActivity target;

  @UiThread
  public YestActivity_ViewBinding(YestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YestActivity_ViewBinding(YestActivity target, View source) {
    this.target = target;

    // The lookup throws if lay_la is absent from the source view, and the message names mViewA.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YestActivity target = this.target;
    // unbind may run only once; a second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
  }
}
