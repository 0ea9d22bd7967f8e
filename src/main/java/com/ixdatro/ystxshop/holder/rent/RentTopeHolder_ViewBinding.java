/*
 * Connects RentTopeHolder's twelve fields and its onClick to views in the item layout by id, and
 * clears them in unbind. Two views, lay_lk and txt_sa, are both fields and click sources. Each is
 * looked up once, stored in its field, and given a debouncing listener that forwards to
 * target.onClick, which picks the action by id. The other ten fields are plain lookups that throw
 * if the id is missing.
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

public class RentTopeHolder_ViewBinding implements Unbinder {
  private RentTopeHolder target;

  /**
   * Held only so unbind can detach the listeners from these two views.
   */
  private View viewLayLk;
  private View viewTxtSa;

  @UiThread
  public RentTopeHolder_ViewBinding(final RentTopeHolder target, View source) {
    this.target = target;

    View view;
    target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
    // lay_lk is kept as a plain View, so any widget type works for mViewK. txt_sa, by contrast,
    // goes through castView and must be a TextView.
    view = Utils.findRequiredView(source, R.id.lay_lk, "field 'mViewK' and method 'onClick'");
    target.mViewK = view;
    viewLayLk = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so one tap
    // opens one ZestActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewO = Utils.findRequiredView(source, R.id.lay_lo, "field 'mViewO'");
    target.mViewP = Utils.findRequiredView(source, R.id.lay_lp, "field 'mViewP'");
    target.mTextO = Utils.findRequiredViewAsType(source, R.id.txt_to, "field 'mTextO'", TextView.class);
    target.mTextP = Utils.findRequiredViewAsType(source, R.id.txt_tp, "field 'mTextP'", TextView.class);
    target.mTextQ = Utils.findRequiredViewAsType(source, R.id.txt_tq, "field 'mTextQ'", TextView.class);
    target.mTextT = Utils.findRequiredViewAsType(source, R.id.txt_tt, "field 'mTextT'", TextView.class);
    target.mTextU = Utils.findRequiredViewAsType(source, R.id.txt_tu, "field 'mTextU'", TextView.class);
    target.mTextV = Utils.findRequiredViewAsType(source, R.id.txt_tv, "field 'mTextV'", TextView.class);
    target.mTextY = Utils.findRequiredViewAsType(source, R.id.txt_ty, "field 'mTextY'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_sa, "field 'mTexsA' and method 'onClick'");
    target.mTexsA = Utils.castView(view, R.id.txt_sa, "field 'mTexsA'", TextView.class);
    viewTxtSa = view;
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
    RentTopeHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewB = null;
    target.mViewK = null;
    target.mViewO = null;
    target.mViewP = null;
    target.mTextO = null;
    target.mTextP = null;
    target.mTextQ = null;
    target.mTextT = null;
    target.mTextU = null;
    target.mTextV = null;
    target.mTextY = null;
    target.mTexsA = null;

    // Removing the two listeners ends their references to the old holder.
    viewLayLk.setOnClickListener(null);
    viewLayLk = null;
    viewTxtSa.setOnClickListener(null);
    viewTxtSa = null;
  }
}
