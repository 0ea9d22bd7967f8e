/*
 * A main-thread Handler reposts one Runnable, mScroll, that turns the page and schedules itself
 * again, so a single post keeps the loop alive until it is removed. startAutoScroll and
 * stopAutoScroll set isAutoScroll and add or drop that post. Touches pause and resume the loop
 * only while the flag is on, and detaching from the window drops the pending post.
 */
package com.ixdatro.wlcshop.widget.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 功能:自动翻页的ViewPager (the home banner): after each interval it turns to the next page,
 * from the last back to the first; a finger on it holds the turning until it is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = 3000;
    private boolean isAutoScroll;

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps the last page to the first: with 4 pages on page 3, (3 + 1) % 4
                // = 0. With fewer than two pages nothing turns, but the loop still reposts itself.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new interval applies from the next post onward; a post already waiting keeps its old
     * delay.
     */
    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps a repeated start from running two loops at once, which would turn
        // pages twice per interval.
        mHandler.removeCallbacks(mScroll);
        isAutoScroll = true;
        mHandler.postDelayed(mScroll, mInterval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        mHandler.removeCallbacks(mScroll);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoScroll) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mScroll);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Turning resumes a full interval after the finger is lifted, not at the remainder
                // of the old delay.
                mHandler.postDelayed(mScroll, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }
}
