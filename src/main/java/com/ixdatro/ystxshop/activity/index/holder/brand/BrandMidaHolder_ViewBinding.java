/*
 * Connects BrandMidaHolder to its inflated view. It looks up the image, the text fields and the
 * lay_la row, and routes clicks on lay_la and lay_na to the holder's onClick through debouncing
 * listeners. A missing or wrongly typed view makes construction throw. Both clickable views are
 * kept here so that unbind can detach their listeners after clearing the holder's fields.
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

public class BrandMidaHolder_ViewBinding implements Unbinder {
  private BrandMidaHolder target;

  /**
   * The same view as target.mViewA, held here only so unbind can remove its listener.
   */
  private View mViewA;

  /**
   * lay_na has no field in the holder, so this is the only reference kept for detaching its
   * listener.
   */
  private View mViewB;

  @UiThread
  public BrandMidaHolder_ViewBinding(final BrandMidaHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
    target.mViewA = view;
    this.mViewA = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap triggers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_na, "method 'onClick'");
    this.mViewB = view;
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
    BrandMidaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mTextA = null;
    target.mTextB = null;
    target.mTextC = null;

    // Removing the listeners stops these views from calling onClick on a holder whose fields are
    // now null.
    this.mViewA.setOnClickListener(null);
    this.mViewA = null;
    this.mViewB.setOnClickListener(null);
    this.mViewB = null;
  }
}
