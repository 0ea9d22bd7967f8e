/*
 * Wires a SaveTopaHolder to its inflated layout. The constructor looks up each bound view by id,
 * assigns it to the holder's fields, and attaches a click listener on menu_ta that forwards to the
 * holder's onClick. unbind undoes this exactly once, clearing the fields and the listener; a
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

public class SaveTopaHolder_ViewBinding implements Unbinder {
    private SaveTopaHolder target;

    /**
     * Kept so that unbind can detach the listener set in the constructor.
     */
    private View menuView;

    @UiThread
    public SaveTopaHolder_ViewBinding(final SaveTopaHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field, if the id is not in the
        // inflated layout.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_ta, "method 'onClick'");
        menuView = view;
        // ButterKnife's debouncing listener ignores a click that comes before the previous click's
        // handling has been released, so a fast double tap posts one event.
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
        SaveTopaHolder target = this.target;
        // Clearing target right after this check marks the binding as spent, so a second unbind
        // lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;

        // Removes the listener so the view no longer holds a reference to the holder.
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
