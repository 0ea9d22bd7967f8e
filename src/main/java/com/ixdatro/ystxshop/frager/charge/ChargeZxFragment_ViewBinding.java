/*
 * Binds ChargeZxFragment's fields and click handlers to views found by id in the inflated source
 * view, and undoes both in unbind. The constructor fills six fields on the target and routes
 * clicks on four more views to the target's single onClick. It keeps each clickable view in its
 * own field so unbind can remove the same listener later. After unbind the binding holds no
 * target, so calling unbind a second time throws.
 */
package com.ixdatro.ystxshop.frager.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

public class ChargeZxFragment_ViewBinding implements Unbinder {
  private ChargeZxFragment target;

  private View barLaView;
  private View txtTaView;
  private View txtTbView;
  private View txtTcView;

  @UiThread
  public ChargeZxFragment_ViewBinding(final ChargeZxFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, so the layout must contain all six views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mEditEa = Utils.findRequiredViewAsType(source, R.id.edit_ea, "field 'mEditEa'", EditText.class);
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    target.mMarqueeA = Utils.findRequiredViewAsType(source, R.id.marquee_a, "field 'mMarqueeA'", UPMarqueeView.class);
    // One local is reused for the four click targets, but each view is also kept in its own field
    // because unbind needs that exact instance to detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this one onClick, which must tell them apart by the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ta, "method 'onClick'");
    txtTaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tb, "method 'onClick'");
    txtTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
    txtTcView = view;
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
    // The field is copied and then nulled before anything else is cleared, so a repeated unbind
    // hits the check above instead of clearing fields twice.
    ChargeZxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewA = null;
    target.mLogoA = null;
    target.mEditEa = null;
    target.mLinearLa = null;
    target.mMarqueeA = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable.
    barLaView.setOnClickListener(null);
    barLaView = null;
    txtTaView.setOnClickListener(null);
    txtTaView = null;
    txtTbView.setOnClickListener(null);
    txtTbView = null;
    txtTcView.setOnClickListener(null);
    txtTcView = null;
  }
}
