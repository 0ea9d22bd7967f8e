/*
 * Connects a TeamNulaHolder to the views inside its inflated row. The constructor looks up six
 * views by id and stores them in the holder's fields. It also finds four clickable text views and
 * gives each a debouncing listener that forwards the click to the holder's single onClick(View).
 * unbind() undoes all of this once: it clears the holder's fields, detaches the listeners and
 * drops its own references. The holder's fields are only valid between construction and unbind.
 */
package com.ixdatro.ystxshop.holder.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamNulaHolder_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs, so a null here means the bindings were already cleared.
     */
    private TeamNulaHolder target;

    /**
     * The four click views are kept only so unbind can remove their listeners later.
     */
    private View txtTfView;
    private View txtTgView;
    private View txtThView;
    private View txtTiView;

    @UiThread
    public TeamNulaHolder_ViewBinding(final TeamNulaHolder target, View source) {
        this.target = target;

        View view;
        // If the layout has no view with this id, ButterKnife's required lookup throws an
        // IllegalStateException whose message includes the quoted description.
        target.mContainer = Utils.findRequiredView(source, R.id.lay_la, "field 'mContainer'");
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mNameText'", TextView.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTypeText'", TextView.class);
        target.mCashText = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mCashText'", TextView.class);
        target.mDateText = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mDateText'", TextView.class);
        target.mIncomeText = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mIncomeText'", TextView.class);
        // The four listeners all call the same target.onClick, which tells them apart by view id.
        // ButterKnife's debouncing ignores a further click until its re-enable, posted to the main
        // thread, has run.
        view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
        txtTfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
        txtTgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
        txtThView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
        txtTiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamNulaHolder target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mNameText = null;
        target.mTypeText = null;
        target.mCashText = null;
        target.mDateText = null;
        target.mIncomeText = null;

        // Clearing each listener releases the anonymous class, which still captures the holder
        // through the final constructor parameter.
        txtTfView.setOnClickListener(null);
        txtTfView = null;
        txtTgView.setOnClickListener(null);
        txtTgView = null;
        txtThView.setOnClickListener(null);
        txtThView = null;
        txtTiView.setOnClickListener(null);
        txtTiView = null;
    }
}
