/*
 * Binds ShareYlActivity to its layout: it looks up four views in the window's view tree and stores
 * them in the activity's fields. It routes three clickable views to the activity's onClick through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.ixdatro.ystxshop.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ShareYlActivity_ViewBinding implements Unbinder {
    private ShareYlActivity target;

    private View mBarLaView;
    private View mBtnBaView;
    private View mBtnBbView;

    @UiThread
    public ShareYlActivity_ViewBinding(ShareYlActivity target) {
        // Uses the window's decor view as the root to search for every bound id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareYlActivity_ViewBinding(final ShareYlActivity target, View view) {
        this.target = target;

        // Each required lookup throws if the id is absent, and the message names the field or
        // method that needed it.
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewA = Utils.findRequiredView(view, R.id.lay_la, "field 'mViewA'");
        target.mLogoA = Utils.findRequiredViewAsType(view, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mMainLa = Utils.findRequiredViewAsType(view, R.id.foot_la, "field 'mMainLa'", FrameLayout.class);
        mBarLaView = Utils.findRequiredView(view, R.id.bar_la, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been dispatched, so a double tap calls onClick once.
        mBarLaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        mBtnBaView = Utils.findRequiredView(view, R.id.btn_ba, "method 'onClick'");
        mBtnBaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        mBtnBbView = Utils.findRequiredView(view, R.id.btn_bb, "method 'onClick'");
        mBtnBbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareYlActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewA = null;
        target.mLogoA = null;
        target.mMainLa = null;

        // Removing the listeners drops their references to the activity along with the stored
        // views.
        mBarLaView.setOnClickListener(null);
        mBarLaView = null;
        mBtnBaView.setOnClickListener(null);
        mBtnBaView = null;
        mBtnBbView.setOnClickListener(null);
        mBtnBbView = null;
    }
}
