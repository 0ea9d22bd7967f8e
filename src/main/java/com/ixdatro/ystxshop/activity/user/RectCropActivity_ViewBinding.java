/*
 * Binds RectCropActivity's three views by id and routes clicks on the back bar and the confirm
 * button to its onClick through debouncing listeners. unbind clears the fields and detaches both
 * listeners, and may run only once, since it nulls target and a second call throws.
 */
package com.ixdatro.ystxshop.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RectCropActivity_ViewBinding implements Unbinder {
  private RectCropActivity target;

  private View viewBarLb;

  private View viewBtnBa;

  @UiThread
  public RectCropActivity_ViewBinding(RectCropActivity target) {
    // Uses the decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RectCropActivity_ViewBinding(final RectCropActivity target, View source) {
    this.target = target;

    View view;
    // bar_lb is both a field and a click target, so one lookup fills the field and the view kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    viewBarLb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookups throw if the view at that id is not a TextView or ImageView.
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "method 'onClick'");
    viewBtnBa = view;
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
    RectCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mLogoA = null;

    // Removing the listeners drops the references they hold to the activity.
    viewBarLb.setOnClickListener(null);
    viewBarLb = null;
    viewBtnBa.setOnClickListener(null);
    viewBtnBa = null;
  }
}
