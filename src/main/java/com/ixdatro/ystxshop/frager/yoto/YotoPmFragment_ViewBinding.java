/*
 * Binds YotoPmFragment's four view fields from its layout and sends clicks on the back bar and the
 * arrow to the fragment's onClick. unbind reverses both steps and may be called only once.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class YotoPmFragment_ViewBinding implements Unbinder {
    private YotoPmFragment target;

    /**
     * These two clicked views are kept so that unbind can remove their listeners after clearing
     * the fragment's fields.
     */
    private View view2131230786;
    private View view2131230768;

    @UiThread
    public YotoPmFragment_ViewBinding(final YotoPmFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bar_lb, "field 'mBarLb' and method 'onClick'");
        target.mBarLb = view;
        view2131230786 = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBarTa = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mBarTa'", TextView.class);
        target.mRecyA = Utils.findRequiredViewAsType(source, R.id.recy_la, "field 'mRecyA'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.arrow_ia, "field 'mArrowIa' and method 'onClick'");
        // castView checks that the found view is an ImageView before assigning it.
        target.mArrowIa = Utils.castView(view, R.id.arrow_ia, "field 'mArrowIa'", ImageView.class);
        view2131230768 = view;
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
        YotoPmFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarLb = null;
        target.mBarTa = null;
        target.mRecyA = null;
        target.mArrowIa = null;

        // Listeners are removed through the stored views, since the fragment's fields are already
        // null.
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230768.setOnClickListener(null);
        view2131230768 = null;
    }
}
