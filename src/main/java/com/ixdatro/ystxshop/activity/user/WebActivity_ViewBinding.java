/*
 * Connects WebActivity's annotated fields to views in its layout, and routes back-button clicks to
 * WebActivity.onClick through a debouncing listener. The one-argument constructor looks up views
 * in the activity's decor view. Each lookup is a required one that fails when the id is missing.
 * unbind reverses the work and may run only once.
 */
package com.ixdatro.ystxshop.activity.user;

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

    /**
     * Kept so unbind can remove the click listener after the target's own field has been cleared.
     */
    private View mBarBackView;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        target.mBarContainer = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarContainer'");
        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarBack' and method 'onClick'");
        target.mBarBack = view;
        mBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mStatusBar = Utils.findRequiredView(source, R.id.bar_na, "field 'mStatusBar'");
        target.mBarIcon = Utils.findRequiredViewAsType(source, R.id.bar_ia, "field 'mBarIcon'", ImageView.class);
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_la, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarContainer = null;
        target.mBarBack = null;
        target.mStatusBar = null;
        target.mBarIcon = null;
        target.mBarTitle = null;
        target.mWebView = null;

        // Detaching the listener stops a late click from calling into an activity whose views are
        // already cleared.
        mBarBackView.setOnClickListener(null);
        mBarBackView = null;
    }
}
