package com.ixdatro.wlcshop.widget.coor;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 功能:店铺首页的折叠头部 (CoorTabLayout), with the calls ShopNearbyActivity chains: its setters
 * answer this class, and the pager is tied to the tabs by setupWithViewPager.
 */
public class CoordinatorTabLayout extends CoorTabLayout {

    // The store page's sticky rows (its sort bar), kept with the header they belong to.
    private View mStickA;
    private View mStickB;
    private View mStickC;

    public CoordinatorTabLayout(Context context) {
        super(context);
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setView(View stickA, View stickB, View stickC) {
        mStickA = stickA;
        mStickB = stickB;
        mStickC = stickC;
    }

    @Override
    public CoordinatorTabLayout setTranslucentStatusBar(@NonNull Activity activity) {
        super.setTranslucentStatusBar(activity);
        return this;
    }

    @Override
    public CoordinatorTabLayout setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    /**
     * The tabs take their titles from the pager's adapter.
     */
    public CoordinatorTabLayout setupWithViewPager(ViewPager viewPager) {
        setUpPager(viewPager);
        return this;
    }
}
