/*
 * Connects KillXsFragment to its layout: the constructor finds each required view by id, stores it
 * in the matching fragment field and sends clicks on bar_lb, bar_lc and arrow_ia to the fragment's
 * onClick. unbind reverses this by clearing the fields and click listeners, and may run only once.
 */
package com.ixdatro.ystxshop.frager.killer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class KillXsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind can be detected.
     */
    private KillXsFragment target;

    /**
     * The clickable views are kept here as well because unbind clears the fragment's fields before
     * it removes these listeners.
     */
    private View viewBarLb,
                viewBarLc,
                viewArrowIa;

    @UiThread
    public KillXsFragment_ViewBinding(final KillXsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field if the layout has no such id,
        // so a missing view shows up at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        viewBarLb = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, which keeps onClick from running twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_lc, "field 'mBarLc' and method 'onClick'");
        target.mBarLc = view;
        viewBarLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBarNg = Utils.findRequiredView(source, R.id.bar_ng, "field 'mBarNg'");
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarIb = Utils.findRequiredViewAsType(source, R.id.bar_ib, "field 'mBarIb'", ImageView.class);
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
        target.mNullF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mNullF'");
        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
        target.mRadioA = Utils.findRequiredViewAsType(source, R.id.radio_a, "field 'mRadioA'", RadioButton.class);
        target.mRadioB = Utils.findRequiredViewAsType(source, R.id.radio_b, "field 'mRadioB'", RadioButton.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // The view is found once as a plain View for the listener and then cast to ImageView for
        // the field, with a failure naming the field if the type does not match.
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        viewArrowIa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KillXsFragment target = this.target;
        // Calling unbind a second time throws, because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mBarLb = null;
        target.mBarLc = null;
        target.mBarNg = null;
        target.mBarNh = null;
        target.mBarIb = null;
        target.mBarTa = null;
        target.mViewB = null;
        target.mNullE = null;
        target.mNullF = null;
        target.mGroupA = null;
        target.mRadioA = null;
        target.mRadioB = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        // Detaching the listeners stops them, and through them the fragment, from being kept by
        // views that stay alive.
        viewBarLb.setOnClickListener(null);
        viewBarLb = null;
        viewBarLc.setOnClickListener(null);
        viewBarLc = null;
        viewArrowIa.setOnClickListener(null);
        viewArrowIa = null;
    }
}
