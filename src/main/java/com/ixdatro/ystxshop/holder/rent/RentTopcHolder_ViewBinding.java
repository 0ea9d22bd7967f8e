/*
 * Connects RentTopcHolder's three display fields and its onClick to views in the inflated item,
 * looked up by id in the constructor, and undoes all of it in unbind. Each of four clickable views
 * gets a debouncing listener that passes the tapped view to target.onClick, where the id picks the
 * action. The constructor must run before the holder binds data, because bindTo and the click
 * handlers read these fields.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentTopcHolder_ViewBinding implements Unbinder {
  private RentTopcHolder target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View viewLayLh;
  private View viewLayLi;
  private View viewLayNh;
  private View viewTxtTl;

  @UiThread
  public RentTopcHolder_ViewBinding(final RentTopcHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is missing from the
    // layout. A layout edit that drops an id therefore fails when the holder is built, not later
    // at bind.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    viewLayLh = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // with the first one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_li, "method 'onClick'");
    viewLayLi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nh, "method 'onClick'");
    viewLayNh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tl, "method 'onClick'");
    viewTxtTl = view;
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
    RentTopcHolder target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextM = null;
    target.mTextO = null;

    // Removing the listeners drops the anonymous classes' references to the holder, so these views
    // no longer keep it reachable.
    viewLayLh.setOnClickListener(null);
    viewLayLh = null;
    viewLayLi.setOnClickListener(null);
    viewLayLi = null;
    viewLayNh.setOnClickListener(null);
    viewLayNh = null;
    viewTxtTl.setOnClickListener(null);
    viewTxtTl = null;
  }
}
