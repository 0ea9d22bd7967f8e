/*
 * Links FancyLdFragment to its layout. The constructor looks up mBarTa and mViewA as required
 * views, then finds each of the nine clickable text views and gives each a debouncing listener
 * that forwards to target.onClick. Each clickable view is kept in its own field so unbind can
 * later remove the listener, and unbind also clears the fragment's fields; a second unbind throws
 * because target is already null.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyLdFragment_ViewBinding implements Unbinder {
    private FancyLdFragment target;

    /**
     * One field per clickable id, named as they stand; the constructor shows which id each holds,
     * for example view2131231359 holds txt_tc and view2131231371 holds txt_to.
     */
    private View view2131231360;
    private View view2131231361;
    private View view2131231364;
    private View view2131231365;
    private View view2131231366;
    private View view2131231359;
    private View view2131231369;
    private View view2131231370;
    private View view2131231371;

    @UiThread
    public FancyLdFragment_ViewBinding(final FancyLdFragment target, View source) {
        this.target = target;

        View view;
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        // lay_la is bound as a plain View, since the fragment only changes its visibility.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        // findRequiredView throws if the id is missing under source, naming the method in the
        // error text, so every listed id must exist in the layout.
        view = Utils.findRequiredView(source, R.id.txt_tc, "method 'onClick'");
        view2131231359 = view;
        // ButterKnife's debouncing listener ignores a click that comes right after one just
        // handled, so a quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_td, "method 'onClick'");
        view2131231360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_te, "method 'onClick'");
        view2131231361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_th, "method 'onClick'");
        view2131231364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ti, "method 'onClick'");
        view2131231365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From txt_tj onward the clicks open screens; the five before it only toast but are wired
        // the same way.
        view = Utils.findRequiredView(source, R.id.txt_tj, "method 'onClick'");
        view2131231366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tm, "method 'onClick'");
        view2131231369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tn, "method 'onClick'");
        view2131231370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_to, "method 'onClick'");
        view2131231371 = view;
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
        FancyLdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it keeps no references to the unbound layout.
        target.mBarTa = null;
        target.mViewA = null;

        // Listeners are removed in field order rather than the order they were set; each removal
        // is independent, so the order has no effect.
        view2131231360.setOnClickListener(null);
        view2131231360 = null;
        view2131231361.setOnClickListener(null);
        view2131231361 = null;
        view2131231364.setOnClickListener(null);
        view2131231364 = null;
        view2131231365.setOnClickListener(null);
        view2131231365 = null;
        view2131231366.setOnClickListener(null);
        view2131231366 = null;
        view2131231359.setOnClickListener(null);
        view2131231359 = null;
        view2131231369.setOnClickListener(null);
        view2131231369 = null;
        view2131231370.setOnClickListener(null);
        view2131231370 = null;
        view2131231371.setOnClickListener(null);
        view2131231371 = null;
    }
}
