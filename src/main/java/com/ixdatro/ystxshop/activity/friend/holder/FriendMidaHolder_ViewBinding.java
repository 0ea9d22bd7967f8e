/*
 * Connects FriendMidaHolder to its inflated row. The constructor looks up each annotated view in
 * the source view, stores it on the holder, and attaches click listeners that forward to the
 * holder's onClick. unbind undoes this and can run only once.
 */
package com.ixdatro.ystxshop.activity.friend.holder;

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

    private FriendMidaHolder target;
    private View viewLa;
    private View viewDel;

    @UiThread
    public FriendMidaHolder_ViewBinding(final FriendMidaHolder target, View source) {
        this.target = target;

        View view;
        // lay_la is both the mViewA field and a click target, so it is also kept in viewLa for
        // later detaching; findRequiredView throws if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
        target.mViewA = view;
        viewLa = view;
        // The debouncing listener drops a repeat click that arrives before the main thread has
        // finished with the previous one, so a double tap opens one chat.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLineG = Utils.findRequiredView(source, R.id.lay_ng, "field 'mLineG'");
        target.mLineI = Utils.findRequiredView(source, R.id.lay_ni, "field 'mLineI'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        // menu_tb has no field, only a click handler, so its view is held just in viewDel.
        view = Utils.findRequiredView(source, R.id.menu_tb, "method 'onClick'");
        viewDel = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw.
        this.target = null;

        target.mViewA = null;
        target.mLineG = null;
        target.mLineI = null;
        target.mLogoA = null;
        target.mTextB = null;
        target.mTextE = null;

        // Removing the anonymous listeners stops the views from keeping the holder reachable after
        // unbinding.
        viewLa.setOnClickListener(null);
        viewLa = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
    }

}
