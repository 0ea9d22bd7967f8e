/*
 * Injects the three FriendTopaHolder views from the inflated row and sends lay_ld clicks to the
 * holder's onClick; unbind clears them and may be called once.
 */
package com.ixdatro.ystxshop.activity.friend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FriendTopaHolder_ViewBinding implements Unbinder {

    private FriendTopaHolder target;
    private View viewLd;

    @UiThread
    public FriendTopaHolder_ViewBinding(final FriendTopaHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id, and the quoted description names the
        // field in that error.
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        // lay_ld has only a click binding, so its view is held in viewLd for unbind to detach.
        view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        viewLd = view;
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
        FriendTopaHolder target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
        target.mLineC = null;
        target.mTextD = null;

        // Detaching the listener stops the view from keeping the holder reachable after unbinding.
        viewLd.setOnClickListener(null);
        viewLd = null;
    }

}
