/*
 * Connects RentRwFragment to its views. The constructor finds the five bar views in the given root
 * and stores them in the fragment's fields. It also routes clicks on bar_lb to the fragment's
 * onClick. unbind clears every field and detaches that listener, and a second unbind throws.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentRwFragment_ViewBinding implements Unbinder {
    private RentRwFragment target;

    /**
     * Keeps the bar_lb view apart from target.mBarLb so unbind can still detach its listener after
     * the fragment fields are nulled.
     */
    private View view2131230786;

    @UiThread
    public RentRwFragment_ViewBinding(final RentRwFragment target, View source) {
        this.target = target;

        target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mBarNa = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
        target.mBarIa = Utils.findRequiredViewAsType(source, R.id.bar_ia, "field 'mBarIa'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentRwFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLa = null;
        target.mBarLb = null;
        target.mBarNa = null;
        target.mBarIa = null;
        target.mBarTa = null;

        // The anonymous listener captures the fragment, so removing it stops the view from holding
        // the fragment after unbinding.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
    }
}
