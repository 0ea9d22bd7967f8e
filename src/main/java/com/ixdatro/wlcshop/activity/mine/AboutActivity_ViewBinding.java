/*
 * Looks up AboutActivity's title TextView and its lay_la view, and makes bar_la clickable through
 * a debouncing listener that calls the activity's onClick. Unbind reverses this once and throws if
 * called again.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of AboutActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View viewBarLa;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // Stored as a plain View, so no class check is made on lay_la.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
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
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewA = null;

        // Removing the listener drops the view's path back to the activity through the listener's
        // captured reference.
        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
    }
}
