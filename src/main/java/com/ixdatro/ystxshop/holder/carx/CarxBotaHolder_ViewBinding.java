/*
 * ButterKnife binding for CarxBotaHolder. The constructor finds the three bound views by id in the
 * inflated row and assigns them to the holder's fields, throwing if an id is missing. unbind nulls
 * those fields and can succeed only once.
 */
package com.ixdatro.ystxshop.holder.carx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class CarxBotaHolder_ViewBinding implements Unbinder {
  private CarxBotaHolder target;

  @UiThread
  public CarxBotaHolder_ViewBinding(CarxBotaHolder target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredView(source, R.id.lay_la, "field 'mContentView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.lay_na, "field 'mEmptyView'");
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarxBotaHolder target = this.target;
    // target is nulled by the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mEmptyView = null;
    target.mGridView = null;
  }
}
