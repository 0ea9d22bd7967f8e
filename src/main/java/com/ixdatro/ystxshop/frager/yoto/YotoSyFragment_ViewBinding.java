/*
 * Connects a YotoSyFragment to its layout using ButterKnife's Utils lookups. The constructor
 * stores three required views in the fragment's fields and gives two footer views debouncing click
 * listeners that forward to target.onClick. unbind must follow the constructor exactly once: it
 * nulls the fragment fields and removes both listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoSyFragment_ViewBinding implements Unbinder {

    private YotoSyFragment target;

    private View footBaView;
    private View footBbView;

    @UiThread
    public YotoSyFragment_ViewBinding(final YotoSyFragment target, View source) {
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        target.mMainLa = Utils.findRequiredView(source, R.id.foot_la, "field 'mMainLa'");
        // The two footer views are kept in this object rather than on the fragment, so unbind can
        // still reach them to detach their listeners.
        footBaView = Utils.findRequiredView(source, R.id.foot_ba, "method 'onClick'");
        footBaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        footBbView = Utils.findRequiredView(source, R.id.foot_bb, "method 'onClick'");
        footBbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YotoSyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any repeated unbind fail at the check above
        // instead of touching fields a second time.
        this.target = null;

        target.mViewA = null;
        target.mRecyA = null;
        target.mMainLa = null;

        footBaView.setOnClickListener(null);
        footBaView = null;
        footBbView.setOnClickListener(null);
        footBbView = null;
    }
}
