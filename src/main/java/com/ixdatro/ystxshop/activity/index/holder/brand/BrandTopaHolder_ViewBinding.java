/*
 * Connects BrandTopaHolder's nine view fields to views in the inflated layout, casting each one to
 * its declared type. Clicks on the four sort tabs go to the holder's onClick through debouncing
 * listeners. Each tab is also kept in a field here so that unbind can detach its listener. unbind
 * clears the holder's fields, then the listeners, and throws if it is called again.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BrandTopaHolder_ViewBinding implements Unbinder {
  private BrandTopaHolder target;

  /**
   * These four mirror the holder's tab fields as plain Views and are used only to remove listeners
   * in unbind.
   */
  private View mTextH;

  private View mTextI;

  private View mTextJ;

  private View mTextK;

  @UiThread
  public BrandTopaHolder_ViewBinding(final BrandTopaHolder target, View source) {
    this.target = target;

    View view;
    target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
    target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
    // Looked up once as a View, then cast for the holder; this same object is stored here for the
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_th, "field 'mTextH' and method 'onClick'");
    // castView throws if the view with this id is not a TextView, and names the field in the
    // message.
    target.mTextH = Utils.castView(view, R.id.txt_th, "field 'mTextH'", TextView.class);
    this.mTextH = view;
    // All four tabs share one handler, and the holder's onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ti, "field 'mTextI' and method 'onClick'");
    target.mTextI = Utils.castView(view, R.id.txt_ti, "field 'mTextI'", TextView.class);
    this.mTextI = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tj, "field 'mTextJ' and method 'onClick'");
    target.mTextJ = Utils.castView(view, R.id.txt_tj, "field 'mTextJ'", TextView.class);
    this.mTextJ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tk, "field 'mTextK' and method 'onClick'");
    target.mTextK = Utils.castView(view, R.id.txt_tk, "field 'mTextK'", TextView.class);
    this.mTextK = view;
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
    BrandTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call fails the check above.
    this.target = null;

    target.mViewC = null;
    target.mLogoB = null;
    target.mTextE = null;
    target.mTextF = null;
    target.mTextG = null;
    target.mTextH = null;
    target.mTextI = null;
    target.mTextJ = null;
    target.mTextK = null;

    // Detaching the listeners keeps the tabs from calling onClick on a holder whose view fields
    // are now null.
    this.mTextH.setOnClickListener(null);
    this.mTextH = null;
    this.mTextI.setOnClickListener(null);
    this.mTextI = null;
    this.mTextJ.setOnClickListener(null);
    this.mTextJ = null;
    this.mTextK.setOnClickListener(null);
    this.mTextK = null;
  }
}
