/*
 * Assigns TeamTopbHolder's seven view fields from the inflated layout by id, and clears them again
 * in unbind. No click listeners are attached, so unbind only nulls fields. A second unbind throws,
 * because the target is cleared first.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamTopbHolder_ViewBinding implements Unbinder {

    private TeamTopbHolder target;

    @UiThread
    public TeamTopbHolder_ViewBinding(TeamTopbHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, and the quoted text names the
        // field in that error.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");

        // findRequiredViewAsType also checks the view's class and fails if the id belongs to
        // something other than a TextView.
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamTopbHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any repeated unbind fail at the null check
        // above.
        this.target = null;

        target.mViewB = null;
        target.mViewC = null;
        target.mViewE = null;

        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
    }

}
