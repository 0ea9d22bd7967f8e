/*
 * Binds SaveTopbHolder's five view fields by id and routes clicks from lay_lb and menu_tb to its
 * onClick through debouncing listeners. lay_lb serves as both the mViewB field and a click source
 * from a single lookup. unbind clears the target before anything else, so a repeat call throws
 * IllegalStateException; it then nulls the fields and removes both listeners.
 */
package com.ixdatro.ystxshop.activity.user.holder;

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
     * Held only so unbind can detach the listeners.
     */
    private View layLbClickView;
    private View menuTbClickView;

    @UiThread
    public SaveTopbHolder_ViewBinding(final SaveTopbHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB' and method 'onClick'");
        target.mViewB = view;
        layLbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The typed lookup fails if img_ib is missing or is not an ImageView.
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        // menu_tb is bound only for clicks and has no field.
        view = Utils.findRequiredView(source, R.id.menu_tb, "method 'onClick'");
        menuTbClickView = view;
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
        SaveTopbHolder target = this.target;
        // Guard against calling unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewB = null;
        target.mLogoB = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;

        // Each listener captures the holder, so it is removed before its view reference is
        // dropped.
        layLbClickView.setOnClickListener(null);
        layLbClickView = null;
        menuTbClickView.setOnClickListener(null);
        menuTbClickView = null;
    }
}
