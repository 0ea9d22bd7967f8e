/*
 * Connects WebActivity to its layout by finding each required view id in a source view and storing
 * it in the activity's fields. It also routes taps on the two toolbar targets to
 * WebActivity.onClick. The one-argument constructor uses the window's decor view as the source.
 * unbind undoes all of this and can run only once.
 */
package com.ixdatro.ystxshop.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View barLbView;
  private View barLaView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the whole window's view tree, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in the
    // message.
    target.mBarLm = Utils.findRequiredView(source, R.id.bar_lm, "field 'mBarLm'");
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // A debouncing listener collapses rapid repeat taps into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
    target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_la, "field 'mWebView'", WebView.class);
    // bar_la is wired only for clicks; no field keeps it, so the view is held here for unbinding.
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
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLm = null;
    target.mBarLb = null;
    target.mBarIb = null;
    target.mTitle = null;
    target.mLineA = null;
    target.mWebView = null;

    // Removing the listeners drops their references to the activity.
    barLbView.setOnClickListener(null);
    barLbView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
  }
}
