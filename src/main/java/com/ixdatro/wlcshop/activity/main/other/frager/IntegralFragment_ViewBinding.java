/*
 * Binds IntegralFragment's title text and its lay_na view, and sends clicks on bar_le to onClick,
 * on top of the base recycler-fragment binding. Only the two-argument constructor exists, so the
 * caller must pass the fragment's inflated root as source.
 */
package com.ixdatro.wlcshop.activity.main.other.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of IntegralFragment (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class IntegralFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    private IntegralFragment target;

    private View viewBarLe;

    @UiThread
    public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        // The anonymous listener captures target, which is why the parameter is final and why
        // unbind must remove the listener.
        view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
        viewBarLe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntegralFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mNullA = null;

        viewBarLe.setOnClickListener(null);
        viewBarLe = null;

        // Runs last, after this binding has dropped its references, so teardown reverses the
        // constructor's order.
        super.unbind();
    }
}
