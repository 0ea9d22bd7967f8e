/*
 * Assigns EoosTopaHolder's five bound views from the inflated layout and wires three click areas
 * to its onClick through DebouncingOnClickListener. It keeps its own references to the three click
 * views so that unbind can remove their listeners after clearing the holder's fields.
 */
package com.ixdatro.ystxshop.holder.eoos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.AutoTextView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class EoosTopaHolder_ViewBinding implements Unbinder {

    private EoosTopaHolder target;

    /**
     * These are held only so unbind can detach the listeners; the holder has no fields for these
     * three views.
     */
    private View mViewE;
    private View mViewF;
    private View mViewG;

    @UiThread
    public EoosTopaHolder_ViewBinding(final EoosTopaHolder target, View source) {
        this.target = target;
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewH = Utils.findRequiredView(source, R.id.lay_lh, "field 'mViewH'");

        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mAutoA = Utils.findRequiredViewAsType(source, R.id.txt_ua, "field 'mAutoA'", AutoTextView.class);
        target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);

        View view;

        // The same local view variable is reused for each click area, and each listener passes on
        // the clicked view so onClick can switch on its id.
        view = Utils.findRequiredView(source, R.id.lay_le, "method 'onClick'");
        mViewE = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_lf, "method 'onClick'");
        mViewF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_lg, "method 'onClick'");
        mViewG = view;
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
        EoosTopaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewC = null;
        target.mViewH = null;

        target.mTextD = null;
        target.mAutoA = null;
        target.mGridA = null;

        // The listeners are removed so these views no longer call back into a holder whose fields
        // are now null.
        mViewE.setOnClickListener(null);        mViewE = null;
        mViewF.setOnClickListener(null);        mViewF = null;
        mViewG.setOnClickListener(null);        mViewG = null;
    }
}
