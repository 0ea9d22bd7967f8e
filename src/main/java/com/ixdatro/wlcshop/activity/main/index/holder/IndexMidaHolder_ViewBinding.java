/*
 * Connects IndexMidaHolder's annotated fields to views in its row layout and routes clicks on
 * lay_ld to the holder's click method. The constructor must run before bindTo touches those
 * fields. unbind reverses this once, clearing the fields and the listener.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexMidaHolder_ViewBinding implements Unbinder {

    private IndexMidaHolder target;
    private View viewLayLd;

    @UiThread
    public IndexMidaHolder_ViewBinding(final IndexMidaHolder target, View source) {
        this.target = target;

        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        View view;
        // lay_ld is both the mViewD field and the click source, so it is kept in viewLayLd for
        // unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD' and method 'click'");
        target.mViewD = view;
        viewLayLd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.mLogoE = Utils.findRequiredViewAsType(source, R.id.img_ie, "field 'mLogoE'", ImageView.class);
        target.mLinearLa = Utils.findRequiredViewAsType(source, R.id.linear_la, "field 'mLinearLa'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexMidaHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
        target.mViewD = null;
        target.mLogoE = null;
        target.mLinearLa = null;

        viewLayLd.setOnClickListener(null);
        viewLayLd = null;
    }
}
