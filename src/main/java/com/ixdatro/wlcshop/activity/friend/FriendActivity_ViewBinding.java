/*
 * Attaches FriendActivity's title bar to its fields and sends clicks on bar_la to its onClick, on
 * top of what the base list binding attaches. Construction runs the base first, and unbind clears
 * this class's parts before calling the base's unbind. unbind may run only once.
 */
package com.ixdatro.wlcshop.activity.friend;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity_ViewBinding;
import com.ixdatro.ystxshop.R;

/**
  * Binds the views and click handlers of FriendActivity (ButterKnife). findRequiredView throws if an id is
  * absent from the layout.
  */
public class FriendActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    private FriendActivity target;

    private View viewBarLa;

    @UiThread
    public FriendActivity_ViewBinding(FriendActivity target) {
        // Looks views up in the window's decor view, so the activity's layout must already be set.
        // Otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendActivity_ViewBinding(final FriendActivity target, View source) {
        // The base binding runs first. If it throws, none of FriendActivity's own fields are set.
        super(target, source);
        this.target = target;

        View view;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FriendActivity target = this.target;
        // target doubles as the "still bound" flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarNb = null;
        target.mTitle = null;

        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        super.unbind();
    }
}
