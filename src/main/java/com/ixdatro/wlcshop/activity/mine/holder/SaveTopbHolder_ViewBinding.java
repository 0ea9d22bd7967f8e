/*
 * Wires a SaveTopbHolder to its inflated layout. The constructor looks up each bound view by id,
 * assigns it to the holder's fields, and attaches a click listener on menu_ta that forwards to the
 * holder's OnClick. unbind undoes this exactly once, clearing the fields and the listener; a
 * second call throws.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class SaveTopbHolder_ViewBinding implements Unbinder {
    private SaveTopbHolder target;

    /**
     * Kept so that unbind can detach the listener set in the constructor.
     */
    private View menuView;

    @UiThread
    public SaveTopbHolder_ViewBinding(final SaveTopbHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if its id is missing; the
        // typed lookups also check the view's class.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_ta, "method 'OnClick'");
        menuView = view;
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // been released, so a fast double tap posts one CollectEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveTopbHolder target = this.target;
        // target is nulled right after this check, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewB = null;
        target.mLogoB = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;

        // Detaching the listener stops the menu view from holding a reference to the holder.
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
