/*
 * A horizontal LinearLayout of TextViews sits inside the scroll view, one per adapter page, and
 * notifyDataSetChanged rebuilds it from scratch. setViewPager has to come before
 * notifyDataSetChanged, which reads mPager. A tab's click sets the pager's item, and the page
 * listener calls select, so both taps and swipes end in select. select recolours every tab and
 * scrolls the chosen one toward the middle.
 */
package com.ixdatro.wlcshop.widget.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功能:ViewPager 的标签栏: one tab per page with the adapter's page title, the current one in red;
 * tapping a tab turns the pager to it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_CHECKED = Color.parseColor("#E0231E");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout mTabs;
    private ViewPager mPager;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * As setViewPager(pager); the screen's context is the strip's own.
     */
    public void setViewPager(Context context, ViewPager pager) {
        setViewPager(pager);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Makes the tabs again from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // A missing adapter gives zero tabs, so the loop never reaches adapter.getPageTitle.
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp in pixels, for example 36px at density 3. It serves as the side padding, and four
        // times it (48dp) as the minimum tab height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // Each click listener keeps its own final copy of the index, so tab i always turns the
            // pager to page i.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setMinimumHeight(padding * 4);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // New TextViews start in the default colour, so the current page is coloured again after
        // every rebuild.
        select(mPager.getCurrentItem());
    }

    private void select(int position) {
        // The cast relies on every child being a TextView, since only notifyDataSetChanged adds
        // children to mTabs.
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? COLOR_CHECKED : COLOR_NORMAL);
        }
        // getChildAt gives null for a position with no tab, and then only the colouring happens.
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with a strip 1080 wide and a tab at left 900 with width 200, the
            // target is 900 - (1080 - 200) / 2 = 460. The scroll view clamps targets outside its
            // scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
