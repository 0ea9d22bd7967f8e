/*
 * Links LevelCsFragment's annotated fields to views inside a given root. The constructor looks up
 * each id and stores the view on the target fragment. unbind() nulls those fields so the fragment
 * no longer holds the view tree. unbind() may run only once, and the nulled target reference is
 * what records that it has run.
 */
package com.ixdatro.ystxshop.frager.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.widget.CountCityView;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

public class LevelCsFragment_ViewBinding implements Unbinder {
    private LevelCsFragment target;

    @UiThread
    public LevelCsFragment_ViewBinding(LevelCsFragment target, View source) {
        this.target = target;

        // findRequiredView throws, naming the quoted field, when the id is absent from source; the
        // AsType variants also check the view's class before assigning.
        target.mBarLa = Utils.findRequiredView(source, R.id.bar_la, "field 'mBarLa'");
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        target.mTextA = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'mTextA'", TextView.class);
        target.mTimeM = Utils.findRequiredViewAsType(source, R.id.time_ca, "field 'mTimeM'", CountCityView.class);
        target.mMarqueeA = Utils.findRequiredViewAsType(source, R.id.marquee_a, "field 'mMarqueeA'", UPMarqueeView.class);
        target.mMarqueeB = Utils.findRequiredViewAsType(source, R.id.marquee_b, "field 'mMarqueeB'", UPMarqueeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelCsFragment target = this.target;
        // A second call to unbind() throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBarLa = null;
        target.mViewA = null;
        target.mTextA = null;
        target.mTimeM = null;
        target.mMarqueeA = null;
        target.mMarqueeB = null;
    }
}
