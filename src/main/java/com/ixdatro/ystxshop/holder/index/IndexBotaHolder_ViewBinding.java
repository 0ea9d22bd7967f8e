/*
 * Connects IndexBotaHolder's annotated fields and its click handler to views found in the inflated
 * row, and undoes that on unbind. The constructor looks up each required id in source, throwing if
 * one is missing or of the wrong class, and wraps both clickable views in ButterKnife debouncing
 * listeners that forward to target.onClick. It keeps its own references to those two views so
 * unbind can detach their listeners after clearing the holder's fields. A second unbind call
 * throws because target is already null.
 */
package com.ixdatro.ystxshop.holder.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class IndexBotaHolder_ViewBinding implements Unbinder {
    private IndexBotaHolder target;

    /**
     * 绑定初始化方法
     */
    @UiThread
    public IndexBotaHolder_ViewBinding(IndexBotaHolder target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the exception message when the id is absent from the
        // layout.
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA' and method 'onClick'");
        view = target.mViewA;
        layLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        target.mNullD = Utils.findRequiredView(source, R.id.lay_nd, "field 'mNullD'");
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        // txt_tf has no field in the holder, so only this binding keeps the view, for unbind to
        // reach it.
        view = Utils.findRequiredView(source, R.id.txt_tf, "method 'onClick'");
        txtTfView = view;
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
        IndexBotaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mNullA = null;
        target.mNullD = null;
        target.mLogoA = null;
        target.mTextA = null;
        target.mTextB = null;
        target.mTextD = null;
        // Removing the listeners drops their captured reference to the holder.
        layLaView.setOnClickListener(null);
        layLaView = null;
        txtTfView.setOnClickListener(null);
        txtTfView = null;
    }

    private View layLaView;
    private View txtTfView;
}
