/*
 * Looks up the views the holder needs in its inflated row, stores lay_la in mViewA and routes
 * lay_le taps through a debouncing listener to the holder's onClick; unbind undoes both and may be
 * called only once.
 */
package com.ixdatro.ystxshop.holder.yoto.yopp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YoppMidaHolder_ViewBinding implements Unbinder {
  private YoppMidaHolder target;

  private View layLeView;

  @UiThread
  public YoppMidaHolder_ViewBinding(final YoppMidaHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout without
    // lay_le fails as soon as this binding is constructed.
    view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
    layLeView = view;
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
    YoppMidaHolder target = this.target;
    // A second unbind throws; nulling target right after this check is what makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;

    layLeView.setOnClickListener(null);
    layLeView = null;
  }
}
