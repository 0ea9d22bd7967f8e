/*
 * Looks up the title text, preview surface and back control in the given view tree and assigns
 * them to the activity. The one-argument constructor searches the window's decor view.
 */
package com.ixdatro.ystxshop.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
 * Binds CaptureActivity's views into its fields and routes the clicks named in its @OnClick
 * to it. unbind() clears the fields and detaches the listeners.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View barLaView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mSurface = Utils.findRequiredViewAsType(source, R.id.surface_sa, "field 'mSurface'", SurfaceView.class);
    // The back control is kept only so that unbind can detach its listener; the activity holds no
    // field for it.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so one double tap does not call finish() twice.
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
    CaptureActivity target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarTa = null;
    target.mSurface = null;

    barLaView.setOnClickListener(null);
    barLaView = null;
  }
}
