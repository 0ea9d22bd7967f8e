/*
 * Connects FancyLhFragment's annotated fields to views in its layout and routes the back and
 * submit buttons to its onClick. The constructor looks up each id in the source view and fails if
 * one is absent or of the wrong type. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind clears every field and listener; it may run only once and throws on a
 * second call.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class FancyLhFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private FancyLhFragment target;

    private View barLbView;
    private View btnBcView;

    @UiThread
    public FancyLhFragment_ViewBinding(final FancyLhFragment target, View source) {
        this.target = target;

        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");

        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);

        target.mEditEc = Utils.findRequiredViewAsType(source, R.id.edit_ec, "field 'mEditEc'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "method 'onClick'");
        barLbView = view;
        // The debouncing listener drops further clicks in the same frame, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_bc, "method 'onClick'");
        btnBcView = view;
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
        // A local copy lets the fragment's fields be cleared after this.target has been nulled.
        FancyLhFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarTa = null;
        target.mViewA = null;
        target.mViewD = null;

        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mTextK = null;
        target.mTextL = null;

        target.mEditEc = null;

        // Removing the listeners releases the anonymous listeners, which hold a reference to the
        // fragment.
        barLbView.setOnClickListener(null);
        barLbView = null;
        btnBcView.setOnClickListener(null);
        btnBcView = null;
    }
}
