/*
 * Connects a RentZlFragment to its layout. The constructor finds bar_ta, recy_la and arrow_ia,
 * failing if any is missing or of the wrong type, and routes clicks on arrow_ia and bar_lb to the
 * fragment's onClick through debounced listeners. unbind() clears the three fields and both
 * listeners, and throws if called a second time.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class RentZlFragment_ViewBinding implements Unbinder {
    private RentZlFragment target;
    private View view2131230786;
    private View view2131230768;

    @UiThread
    public RentZlFragment_ViewBinding(final RentZlFragment target, View source) {
        this.target = target;

        View view;
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        view2131230768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bar_lb is only clicked, never stored in the fragment, so its view is kept here for
        // unbind.
        view = Utils.findRequiredView(source, R.id.bar_lb, "method 'onClick'");
        view2131230786 = view;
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
        RentZlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        // Clearing the listeners drops the reference to the fragment that each anonymous listener
        // holds.
        view2131230768.setOnClickListener(null);
        view2131230768 = null;
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
    }
}
