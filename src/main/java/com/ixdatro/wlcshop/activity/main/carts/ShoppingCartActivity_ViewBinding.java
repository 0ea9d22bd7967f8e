/*
 * Binds an activity's title bar and title text, and sends taps on the bar_la view to the
 * activity's onClick. unbind clears the two fields and removes that listener. The one-argument
 * constructor searches the activity's whole window.
 */
package com.ixdatro.wlcshop.activity.main.carts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of ShoppingCartActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class ShoppingCartActivity_ViewBinding implements Unbinder {
    private ShoppingCartActivity target;

    private View viewBarLa;

    @UiThread
    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
        this.target = target;

        View view;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // Only a listener is attached here: the activity has no field for bar_la, which is why
        // viewBarLa is kept.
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
        ShoppingCartActivity target = this.target;
        // Guards against a second call, after which viewBarLa would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;

        viewBarLa.setOnClickListener(null);
        viewBarLa = null;
    }
}
