/*
 * Connects the cart store holder to its item layout: four views go into its fields, and the lay_ld
 * view forwards clicks to the holder's onClick. Unbind nulls the fields and detaches that
 * listener, and it may run only once.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CartMidaHolder_ViewBinding implements Unbinder {
  private CartMidaHolder target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View layLdView;

  @UiThread
  public CartMidaHolder_ViewBinding(final CartMidaHolder target, View source) {
    this.target = target;

    View view;
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
    target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
    layLdView = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been
    // dispatched, so one quick double tap does not open the store page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartMidaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mLogoA = null;
    target.mTextC = null;
    target.mLinearLa = null;

    // Detaching the listener stops the view from calling back into a released holder.
    layLdView.setOnClickListener(null);
    layLdView = null;
  }
}
