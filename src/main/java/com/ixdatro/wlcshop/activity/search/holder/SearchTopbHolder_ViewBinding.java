/*
 * Binds SearchTopbHolder's five view fields and routes taps on txt_tc to its onClick, then undoes
 * both on unbind. txtTcView is kept so unbind can remove the click listener it set.
 */
package com.ixdatro.wlcshop.activity.search.holder;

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

  private View txtTcView;

  /**
   * target is final because the anonymous listener below captures it.
   */
  @UiThread
  public SearchTopbHolder_ViewBinding(final SearchTopbHolder target, View source) {
    this.target = target;

    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
    target.mNames = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNames'", TextView.class);
    target.mSales = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mSales'", TextView.class);
    target.mLinearGoods = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearGoods'", LinearLayout.class);
    // The description names the method that needs this view and is used in the error if txt_tc is
    // missing.
    View view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
    txtTcView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind throws above.
    this.target = null;

    target.mViewA = null;
    target.mLogoA = null;
    target.mNames = null;
    target.mSales = null;
    target.mLinearGoods = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // holder; after this, taps on txt_tc do nothing.
    txtTcView.setOnClickListener(null);
    txtTcView = null;
  }
}
