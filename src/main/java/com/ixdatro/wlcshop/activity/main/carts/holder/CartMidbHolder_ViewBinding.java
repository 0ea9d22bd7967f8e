/*
 * Binds a CartMidbHolder's row views from an inflated source view, routes their events back to the
 * holder, and undoes all of it in unbind. The constructor looks up each required view by id and
 * casts the typed ones into the holder's fields. It also keeps its own reference to every view
 * that gets a listener, so unbind can detach them later. Five views share the holder's click
 * method through debouncing listeners, and the check box forwards its state changes to changed.
 * unbind can run only once, because it nulls target first and a second call throws.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CartMidbHolder_ViewBinding implements Unbinder {
  private CartMidbHolder target;

  /**
   * These references exist only so unbind can remove listeners; the holder's own fields are
   * cleared separately.
   */
  private View mCountView;
  private View mBoxeAView;
  private View mLayLeView;
  private View mImgIbView;
  private View mImgIcView;
  private View mImgIdView;

  @UiThread
  public CartMidbHolder_ViewBinding(final CartMidbHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mNames = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNames'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mPrice'", TextView.class);
    // The description string goes into the exception Utils raises when source has no view with
    // this id, so a layout missing txt_tc fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mCount' and method 'click'");
    target.mCount = Utils.castView(view, R.id.txt_tc, "field 'mCount'", TextView.class);
    mCountView = view;
    // The debouncing listener filters rapid repeat taps before doClick runs, so a double tap does
    // not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_ca, "field 'mBoxeA' and method 'changed'");
    target.mBoxeA = Utils.castView(view, R.id.box_ca, "field 'mBoxeA'", CheckBox.class);
    mBoxeAView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.changed(p0, p1);
      }
    });
    // Four more views share the same click method, so the holder has to tell them apart by the id
    // of the view it is passed.
    mLayLeView = Utils.findRequiredView(source, R.id.lay_le, "method 'click'");
    mLayLeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    mImgIbView = Utils.findRequiredView(source, R.id.img_ib, "method 'click'");
    mImgIbView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    mImgIcView = Utils.findRequiredView(source, R.id.img_ic, "method 'click'");
    mImgIcView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    mImgIdView = Utils.findRequiredView(source, R.id.img_id, "method 'click'");
    mImgIdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CartMidbHolder target = this.target;
    // A null target means unbind already ran, so this catches a double unbind instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mNames = null;
    target.mPrice = null;
    target.mCount = null;
    target.mBoxeA = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    mCountView.setOnClickListener(null);
    mCountView = null;
    ((CompoundButton) mBoxeAView).setOnCheckedChangeListener(null);
    mBoxeAView = null;
    mLayLeView.setOnClickListener(null);
    mLayLeView = null;
    mImgIbView.setOnClickListener(null);
    mImgIbView = null;
    mImgIcView.setOnClickListener(null);
    mImgIcView = null;
    mImgIdView.setOnClickListener(null);
    mImgIdView = null;
  }
}
