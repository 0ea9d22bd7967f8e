/*
 * Assigns the fragment's panel and list views from source and routes lay_na clicks to onClick
 * through a debouncing listener. unbind clears the fields, detaches the listener and throws if it
 * is called again.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyMrFragment_ViewBinding implements Unbinder {
  private FancyMrFragment target;

  /**
   * Kept so that unbind can remove its listener; the fragment itself has no field for it.
   */
  private View layNaView;

  @UiThread
  public FancyMrFragment_ViewBinding(final FancyMrFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so only the id is checked and not the type.
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_na, "method 'onClick'");
    layNaView = view;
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
    FancyMrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mRecyA = null;

    // Removing the listener drops this view's reference to the fragment through the anonymous
    // listener.
    layNaView.setOnClickListener(null);
    layNaView = null;
  }
}
