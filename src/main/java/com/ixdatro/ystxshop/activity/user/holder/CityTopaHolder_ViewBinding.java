/*
 * Wires CityTopaHolder's seven view fields to views found by id in the inflated row, and routes
 * clicks from four of them to its onClick. The constructor fills the fields and installs a
 * DebouncingOnClickListener on each clickable view. It keeps a reference to each of those views so
 * unbind can detach the listener. unbind clears the target reference before anything else, so a
 * second call throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.user.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class CityTopaHolder_ViewBinding implements Unbinder {
    private CityTopaHolder target;
    /**
     * These four views are held only so unbind can remove their listeners.
     */
    private View boxCbClickView;
    private View layLfClickView;
    private View txtTgClickView;
    private View txtThClickView;

    @UiThread
    public CityTopaHolder_ViewBinding(final CityTopaHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the inflated view tree; the quoted text
        // names the field in that error.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        // The check box is looked up once, cast to CheckBox for the field, and reused as a click
        // source, so one view serves both bindings.
        view = Utils.findRequiredView(source, R.id.box_cb, "field 'mBoxCb' and method 'onClick'");
        target.mBoxCb = Utils.castView(view, R.id.box_cb, "field 'mBoxCb'", CheckBox.class);
        boxCbClickView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before a reset posted after
        // the previous click, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lay_lf has no field in the holder and is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        layLfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tg, "method 'onClick'");
        txtTgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
        txtThClickView = view;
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
        CityTopaHolder target = this.target;
        // Guard against calling unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first marks the binding as spent before the fields are touched.
        this.target = null;

        target.mViewB = null;
        target.mLineA = null;
        target.mLineB = null;
        target.mTextD = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mBoxCb = null;

        // The listeners are removed because each anonymous listener captures the holder; after
        // that, the view references are dropped.
        boxCbClickView.setOnClickListener(null);
        boxCbClickView = null;
        layLfClickView.setOnClickListener(null);
        layLfClickView = null;
        txtTgClickView.setOnClickListener(null);
        txtTgClickView = null;
        txtThClickView.setOnClickListener(null);
        txtThClickView = null;
    }
}
