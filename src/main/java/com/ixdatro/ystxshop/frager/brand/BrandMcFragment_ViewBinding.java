/*
 * Adds BrandMcFragment's title-bar views to the bindings made by the BaseRecyFragment base class:
 * the back view bar_lb, whose clicks go to onClick through a debouncing listener, plus bar_nh and
 * bar_ta. The super constructor runs first so the base fields are bound before these, and unbind
 * clears this class's fields and listener before calling super.unbind().
 */
package com.ixdatro.ystxshop.frager.brand;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class BrandMcFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    /**
     * Nulled in unbind, which marks these bindings as cleared.
     */
    private BrandMcFragment target;

    private View barLbClickView;

    @UiThread
    public BrandMcFragment_ViewBinding(final BrandMcFragment target, View view) {
        super(target, view);
        this.target = target;
        View bar_lb = Utils.findRequiredView(view, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = bar_lb;
        barLbClickView = bar_lb;
        bar_lb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarNh = Utils.findRequiredView(view, R.id.bar_nh, "field 'mBarNh'");
        target.mBarTa = Utils.findRequiredViewAsType(view, R.id.bar_ta, "field 'mBarTa'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandMcFragment t = target;
        // A second unbind throws before the base class's unbind is reached.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        t.mBarLb = null;
        t.mBarNh = null;
        t.mBarTa = null;
        barLbClickView.setOnClickListener(null);
        barLbClickView = null;
        // Called last so the base class releases its own fields after this class's fields are
        // cleared.
        super.unbind();
    }
}
