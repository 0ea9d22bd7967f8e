/*
 * Binds SaveTopaHolder's five view fields by id and sends clicks from lay_la and menu_tb to its
 * onClick through debouncing listeners. lay_la is both a field and a click source, so a single
 * lookup serves both. unbind clears the target first, so a second call throws
 * IllegalStateException, then nulls the fields and detaches both listeners.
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

public class SaveTopaHolder_ViewBinding implements Unbinder {
    private SaveTopaHolder target;
    /**
     * Held only so unbind can detach the listeners.
     */
    private View layLaClickView;
    private View menuTbClickView;

    @UiThread
    public SaveTopaHolder_ViewBinding(final SaveTopaHolder target, View source) {
        this.target = target;

        View view;
        // This one lookup fills mViewA and also becomes the row's click source.
        view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
        target.mViewA = view;
        layLaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The typed lookup fails if the view is missing or is not an ImageView.
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        // menu_tb has no holder field; it is bound only for clicks.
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
        SaveTopaHolder target = this.target;
        // Guard against calling unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;

        // The listeners capture the holder, so they are removed before the references are dropped.
        layLaClickView.setOnClickListener(null);
        layLaClickView = null;
        menuTbClickView.setOnClickListener(null);
        menuTbClickView = null;
    }
}
