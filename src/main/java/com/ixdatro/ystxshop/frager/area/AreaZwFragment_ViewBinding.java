/*
 * Binds the views of an AreaZwFragment's bar and list to its fields and sends clicks on bar_lb,
 * lay_li and empty_ta to its onClick through DebouncingOnClickListener. The superclass binding
 * runs first, and unbind clears the fields and listeners before calling the superclass unbind.
 */
package com.ixdatro.ystxshop.frager.area;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class AreaZwFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private AreaZwFragment target;

    /**
     * The three views that get click listeners are kept so that unbind can detach those listeners.
     */
    private View view2131230786;
    private View view2131231037;
    private View view2131230919;

    @UiThread
    public AreaZwFragment_ViewBinding(final AreaZwFragment target, View source) {
        // Lets the base binding attach its own views before this fragment's fields are set.
        super(target, source);
        this.target = target;

        View view;
        // bar_lb is bound both as the mBarLb field and as a click source.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(source, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        // lay_li and empty_ta are click sources only, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.lay_li, "method 'onClick'");
        view2131231037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.empty_ta, "method 'onClick'");
        view2131230919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AreaZwFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarNh = null;
        target.mBarTa = null;
        target.mViewE = null;

        // Detaching the listeners drops their references to the fragment held by the views.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131231037.setOnClickListener(null);
        view2131231037 = null;
        view2131230919.setOnClickListener(null);
        view2131230919 = null;

        // The superclass is unbound last, after this class's own views, which mirrors the order
        // used in the constructor.
        super.unbind();
    }
}
