/*
 * Fills GoodsBotbHolder's view fields by id and routes clicks on the card view lay_lb to the
 * holder's onClick. unbind clears those fields and removes the listener. A missing id or a view of
 * the wrong type makes the lookup fail.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class GoodsBotbHolder_ViewBinding implements Unbinder {

    private GoodsBotbHolder target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View clickableView;

    @UiThread
    public GoodsBotbHolder_ViewBinding(final GoodsBotbHolder target, View source) {
        this.target = target;
        View clickableView = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewA' and method 'onClick'");
        target.mViewA = clickableView;
        this.clickableView = clickableView;
        // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a
        // fast double tap opens the goods page once.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLogoA = Utils.findRequiredViewAsType(source, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        target.mTextC = Utils.findRequiredViewAsType(source, R.id.txt_tc, "field 'mTextC'", TextView.class);
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind works once: a second call finds target null and throws.
        GoodsBotbHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewA = null;
        target.mLogoA = null;
        target.mTextB = null;
        target.mTextC = null;
        target.mTextD = null;
        target.mTextE = null;

        // Removing the listener drops the view's reference to the holder through the anonymous
        // listener.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
