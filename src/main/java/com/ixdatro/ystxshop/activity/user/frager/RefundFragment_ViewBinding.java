/*
 * Binds RefundFragment's own header views and its bar_la click on top of the base recycler
 * binding. The constructor calls super first, so base fields exist before these are set. unbind
 * clears this class's fields and listener, then calls super.unbind to clear the rest.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment_ViewBinding;

public class RefundFragment_ViewBinding extends BaseRecyFragment_ViewBinding {
    private RefundFragment target;

    private View view2131230785;

    @UiThread
    public RefundFragment_ViewBinding(final RefundFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        // bar_la is held only here, so unbind can remove its listener, which forwards to onClick
        // and finishes the activity.
        view2131230785 = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        view2131230785.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RefundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;

        view2131230785.setOnClickListener(null);
        view2131230785 = null;

        // Called last, after this class's own bindings are cleared.
        super.unbind();
    }
}
