/*
 * Connects MoneyYeFragment to its layout. The constructor looks up the bar, title and arrow views,
 * stores them in the fragment's fields, and routes clicks on the arrow and on bar_la to onClick
 * through DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses this and may
 * run only once.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class MoneyYeFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private MoneyYeFragment target;

  private View arrowView;
  private View barView;

  @UiThread
  public MoneyYeFragment_ViewBinding(final MoneyYeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBarNa = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNa'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // The arrow view is both a field and a click target, so it is kept in arrowView for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowId' and method 'onClick'");
    target.mArrowId = Utils.castView(view, R.id.arrow_ia, "field 'mArrowId'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bar_la has no field; barView is kept only so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoneyYeFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNa = null;
    target.mTitle = null;
    target.mArrowId = null;

    arrowView.setOnClickListener(null);
    arrowView = null;
    barView.setOnClickListener(null);
    barView = null;

    // Base-class bindings are released after this class's own.
    super.unbind();
  }
}
