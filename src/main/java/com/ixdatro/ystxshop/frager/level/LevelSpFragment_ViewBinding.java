/*
 * Binds the fragment's views by looking up four ids in the source view and assigning them to its
 * fields. It also wires the back button's clicks to `target.onClick` through a debouncing
 * listener. `unbind` clears those fields and the listener, and it can run only once per instance.
 */
package com.ixdatro.ystxshop.frager.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class LevelSpFragment_ViewBinding implements Unbinder {
    private LevelSpFragment target;

    /**
     * Kept so `unbind` can remove the click listener from the same view it was set on.
     */
    private View viewBarLb;

    @UiThread
    public LevelSpFragment_ViewBinding(final LevelSpFragment target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if the id is absent; the description text only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        viewBarLb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mGridA = Utils.findRequiredViewAsType(source, R.id.grid_la, "field 'mGridA'", NoScrollGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelSpFragment target = this.target;
        // A second `unbind` on the same instance throws, because `target` is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mViewA = null;
        target.mGridA = null;

        viewBarLb.setOnClickListener(null);
        viewBarLb = null;
    }
}
