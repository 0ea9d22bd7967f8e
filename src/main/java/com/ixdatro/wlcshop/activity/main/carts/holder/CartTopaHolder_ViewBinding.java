/*
 * Stores two layout views of a holder and forwards taps on btn_login to the holder's click method,
 * undoing both in unbind. Lookups search only below the source view passed in.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of CartTopaHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class CartTopaHolder_ViewBinding implements Unbinder {
    private CartTopaHolder target;

    private View viewBtnLogin;

    @UiThread
    public CartTopaHolder_ViewBinding(final CartTopaHolder target, View source) {
        this.target = target;

        View view;
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        // The description names a method rather than a field: only the listener is bound, and
        // viewBtnLogin keeps the view so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;

        // Detaching the listener drops the anonymous listener's reference to the holder, which it
        // captured through the final target parameter.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
    }
}
