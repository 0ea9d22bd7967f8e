/*
 * Connects a RentNulbHolder to its inflated layout: the constructor looks up three field views and
 * four clickable views, and unbind releases them. Each click listener forwards to target.onClick.
 * The clickable views are kept in their own fields so unbind can detach their listeners.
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

public class RentNulbHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private RentNulbHolder target;

  private View viewLayLh;

  private View viewLayLi;

  private View viewLayNh;

  private View viewTxtTl;

  @UiThread
  public RentNulbHolder_ViewBinding(final RentNulbHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source and names the field in the
    // message, so a layout missing any of these ids fails here rather than on first use.
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mTextM = Utils.findRequiredViewAsType(source, R.id.txt_tm, "field 'mTextM'", TextView.class);
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    viewLayLh = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread, so a fast double tap runs onClick once.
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

  /**
   * Must run at most once, because a second call throws. Removing the listeners drops the
   * references from the views back to the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    RentNulbHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mTextM = null;
    target.mTextO = null;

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
