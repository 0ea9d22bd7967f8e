/*
 * A vertical two-page container: onLayout stacks the children top to bottom and the view scrolls
 * between page 0 (scrollY 0) and page 1 (scrollY position1Y, the bottom of the first child).
 * onInterceptTouchEvent takes over a drag when the inner scroll view is at its bottom on page 0,
 * or the recycler is at its top on page 1. onTouchEvent then drags the content and, on release,
 * either switches page by fling velocity or snaps back, animating through Scroller and
 * computeScroll. A page switch also swaps the arrow icon and label, toggles view-pager scrolling
 * and flips the ViewFlipper. setUI must supply these collaborators before the first touch.
 */
package com.ixdatro.wlcshop.widget.common;

import com.ixdatro.ystxshop.widget.common.IndexViewPager;

import com.ixdatro.ystxshop.widget.pullner.MyScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixdatro.ystxshop.R;

public class PullUpToLoadMore extends ViewGroup {

    private Context mContext;
    private ViewFlipper mFlipper;
    private View mViewBot;
    private MyScrollView mScrollView;
    private MyRecyler mMyRecyler;
    private ImageView mLogoA;
    private TextView mTextG;
    private IndexViewPager mViewPager;
    /**
     * Obtained once and reused for every gesture; it is cleared at the end of each gesture instead
     * of being recycled.
     */
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    Scroller scroller = new Scroller(getContext());
    FrameLayout topFrameLayout;
    FrameLayout botFrameLayout;
    int currPosition = 0;
    /**
     * Scroll offset of page 1, captured once in init from the first child's bottom edge.
     */
    int position1Y;
    int lastY;
    /**
     * Minimum release velocity, in pixels per second, needed to switch pages.
     */
    int speed = 200;
    public int scaledTouchSlop;
    private int animDuration = 200;
    boolean isIntercept;

    public PullUpToLoadMore(Context context) {

        super(context);
        init();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The posted runnable reads the children after inflation has added them. The casts require the
     * first two children to be FrameLayouts.
     */
    private void init() {
        this.post(new Runnable() {
            @Override
            public void run() {

                topFrameLayout = (FrameLayout) getChildAt(0);
                botFrameLayout = (FrameLayout) getChildAt(1);
                position1Y = topFrameLayout.getBottom();
                // The system touch slop plus 34 pixels; a drag must travel at least this far
                // before it is intercepted.
                scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() + 34;
                Log.e("scaledTouchSlop", "scaledTouchSlop=" + scaledTouchSlop);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs on every event and clears any no-intercept request a child may have made, so
        // onInterceptTouchEvent keeps being consulted.
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (getViewIsBot()) {
                    int dy = lastY - y;
                    // Steals an upward drag only on the top page and only once the inner scroll
                    // view is at its bottom. isIntercept then stays true until ACTION_UP or
                    // ACTION_CANCEL clears it.
                    if (dy > 0 && currPosition == 0 && dy >= scaledTouchSlop) {
                        isIntercept = true;
                        lastY = y;
                    }
                }
                // The mirror case on page 1: a downward drag (dy negative) while the recycler is
                // at its top. For example, lastY 400 and y 460 give dy -60, which is intercepted
                // if the slop is at most 60.
                if (getWebIsTop()) {
                    int dy = lastY - y;
                    if (dy < 0 && currPosition == 1 && (Math.abs(dy) >= scaledTouchSlop)) {
                        isIntercept = true;
                        lastY = y;
                    }
                }
            }
            break;
        }
        return isIntercept;
    }

    private boolean getViewIsBot() {
        return mScrollView.isBottom();
    }

    private boolean getWebIsTop() {
        return mMyRecyler.isTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                isIntercept = false;

                // Units of 1000 give pixels per second; a negative value means the finger moved
                // up.
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();
                velocityTracker.clear();

                if (currPosition == 0) {
                    // A switch needs a release faster than speed in the right direction, plus a
                    // label that begins like the one set when the other page was shown. For
                    // example, -850 px/s on page 0 switches to page 1, while -150 px/s snaps back
                    // to 0.
                    if (yVelocity < 0 && yVelocity < -speed && mTextG.getText().toString().startsWith("上拉")) {

                        smoothScroll(position1Y);
                        currPosition = 1;

                        mLogoA.setImageResource(R.drawable.icon_arrow_b);
                        mTextG.setText("下拉收起图文详情");
                        mViewPager.setScroll(false);
                        // The in and out animations are set before showNext so the flip uses the
                        // downward pair; the upward pair is set before showPrevious on the way
                        // back.
                        botIntAnimation();
                        botOutAnimation();
                        mFlipper.showNext();
                        // mViewBot is made visible on the first switch to page 1 and is not hidden
                        // again here.
                        if (mViewBot.getVisibility() == View.INVISIBLE) {
                            mViewBot.setVisibility(View.VISIBLE);
                        }

                    } else {
                        smoothScroll(0);
                    }
                } else {
                    if (yVelocity > 0 && yVelocity > speed && mTextG.getText().toString().startsWith("下拉")) {

                        smoothScroll(0);
                        currPosition = 0;

                        mLogoA.setImageResource(R.drawable.icon_arrow_t);
                        mTextG.setText("上拉查看图文详情");
                        mViewPager.setScroll(true);
                        topIntAnimation();
                        topOutAnimation();
                        mFlipper.showPrevious();
                    } else {
                        smoothScroll(position1Y);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                isIntercept = false;
                velocityTracker.clear();
                // A cancelled gesture returns to whichever page is current, without switching.
                smoothScroll(currPosition == 0 ? 0 : position1Y);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = lastY - y;
                // Any movement that would pass above 0 is trimmed to end at 0. With scrollY 10 and
                // dy -30, dy becomes -10 and the view stops at 0.
                if (getScrollY() + dy < 0) {
                    dy = -getScrollY();
                }
                // Keeps the visible bottom edge from passing the second child's bottom. With
                // height 1000 and that bottom at 3000, the maximum scroll is 2000; scrollY 1980
                // with dy 50 becomes dy 20.
                if (getScrollY() + dy + getHeight() > botFrameLayout.getBottom()) {
                    dy = dy - (getScrollY() + dy - (botFrameLayout.getBottom() - getHeight()));
                }
                scrollBy(0, dy);
                break;
        }
        // Updated after every event, so each move is measured from the previous one. Returning
        // true consumes every event, including ACTION_DOWN.
        lastY = y;
        return true;
    }

    private void botIntAnimation() {

        Animation animInt = AnimationUtils.loadAnimation(mContext, R.anim.fquee_int);
        animInt.setDuration(animDuration);
        mFlipper.setInAnimation(animInt);
    }

    private void botOutAnimation() {

        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.fquee_out);
        animOut.setDuration(animDuration);
        mFlipper.setOutAnimation(animOut);
    }

    private void topIntAnimation() {
        Animation animInt = AnimationUtils.loadAnimation(mContext, R.anim.fquee_top);
        animInt.setDuration(animDuration);
        mFlipper.setInAnimation(animInt);
    }

    private void topOutAnimation() {
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.fquee_bot);
        animOut.setDuration(animDuration);
        mFlipper.setOutAnimation(animOut);
    }

    /**
     * Each child is measured with this view's own specs, and onLayout uses those measured heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Children are placed one below another at full width, so the total height can exceed this
     * view and the rest is reached by scrolling. For example, a first child of 1800 puts the
     * second at top 1800.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childTop = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.layout(0, childTop, r - l, childTop + child.getMeasuredHeight());
            childTop += child.getMeasuredHeight();
        }
    }

    /**
     * Starts an animation over Scroller's default duration. invalidate triggers computeScroll,
     * which applies each step.
     */
    private void smoothScroll(int tartY) {
        int dy = tartY - getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), 0, dy);
        invalidate();
    }

    /**
     * Switches to page 1 from code, using the same steps as the fling path but without the
     * velocity or label checks.
     */
    public void scrollSecond() {
        mViewPager.setScroll(false);
        botIntAnimation();
        botOutAnimation();
        mFlipper.showNext();
        mLogoA.setImageResource(R.drawable.icon_arrow_b);
        mTextG.setText("下拉收起图文详情");
        smoothScroll(position1Y);
        currPosition = 1;
        if (mViewBot.getVisibility() == View.INVISIBLE) {
            mViewBot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the scroller's current offset on each frame and requests another frame until the
     * animation ends.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Must be called before any touch or scrollSecond call, since interception, page switching and
     * the animations all use these references.
     */
    public void setUI(Context mContext, ViewFlipper mFlipper, IndexViewPager mViewPager, MyScrollView mScrollView, View mViewBot, MyRecyler mMyRecyler, ImageView mLogoA, TextView mTextG) {
        this.mScrollView = mScrollView;
        this.mViewPager = mViewPager;
        this.mMyRecyler = mMyRecyler;
        this.mContext = mContext;
        this.mFlipper = mFlipper;
        this.mViewBot = mViewBot;
        this.mLogoA = mLogoA;
        this.mTextG = mTextG;
    }
}
