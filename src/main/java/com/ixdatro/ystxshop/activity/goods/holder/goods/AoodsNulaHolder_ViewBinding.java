/*
 * Wires an AoodsNulaHolder to its layout. The constructor finds the four required views, and both
 * tabs get a debounced listener that calls the holder's onClick. unbind nulls those fields and
 * removes both listeners, and a second call throws.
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

public class AoodsNulaHolder_ViewBinding implements Unbinder {
    private AoodsNulaHolder target;

    /**
     * The tabs are held here so unbind can still reach them to remove their listeners once the
     * holder's fields are null.
     */
    private View viewTb;
    private View viewTc;

    @UiThread
    public AoodsNulaHolder_ViewBinding(final AoodsNulaHolder target, View source) {
        this.target = target;

        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        // Each tab is looked up once and used both as the holder's field and as the view that gets
        // the listener; a missing id throws.
        View view = Utils.findRequiredView(source, R.id.txt_tb, "field 'mTextB' and method 'onClick'");
        target.mTextB = Utils.castView(view, R.id.txt_tb, "field 'mTextB'", TextView.class);
        viewTb = view;
        // The debouncing listener ignores a click that follows another one right away, which keeps
        // a double tap from posting two events.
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
        // Looked up after the tabs; each lookup stands alone, so the order does not matter.
        target.mNullTa = Utils.findRequiredViewAsType(source, R.id.nul_ta, "field 'mNullTa'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AoodsNulaHolder target = this.target;
        // Nulling target before anything else is what makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewC = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mNullTa = null;

        // Removing the listeners drops their references to the holder.
        viewTb.setOnClickListener(null);
        viewTb = null;
        viewTc.setOnClickListener(null);
        viewTc = null;
    }
}
