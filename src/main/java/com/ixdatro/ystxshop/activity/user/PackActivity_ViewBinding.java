/*
 * Binds PackActivity's five view fields and routes clicks from bar_lb, txt_tg and txt_th to its
 * onClick, whose switch decides between closing and sharing. The txt_tg and txt_th views are found
 * only for their listeners and are tracked only here. unbind nulls the fields, detaches the three
 * listeners and may run once.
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

public class PackActivity_ViewBinding implements Unbinder {
  private PackActivity target;

  /**
   * Views with listeners are held so unbind can clear them; txt_tg and txt_th have no field in the
   * activity.
   */
  private View barLbView;
  private View txtTgView;
  private View txtThView;

  @UiThread
  public PackActivity_ViewBinding(PackActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackActivity_ViewBinding(final PackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, naming the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoF = Utils.findRequiredViewAsType(source, R.id.img_if, "field 'mLogoF'", ImageView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    // Clicks are debounced before reaching onClick, which keeps a fast double tap from starting
    // two share actions.
    view = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
    txtTgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
    txtThView = view;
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
    PackActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLb = null;
    target.mBarTa = null;
    target.mViewB = null;
    target.mLogoF = null;
    target.mTextF = null;

    // Detaching the listeners drops the references they hold to the activity.
    barLbView.setOnClickListener(null);
    barLbView = null;
    txtTgView.setOnClickListener(null);
    txtTgView = null;
    txtThView.setOnClickListener(null);
    txtThView = null;
  }
}
