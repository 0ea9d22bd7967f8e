/*
 * Connects OnlineActivity's annotated fields and click handler to views found under a root view,
 * and undoes this in unbind. The constructor lets the base binding run first, then fills mBarNb,
 * mTitle, mViewB and mTextB. Clicks on bar_la and btn_ba go through a debouncing listener to
 * target.click. Those two views are kept so that unbind can detach their listeners.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
 * 充值页面
 */

public class OnlineActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {

    private OnlineActivity target;

    /**
     * Kept only so unbind can clear the listeners on bar_la (this field) and btn_ba (the next
     * field).
     */
    private View view2131689715;
    private View view2131689642;

    @UiThread
    public OnlineActivity_ViewBinding(OnlineActivity target) {
        // Binds against the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineActivity_ViewBinding(final OnlineActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the id is missing, and the quoted text names the field in the
        // error message.
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mTextB = Utils.findRequiredViewAsType(source, R.id.txt_tb, "field 'mTextB'", TextView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.bar_la, "method 'click'");
        view2131689715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ba, "method 'click'");
        view2131689642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        OnlineActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;

        target.mViewB = null;
        target.mTextB = null;

        view2131689715.setOnClickListener(null);
        view2131689715 = null;
        view2131689642.setOnClickListener(null);
        view2131689642 = null;

        // The base-class bindings are released last, after this class's own fields.
        super.unbind();
    }
}
