/*
 * Binds one TextView of BankMidaHolder, txt_tc, both as its mTextC field and as the view whose
 * debounced clicks go to the holder's onClick. With no base binding, it implements Unbinder
 * itself, and unbind clears the field and the listener and can run only once.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of BankMidaHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class BankMidaHolder_ViewBinding implements Unbinder {
    private BankMidaHolder target;

    private View viewTxtTc;

    @UiThread
    public BankMidaHolder_ViewBinding(final BankMidaHolder target, View source) {
        this.target = target;

        View view;
        // Found once and used twice: it is cast for the field and kept in viewTxtTc so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
        target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
        viewTxtTc = view;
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
        BankMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextC = null;

        viewTxtTc.setOnClickListener(null);
        viewTxtTc = null;
    }
}
