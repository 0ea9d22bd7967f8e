/*
 * Wires MinesFragment's views: lay_la and lay_lc are stored in its fields, and clicks on lay_lc
 * and lay_ld go to its onClick through debouncing listeners. unbind undoes all of it.
 */
package com.ixdatro.ystxshop.activity.index.frager;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class MinesFragment_ViewBinding extends BaseRecyFragment_ViewBinding {

    private MinesFragment target;

    private View viewLc;
    private View viewLd;

    @UiThread
    public MinesFragment_ViewBinding(MinesFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        // lay_lc is both a field target and a click source, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC' and method 'onClick'");
        target.mViewC = view;
        viewLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_ld, "method 'onClick'");
        viewLd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MinesFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewA = null;
        target.mViewC = null;
        // Listeners are removed so the views stop holding the fragment through the anonymous
        // classes.
        viewLc.setOnClickListener(null);
        viewLc = null;
        viewLd.setOnClickListener(null);
        viewLd = null;
        super.unbind();
    }
}
