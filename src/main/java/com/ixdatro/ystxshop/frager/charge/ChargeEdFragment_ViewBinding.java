/*
 * Assigns ChargeEdFragment's four view fields from the inflated layout and clears them on unbind.
 * No click listeners are set.
 */
package com.ixdatro.ystxshop.frager.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class ChargeEdFragment_ViewBinding implements Unbinder {
    private ChargeEdFragment target;

    /**
     * Runs on the UI thread, once per inflated view.
     */
    @UiThread
    public ChargeEdFragment_ViewBinding(ChargeEdFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if its id is absent. The title and the list are
        // also cast to TextView and RecyclerView.
        view = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
        target.mBarLa = view;
        view = Utils.findRequiredView(source, R.id.bar_na, "field 'mBarNa'");
        target.mBarNa = view;
        view = Utils.findRequiredView(source, R.id.bar_ta, "field 'mBarTa'");
        target.mBarTa = Utils.castView(view, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recy_la, "field 'mRecyA'");
        target.mRecyA = Utils.castView(view, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeEdFragment target = this.target;
        // A second unbind throws, because the first sets target to null before clearing the
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBarLa = null;
        target.mBarNa = null;
        target.mBarTa = null;
        target.mRecyA = null;
    }
}
