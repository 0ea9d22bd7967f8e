/*
 * Wires an AoodsBotaHolder to its inflated layout. The constructor finds the three required views,
 * assigns them to the holder's fields, and gives both tabs a debounced listener that forwards
 * clicks to the holder's onClick. unbind undoes all of this and is allowed only once.
 */
package com.ixdatro.ystxshop.activity.goods.holder.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class AoodsBotaHolder_ViewBinding implements Unbinder {
    private AoodsBotaHolder target;

    /**
     * These tab views are kept so unbind can remove their listeners after the holder's own fields
     * have been cleared.
     */
    private View viewTb;
    private View viewTc;

    @UiThread
    public AoodsBotaHolder_ViewBinding(final AoodsBotaHolder target, View source) {
        this.target = target;

        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        // findRequiredView throws when the id is missing from the layout; the message names the
        // field and method that needed it.
        View view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        viewTb = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap does not post two events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tc, "field 'mTextC' and method 'onClick'");
        target.mTextC = Utils.castView(view, R.id.txt_tc, "field 'mTextC'", TextView.class);
        viewTc = view;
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
        AoodsBotaHolder target = this.target;
        // target is cleared before the views, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
        target.mTextB = null;
        target.mTextC = null;

        // Removing the listeners drops the anonymous listeners' references to the holder.
        viewTb.setOnClickListener(null);
        viewTb = null;
        viewTc.setOnClickListener(null);
        viewTc = null;
    }
}
