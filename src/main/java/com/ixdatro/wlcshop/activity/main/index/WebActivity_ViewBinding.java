/*
 * Binds an activity's bar image, title, several layout views and a WebView, and sends taps on
 * bar_lb and bar_la to the activity's onClick. The one-argument form searches the window's decor
 * view. unbind nulls the six fields before it removes both listeners.
 */
package com.ixdatro.wlcshop.activity.main.index;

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

/**
  * Binds the views and click handlers of WebActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View viewBarLa;
    private View viewBarLb;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Delegates to the two-argument constructor with the whole window as root; calling it
        // before the content view is set makes the first lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
        // mBarLb is a plain View, so the found view is stored directly without castView; viewBarLb
        // keeps the same view for unbind.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        viewBarLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
        // The WebView lookup is typed, so a view at web_la that is not a WebView makes it throw.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_la, "field 'mWebView'", WebView.class);
        // bar_la is bound last and only as a click target; no field on the activity refers to it.
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarIb = null;
        target.mBarLb = null;
        target.mNullB = null;
        target.mTitle = null;
        target.mViewF = null;
        target.mWebView = null;

        // Clearing each listener removes the anonymous listener, which captured target, so the
        // views no longer keep the activity reachable.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
        viewBarLb.setOnClickListener(null);
        viewBarLb = null;
    }
}
