/*
 * Lets a pager's swiping be switched off while setCurrentItem keeps working. When the flag is
 * false, both touch hooks return false, so the pager neither intercepts nor handles drags and
 * those touches stay with its children or parent.
 */
package com.ixdatro.ystxshop.widget.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off with setScroll(false); pages still change through
 * setCurrentItem.
 */
public class IndexViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes as usual until setScroll(false) is called.
     */
    private boolean isCanScroll = true;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.isCanScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
