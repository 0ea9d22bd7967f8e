/*
 * ButterKnife-style binder for ShareFragment, built on the base fragment binding. It assigns the
 * bar views and the back-to-top image, and routes clicks on the image and the back button to
 * onClick through debouncing listeners. unbind clears these fields and listeners and then hands
 * off to the base unbind.
 */
package com.ixdatro.ystxshop.activity.level.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class ShareFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
  private ShareFragment target;

  private View topIaView;

  private View barLaView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    // The base binding runs first, so the inherited views are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.top_ia, "field 'mBotIa' and method 'onClick'");
    target.mBotIa = Utils.castView(view, R.id.top_ia, "field 'mBotIa'", ImageView.class);
    topIaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
    barLaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second call throws instead of touching listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarNb = null;
    target.mTitle = null;
    target.mBotIa = null;

    topIaView.setOnClickListener(null);
    topIaView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;

    // The base unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
