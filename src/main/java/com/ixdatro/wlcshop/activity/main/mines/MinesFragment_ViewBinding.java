/*
 * Extends the base recycler binding for a fragment. The base constructor binds its views first;
 * this level then adds lay_la and lay_lc as fields and routes taps on lay_lc and lay_lb to the
 * fragment's onClick. unbind clears this level's fields and listeners and only then delegates to
 * the base unbind.
 */
package com.ixdatro.wlcshop.activity.main.mines;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of MinesFragment (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class MinesFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    /**
     * Kept apart from the base class's target, so each level checks and clears its own state.
     */
    private MinesFragment target;

    private View viewLayLb;
    private View viewLayLc;

    @UiThread
    public MinesFragment_ViewBinding(final MinesFragment target, View source) {
        // Runs first, so a missing base view throws before any of this level's lookups happen.
        super(target, source);
        this.target = target;

        View view;
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        view = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC' and method 'onClick'");
        target.mViewC = view;
        viewLayLc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lay_lb gets a listener only; viewLayLb is the sole reference unbind uses to detach it.
        view = Utils.findRequiredView(source, R.id.lay_lb, "method 'onClick'");
        viewLayLb = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewA = null;
        target.mViewC = null;

        viewLayLb.setOnClickListener(null);
        viewLayLb = null;
        viewLayLc.setOnClickListener(null);
        viewLayLc = null;

        // Called after this level is cleared; on a repeat call the check above throws first, so
        // the base check is not reached.
        super.unbind();
    }
}
