/*
 * Connects StoreWeActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id, fails if one is missing, stores it in the activity's field, and
 * routes clicks on bar_lb and bar_la to the activity's onClick. unbind reverses this by nulling
 * the fields and detaching both listeners, and it may run only once.
 */
package com.ixdatro.ystxshop.activity.store;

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

public class StoreWeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private StoreWeActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View barLbView;
  private View barLaView;

  @UiThread
  public StoreWeActivity_ViewBinding(StoreWeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreWeActivity_ViewBinding(final StoreWeActivity target, View source) {
    this.target = target;

    View view;
    target.mBarLm = Utils.findRequiredView(source, R.id.bar_lm, "field 'mBarLm'");
    // bar_lb both fills a field and receives clicks, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
    target.mBarLb = view;
    barLbView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onClick.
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
    // bar_la has no field and is looked up only to attach the click handler.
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
    StoreWeActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLm = null;
    target.mBarLb = null;
    target.mBarIb = null;
    target.mTitle = null;
    target.mLineA = null;
    target.mWebView = null;

    barLbView.setOnClickListener(null);
    barLbView = null;
    barLaView.setOnClickListener(null);
    barLaView = null;
  }
}
