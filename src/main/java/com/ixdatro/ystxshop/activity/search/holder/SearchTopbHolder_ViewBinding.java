/*
 * Binds SearchTopbHolder's fields to its row views and routes taps on txt_tc to the holder's
 * onClick. The constructor looks up every id as required, so a missing id or a wrong view type
 * fails at once. unbind nulls the fields and removes the click listener, and it may run only once.
 */
package com.ixdatro.ystxshop.activity.search.holder;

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

public class SearchTopbHolder_ViewBinding implements Unbinder {
  private SearchTopbHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131231359;

  @UiThread
  public SearchTopbHolder_ViewBinding(final SearchTopbHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mNames = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNames'", TextView.class);
    target.mSales = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mSales'", TextView.class);
    target.mLinearGoods = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
    view2131231359 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid double tap
    // opens the store page once.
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
    SearchTopbHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mNames = null;
    target.mSales = null;
    target.mLinearGoods = null;

    // Removing the listener ends the view's reference back to the holder through the anonymous
    // listener, which captures target.
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
  }
}
