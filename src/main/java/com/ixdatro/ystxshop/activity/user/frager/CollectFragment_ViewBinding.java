/*
 * Binds CollectFragment's own fields and its bar_le click handler, on top of the base-class
 * bindings that the super constructor sets up. unbind clears these fields and the listener first
 * and calls the base unbind last, so a second call throws here before the base class is touched.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class CollectFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private CollectFragment target;

    private View barLeView;

    @UiThread
    public CollectFragment_ViewBinding(final CollectFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from the layout, and the quoted text names the
        // field or method in that message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");
        target.mNullB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mNullB'");
        target.mNullE = Utils.findRequiredView(source, R.id.lay_ne, "field 'mNullE'");
        target.mNullF = Utils.findRequiredView(source, R.id.lay_nf, "field 'mNullF'");
        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
        // Clicks on bar_le go through a debouncing listener to onClick, which finishes the
        // activity. The view is kept only so the listener can be detached in unbind.
        View view = Utils.findRequiredView(source, R.id.bar_le, "method 'onClick'");
        barLeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewE = null;
        target.mViewF = null;
        target.mNullB = null;
        target.mNullE = null;
        target.mNullF = null;
        target.mGroupA = null;

        barLeView.setOnClickListener(null);
        barLeView = null;

        // Runs after this class's fields are cleared, so the base bindings are released last.
        super.unbind();
    }
}
