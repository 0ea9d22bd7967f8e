/*
 * Binds FavourMessageFragment's title bar, title text and arrow image from the given view, and
 * sends clicks on the arrow and the back button to the fragment's onClick. Each lookup fails with
 * a message naming the field if the view is absent or has another type. unbind clears the fields
 * and both click listeners before the base bindings, and throws IllegalStateException when called
 * a second time.
 */
package com.ixdatro.ystxshop.activity.message.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class FavourMessageFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private FavourMessageFragment target;

  /**
   * Held so unbind can remove the arrow's listener; mBarLaView does the same for the back button.
   */
  private View mArrowIaView;

  private View mBarLaView;

  @UiThread
  public FavourMessageFragment_ViewBinding(final FavourMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
    target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
    mArrowIaView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the arrow scrolls
    // to the top once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    mBarLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FavourMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mArrowIa = null;

    mArrowIaView.setOnClickListener(null);
    mArrowIaView = null;
    mBarLaView.setOnClickListener(null);
    mBarLaView = null;

    super.unbind();
  }
}
