/*
 * Wires the cart fragment's views to its fields and sends clicks on three views to its single
 * onClick handler, on top of the bindings made by the parent BaseRecyFragment binding. The
 * constructor looks up each view in the source hierarchy and fails at once if a required id is
 * missing or has the wrong type. It keeps the three clickable views in private fields. unbind may
 * run only once: it clears the fragment's fields, removes the listeners from the kept views, then
 * lets the parent release its own bindings.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CartsFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second call is
   * caught.
   */
  private CartsFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View barLcView;

  private View btnBaView;

  private View layLhView;

  @UiThread
  public CartsFragment_ViewBinding(final CartsFragment target, View source) {
    // The parent binds its own fields first, so they are in place before any of this class's.
    super(target, source);

    this.target = target;

    target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
    View view;
    view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
    target.mBarLc = view;
    barLcView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mBarTc = Utils.findRequiredViewAsType(source, R.id.bar_tc, "field 'mBarTc'", TextView.class);
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ba, "field 'mBtnBa' and method 'onClick'");
    // Found as a plain View so the listener can be attached, then cast to Button for the field; a
    // non-Button at btn_ba fails here.
    target.mBtnBa = Utils.castView(view, R.id.btn_ba, "field 'mBtnBa'", Button.class);
    btnBaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay_lh has no field on the fragment and is bound only for its click; all three listeners
    // share one onClick, which must tell views apart by id.
    view = Utils.findRequiredView(source, R.id.lay_lh, "method 'onClick'");
    layLhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartsFragment target = this.target;
    // A second unbind throws rather than clearing state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLa = null;
    target.mBarLc = null;
    target.mBarNa = null;
    target.mBarNb = null;
    target.mTitle = null;
    target.mBarTc = null;
    target.mViewC = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mBtnBa = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    barLcView.setOnClickListener(null);
    barLcView = null;
    btnBaView.setOnClickListener(null);
    btnBaView = null;
    layLhView.setOnClickListener(null);
    layLhView = null;

    // The parent's cleanup runs last, after this class's fields and listeners.
    super.unbind();
  }
}
