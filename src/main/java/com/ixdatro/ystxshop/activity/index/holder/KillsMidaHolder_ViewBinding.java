/*
 * Connects a KillsMidaHolder to its inflated layout by id and later clears those links. The
 * constructor assigns every annotated field of the holder. unbind nulls them and may run only
 * once, because a second call finds target null and throws. No click listeners are set here, so
 * the holder's clicks come only from the listeners it installs in bindTo.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;

public class KillsMidaHolder_ViewBinding implements Unbinder {

    /**
     * The holder being bound; unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private KillsMidaHolder target;

    @UiThread
    public KillsMidaHolder_ViewBinding(KillsMidaHolder target, View source) {

        this.target = target;

        // Plain View lookups need no type check. findRequiredView throws if the id is absent, and
        // it names the field from the quoted text.
        target.mViewB = Utils.findRequiredView(source, R.id.lay_lb, "field 'mViewB'");
        target.mViewD = Utils.findRequiredView(source, R.id.lay_ld, "field 'mViewD'");
        target.mViewE = Utils.findRequiredView(source, R.id.lay_le, "field 'mViewE'");
        target.mViewF = Utils.findRequiredView(source, R.id.lay_lf, "field 'mViewF'");

        target.mNullA = Utils.findRequiredView(source, R.id.lay_na, "field 'mNullA'");
        // The typed lookups also cast to the given class, so a layout where img_ib or pro_ba is
        // another widget type fails here instead of at first use.
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
        target.mLogoC = Utils.findRequiredViewAsType(source, R.id.img_ic, "field 'mLogoC'", ImageView.class);
        target.mTextE = Utils.findRequiredViewAsType(source, R.id.txt_te, "field 'mTextE'", TextView.class);
        target.mTextF = Utils.findRequiredViewAsType(source, R.id.txt_tf, "field 'mTextF'", TextView.class);
        target.mTextG = Utils.findRequiredViewAsType(source, R.id.txt_tg, "field 'mTextG'", TextView.class);
        target.mTextH = Utils.findRequiredViewAsType(source, R.id.txt_th, "field 'mTextH'", TextView.class);
        target.mTextI = Utils.findRequiredViewAsType(source, R.id.txt_ti, "field 'mTextI'", TextView.class);
        target.mTextJ = Utils.findRequiredViewAsType(source, R.id.txt_tj, "field 'mTextJ'", TextView.class);
        target.mTextK = Utils.findRequiredViewAsType(source, R.id.txt_tk, "field 'mTextK'", TextView.class);
        target.mTextL = Utils.findRequiredViewAsType(source, R.id.txt_tl, "field 'mTextL'", TextView.class);
        target.mProBar = Utils.findRequiredViewAsType(source, R.id.pro_ba, "field 'mProBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        KillsMidaHolder target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any later unbind call reach the exception above.
        this.target = null;

        // Dropping the view references means the holder no longer points into the layout.
        target.mViewB = null;
        target.mViewD = null;
        target.mViewE = null;
        target.mViewF = null;

        target.mNullA = null;
        target.mLogoB = null;
        target.mLogoC = null;
        target.mTextE = null;
        target.mTextF = null;
        target.mTextG = null;
        target.mTextH = null;
        target.mTextI = null;
        target.mTextJ = null;
        target.mTextK = null;
        target.mTextL = null;
        target.mProBar = null;
    }
}
