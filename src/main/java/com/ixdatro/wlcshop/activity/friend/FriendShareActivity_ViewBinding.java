/*
 * Extends the base recycler binding with this screen's title bar views and back-button click, and
 * clears them in unbind before handing over to the base class.
 */
package com.ixdatro.wlcshop.activity.friend;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

public class FriendShareActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {

    private FriendShareActivity target;

    /**
     * Kept so unbind can remove the back button's listener.
     */
    private View barLaView;

    @UiThread
    public FriendShareActivity_ViewBinding(FriendShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendShareActivity_ViewBinding(FriendShareActivity target, View source) {
        // The base class binds its own views first, before this class binds the title bar.
        super(target, source);
        this.target = target;

        target.mBarNb   = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle   = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        barLaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FriendShareActivity target = this.target;
        // A second unbind call throws rather than clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb   = null;
        target.mTitle   = null;

        barLaView.setOnClickListener(null);
        barLaView = null;

        // The base bindings are cleared last, after this class has released its own fields and
        // listener.
        super.unbind();
    }
}
