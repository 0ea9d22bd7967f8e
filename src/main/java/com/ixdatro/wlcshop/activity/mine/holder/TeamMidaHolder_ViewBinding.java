/*
 * Assigns TeamMidaHolder's three view fields from the inflated layout by id and sets them back to
 * null in unbind; no listeners are attached. A missing id throws while binding, and a second
 * unbind throws because target has already been cleared.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamMidaHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; the null check in unbind relies on this.
     */
    private TeamMidaHolder target;

    @UiThread
    public TeamMidaHolder_ViewBinding(TeamMidaHolder target, View source) {
        this.target = target;

        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamMidaHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewC = null;
        target.mTextE = null;
        target.mTextF = null;
    }

}
