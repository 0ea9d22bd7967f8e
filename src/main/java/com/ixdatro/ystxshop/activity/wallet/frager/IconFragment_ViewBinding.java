/*
 * Binds IconFragment's title bar views and the empty_ia image into its fields and routes clicks on
 * empty_ia and bar_la to the fragment's onClick(View). unbind clears those fields, removes both
 * listeners and then calls the base unbind; a second call throws IllegalStateException.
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

public class IconFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private IconFragment target;

  /**
   * Kept only so unbind can remove the two click listeners.
   */
  private View mBotIaView;
  private View mBarLaView;

  @UiThread
  public IconFragment_ViewBinding(final IconFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // empty_ia is looked up once and used both as the mBotIa field, checked to be an ImageView,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.empty_ia, "field 'mBotIa' and method 'onClick'");
    target.mBotIa = Utils.castView(view, R.id.empty_ia, "field 'mBotIa'", ImageView.class);
    mBotIaView = view;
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
    IconFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mBotIa = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the fragment.
    mBotIaView.setOnClickListener(null);
    mBotIaView = null;
    mBarLaView.setOnClickListener(null);
    mBarLaView = null;

    super.unbind();
  }
}
