/*
 * Binds a holder's txt_tk text view and its lay_nb view, and routes taps on txt_tk to the holder's
 * onclick. unbind nulls both fields and detaches the listener.
 */
package com.ixdatro.wlcshop.activity.main.carys.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of CaryMidbHolder (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class CaryMidbHolder_ViewBinding implements Unbinder {
    private CaryMidbHolder target;

    private View viewTxtTk;

    @UiThread
    public CaryMidbHolder_ViewBinding(final CaryMidbHolder target, View source) {
        this.target = target;

        View view;
        // A single lookup both fills mTextK and supplies the view for the listener; castView
        // throws if txt_tk is not a TextView.
        view = Utils.findRequiredView(source, R.id.txt_tk, "field 'mTextK' and method 'onclick'");
        target.mTextK = Utils.castView(view, R.id.txt_tk, "field 'mTextK'", TextView.class);
        viewTxtTk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Bound after the listener is set, so a missing lay_nb throws with the txt_tk listener
        // already attached and no binding returned to remove it.
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CaryMidbHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextK = null;
        target.mLineB = null;

        // viewTxtTk still holds the view after target.mTextK was nulled above, so the listener can
        // be removed here.
        viewTxtTk.setOnClickListener(null);
        viewTxtTk = null;
    }
}
