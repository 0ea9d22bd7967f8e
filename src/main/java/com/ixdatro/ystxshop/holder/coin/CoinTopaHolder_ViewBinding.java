/*
 * Connects a CoinTopaHolder to its inflated layout: five views are stored in the holder, and
 * lay_lf and lay_lg get debouncing click listeners that forward to the holder's onClick. The two
 * clickable views are kept in this binding's own fields so unbind can detach their listeners after
 * clearing the holder's fields.
 */
package com.ixdatro.ystxshop.holder.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.AutoTextView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class CoinTopaHolder_ViewBinding implements Unbinder {
  private CoinTopaHolder target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View mViewF;
  private View mViewG;

  @UiThread
  public CoinTopaHolder_ViewBinding(final CoinTopaHolder target, View source) {
    this.target = target;

    View view;
    target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
    target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");
    target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
    target.mAutoA = Utils.findRequiredViewAsType(source, R.id.txt_ua, "field 'mAutoA'", AutoTextView.class);
    target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
    mViewF = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
    mViewG = view;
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
    CoinTopaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewA = null;
    target.mViewH = null;
    target.mTextA = null;
    target.mAutoA = null;
    target.mGridA = null;

    // Detaching the listeners removes their reference to the holder, which would otherwise stay
    // reachable from these views.
    mViewF.setOnClickListener(null);
    mViewF = null;
    mViewG.setOnClickListener(null);
    mViewG = null;
  }
}
