/*
 * Binds UserTopaHolder's eight view fields by id and sends clicks from lay_la and menu_tb to its
 * onClick through debouncing listeners. lay_la fills mViewA and acts as a click source from one
 * lookup. The two divider views and the text views are plain field bindings with no listeners.
 * unbind clears the target first, so a second call throws IllegalStateException; it then nulls all
 * eight fields and detaches both listeners so that neither view keeps the holder reachable.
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

public class UserTopaHolder_ViewBinding implements Unbinder {
    private UserTopaHolder target;
    /**
     * Held only so unbind can remove the listeners.
     */
    private View layLaClickView;
    private View menuTbClickView;

    @UiThread
    public UserTopaHolder_ViewBinding(final UserTopaHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
        target.mViewA = view;
        layLaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Required lookups throw if an id is missing from the menu_mida layout.
        target.mLineH = Utils.findRequiredView(source, R.id.lay_nh, "field 'mLineH'");
        target.mLineI = Utils.findRequiredView(source, R.id.lay_ni, "field 'mLineI'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        // menu_tb has no field and is bound only for clicks.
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
        UserTopaHolder target = this.target;
        // Guard against calling unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mLineH = null;
        target.mLineI = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextE = null;

        // Each listener captures the holder, so it is removed before its view reference is
        // dropped.
        layLaClickView.setOnClickListener(null);
        layLaClickView = null;
        menuTbClickView.setOnClickListener(null);
        menuTbClickView = null;
    }
}
