/*
 * Connects a FriendMidaHolder to its inflated layout. The constructor finds each view by id and
 * writes it into the holder's fields, then routes menu_ta taps through a DebouncingOnClickListener
 * to the holder's onClick. unbind undoes this by clearing those fields and the listener, and it
 * may run only once per binding.
 */
package com.ixdatro.wlcshop.activity.friend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FriendMidaHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and it also serves as the flag for whether unbind
     * has already run.
     */
    private FriendMidaHolder target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View menuTaView;

    @UiThread
    public FriendMidaHolder_ViewBinding(final FriendMidaHolder target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field in its message, when the id is absent, so the
        // layout must contain every one of these ids.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.menu_ta, "method 'onClick'");
        menuTaView = view;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not
        // post two FriendEvents.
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
        FriendMidaHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewB = null;
        target.mViewC = null;
        target.mLineA = null;
        target.mLineB = null;
        target.mLineC = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;

        // Removing the listener drops the view's reference to the holder held through the
        // anonymous listener.
        menuTaView.setOnClickListener(null);
        menuTaView = null;
    }
}
