/*
 * Looks up every view IndexTopaHolder needs in its header layout, assigns each to the holder's
 * field, and forwards clicks on img_ia to the holder's onClick. Each lookup is required, so a
 * missing id stops construction with an exception naming the field. unbind clears every field and
 * the click listener, and it may run only once.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdatro.wlcshop.widget.common.AutoScrollViewPager;
import com.ixdatro.wlcshop.widget.common.UPMarqueeView;
import com.ixdatro.ystxshop.R;

public class IndexTopaHolder_ViewBinding implements Unbinder {

    private IndexTopaHolder target;
    private View viewImgIa;

    @UiThread
    public IndexTopaHolder_ViewBinding(final IndexTopaHolder target, View source) {
        this.target = target;

        target.mPagerA = Utils.findRequiredViewAsType(source, R.id.pager_vb, "field 'mPagerA'", AutoScrollViewPager.class);
        target.mGroupA = Utils.findRequiredViewAsType(source, R.id.group_a, "field 'mGroupA'", RadioGroup.class);
        target.mPagerB = Utils.findRequiredViewAsType(source, R.id.pager_vc, "field 'mPagerB'", ViewPager.class);
        target.mMarqueeA = Utils.findRequiredViewAsType(source, R.id.marquee_a, "field 'mMarqueeA'", UPMarqueeView.class);
        target.mMarqueeB = Utils.findRequiredViewAsType(source, R.id.marquee_b, "field 'mMarqueeB'", UPMarqueeView.class);
        target.mViewA = Utils.findRequiredView(source, R.id.lay_la, "field 'mViewA'");
        View view;
        // img_ia serves as both a field and a click source. castView checks that it is an
        // ImageView, and viewImgIa keeps it so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.img_ia, "field 'mLogoA' and method 'onClick'");
        target.mLogoA = Utils.castView(view, R.id.img_ia, "field 'mLogoA'", ImageView.class);
        viewImgIa = view;
        // The debouncing listener ignores a second click that arrives before the main thread
        // re-enables clicks, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mLogoB = Utils.findRequiredViewAsType(source, R.id.img_ib, "field 'mLogoB'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexTopaHolder target = this.target;
        // Setting target to null right after this check makes any repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPagerA = null;
        target.mGroupA = null;
        target.mPagerB = null;
        target.mMarqueeA = null;
        target.mMarqueeB = null;
        target.mViewA = null;
        target.mLogoA = null;
        target.mLogoB = null;

        viewImgIa.setOnClickListener(null);
        viewImgIa = null;
    }
}
