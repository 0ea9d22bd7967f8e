/*
 * ScrollView that decides, per touch, whether its parent may take the gesture. It blocks parent
 * interception on press and releases it on lift. During a drag it releases it only while the
 * content is scrolled exactly to the bottom. Scroll changes go to an optional ScrollViewListener
 * set through setScrollViewListener.
 */
package com.ixdatro.ystxshop.widget.pullner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * <p/>
 * 我的 滚动 控件
 */
public class MyScrollView extends ScrollView{

    /**
     * 回调接口
     */
    private ScrollViewListener scrollViewListener = null;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Disallow the touch request for parent scroll or ancestor scroll
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;

            // Handing the drag back at the bottom lets an enclosing view such as PullScrollView
            // take it and pull in its next page; anywhere else the scroll stays with this view.
            case MotionEvent.ACTION_MOVE:
                if (isBottom()){
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Handle MyScrollView's event
        return super.onTouchEvent(ev);
    }

    /**
     * 是否到底
     * @return true为到底
     */
    public boolean isBottom(){
        // Adds the scroll offset to the height inside the padding and compares it with the first
        // child's height. For example, scrollY 500, height 900, padding 50 top and bottom, child
        // 1300: 500+900-100 = 1300, so true. Exact equality is required, and a child at index 0
        // must exist.
        if ((this.getScrollY() + this.getHeight() - this.getPaddingTop()
                - this.getPaddingBottom()) == this.getChildAt(0).getHeight()){
            return true;
        } else{
            return false;
        }
    }



    /**
     * Only the listener is notified; with none set, scroll changes are not reported to anyone.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }

    /**
     * 设置滚动接口
     *
     * @param scrollViewListener
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * 滚动监听
     */
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
