/*
 * Binds FriendActivity's title bar views and back control on top of the bindings made by
 * BaseRecyActivity_ViewBinding, and clears them in unbind. The single-argument constructor uses
 * the window's decor view as the search root. unbind nulls this class's fields and listener before
 * delegating to the base unbind, and throws if called twice.
 */
package com.ixdatro.ystxshop.activity.friend;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity_ViewBinding;

public class FriendActivity_ViewBinding  extends BaseRecyActivity_ViewBinding {

    private FriendActivity target;

    /**
     * bar_la has no field in the activity, only the onClick method, so this reference is the only
     * handle for removing its listener.
     */
    private View viewBarLa;

    @UiThread
    public FriendActivity_ViewBinding(FriendActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FriendActivity_ViewBinding(FriendActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mBarNb = Utils.findRequiredView(source, R.id.bar_nb, "field 'mBarNb'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.bar_ta, "field 'mTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.bar_la, "method 'onClick'");
        viewBarLa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        FriendActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mBarNb = null;
        activity.mTitle = null;

        viewBarLa.setOnClickListener(null);
        viewBarLa = null;

        super.unbind();
    }
}
