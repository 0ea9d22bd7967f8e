/*
 * Wires BrandMidbHolder's single image. One lookup both fills the mLogoD field and receives a
 * debouncing click listener that forwards to the holder's onClick. unbind clears the field and
 * detaches the listener, and it throws if the target was already cleared.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class BrandMidbHolder_ViewBinding implements Unbinder {

    private BrandMidbHolder target;

    private View logoDClickView;

    @UiThread
    public BrandMidbHolder_ViewBinding(final BrandMidbHolder target, View source) {
        this.target = target;

        // One required lookup serves both as the field and as the click target, so the error text
        // names both uses.
        View logoDView = Utils.findRequiredView(source, R.id.img_id, "field 'mLogoD' and method 'onClick'");
        // castView checks that the found view is an ImageView before assigning it.
        target.mLogoD = Utils.castView(logoDView, R.id.img_id, "field 'mLogoD'", ImageView.class);
        // This is kept separately because unbind nulls mLogoD on the holder but still needs the
        // view to remove its listener.
        logoDClickView = logoDView;
        logoDView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandMidbHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLogoD = null;

        logoDClickView.setOnClickListener(null);
        logoDClickView = null;
    }

}
