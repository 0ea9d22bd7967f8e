/*
 * Binds FancyLmFragment's annotated fields to views in the supplied layout and sends clicks on the
 * two tab texts to its onClick. Each tab view is both a field and a click source, so it is looked
 * up once and then cast to TextView. A missing id or a wrong type fails with an exception. unbind
 * nulls the fields, detaches both listeners and throws if called twice.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyLmFragment_ViewBinding implements Unbinder {
    private FancyLmFragment target;

    private View txtTaView;
    private View txtTbView;

    @UiThread
    public FancyLmFragment_ViewBinding(final FancyLmFragment target, View source) {
        this.target = target;

        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mLineC = Utils.findRequiredView(source, R.id.lay_nc, "field 'mLineC'");
        target.mLineD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mLineD'");
        View view;
        // The description names both the field and the method, so a failed lookup reports both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.txt_ta, "field 'mTextA' and method 'onClick'");
        target.mTextA = Utils.castView(view, R.id.txt_ta, "field 'mTextA'", TextView.class);
        txtTaView = view;
        // The debouncing listener drops further clicks in the same frame, so a rapid double tap
        // switches the tab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        txtTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FancyLmFragment target = this.target;
        // Becomes null after the first unbind, so a repeated call fails here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mLineC = null;
        target.mLineD = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mRecyA = null;

        // Detaching the listeners releases the anonymous listeners that hold the fragment.
        txtTaView.setOnClickListener(null);
        txtTaView = null;
        txtTbView.setOnClickListener(null);
        txtTbView = null;
    }
}
