/*
 * Connects a FriendTopaHolder to its inflated layout. The constructor looks up mViewC, mLineE and
 * mTextD by id, then sends lay_ld taps through a DebouncingOnClickListener to the holder's
 * onClick. unbind clears those fields and the listener, and it throws if it is called a second
 * time.
 */
package com.ixdatro.wlcshop.activity.friend.holder;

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

    /**
     * Kept only so unbind can remove the listener from lay_ld.
     */
    private View layLdView;

    @UiThread
    public FriendTopaHolder_ViewBinding(final FriendTopaHolder target, View source) {
        this.target = target;

        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mLineE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mLineE'");
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);

        // Missing ids throw here with the description given, so the layout must contain lay_ld
        // along with the three field ids.
        View view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        layLdView = view;
        // Debouncing keeps rapid repeat taps from starting the same activity twice.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
        target.mLineE = null;
        target.mTextD = null;

        // The listener is cleared last, after the fields, so the view stops referencing the holder
        // once the binding is released.
        layLdView.setOnClickListener(null);
        layLdView = null;
    }
}
