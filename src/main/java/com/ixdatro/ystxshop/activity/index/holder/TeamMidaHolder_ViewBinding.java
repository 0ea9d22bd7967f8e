/*
 * Binds a TeamMidaHolder to its row view: three plain views and four TextViews are looked up by
 * required id and stored in the holder's fields, which bindTo then fills. unbind nulls the same
 * seven fields and can run only once; a second call throws IllegalStateException.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class TeamMidaHolder_ViewBinding implements Unbinder {

    private TeamMidaHolder target;

    @UiThread
    public TeamMidaHolder_ViewBinding(TeamMidaHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source, so a missing view fails here
        // instead of later in bindTo.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewC = Utils.findRequiredView(source, R.id.lay_lc, "field 'mViewC'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamMidaHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
