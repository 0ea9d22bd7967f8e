/*
 * Assigns TeamTopaHolder's five view fields, including the FindcView that holds the tabs, from the
 * inflated layout by id, and sets them back to null in unbind. It attaches no listeners, because
 * the holder sets the tab clicks in code. A missing id throws while binding, and a second unbind
 * throws because target has already been cleared.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.widget.wap.FindcView;
import com.ixdatro.ystxshop.R;

public class TeamTopaHolder_ViewBinding implements Unbinder {
    private TeamTopaHolder target;

    @UiThread
    public TeamTopaHolder_ViewBinding(TeamTopaHolder target, View source) {
        this.target = target;

        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mLineA = Utils.findRequiredView(source, R.id.lay_na, "field 'mLineA'");
        target.mLineB = Utils.findRequiredView(source, R.id.lay_nb, "field 'mLineB'");
        target.mTextD = Utils.findRequiredViewAsType(source, R.id.txt_td, "field 'mTextD'", TextView.class);
        // findRequiredViewAsType also checks the class, so the wrap_pa view must be a FindcView or
        // binding throws.
        target.mWrapPa = Utils.findRequiredViewAsType(source, R.id.wrap_pa, "field 'mWrapPa'", FindcView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamTopaHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.mViewB = null;
        target.mLineA = null;
        target.mLineB = null;
        target.mTextD = null;
        target.mWrapPa = null;
    }
}
