/*
 * A two-page vertical container: it stacks its children top to bottom and scrolls between a first
 * page (scrollY 0) and a second page (scrollY = position1Y, the bottom of the top child).
 * onInterceptTouchEvent takes over a drag once the inner scroll view is at its bottom on page 0,
 * or the list is at its top on page 1. onTouchEvent then moves the content directly. On release,
 * the measured velocity decides whether to snap to the other page or back to the current one.
 * Switching pages also updates the hint icon and text, the pager, the flipper and the bottom tip,
 * all of which setUI must supply first.
 */
package com.ixdatro.ystxshop.widget.common;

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
import com.ixdatro.ystxshop.widget.MyRecyclerView;
import com.ixdatro.ystxshop.widget.pullner.MyScrollView;

public class PullUpToLoadMore extends ViewGroup {
    /**
     * lastY is shared by the intercept and touch handlers as the previous finger Y. position1Y is
     * filled in by the posted runnable in init. currPosition is 0 on the first page and 1 on the
     * second.
     */
    int lastY, position1Y, currPosition = 0;
    /**
     * Once set during a move, this stays true until ACTION_UP in onTouchEvent clears it, so later
     * events keep going to this group.
     */
    boolean isIntercept;
    Scroller scroller;
    /**
     * A single tracker is kept for the view's lifetime and is fed every event that onTouchEvent
     * receives.
     */
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Stays 0 until the posted runnable runs, then holds the system touch slop plus 34 pixels.
     */
    public int scaledTouchSlop;//可以看做一个距离的常量
    /**
     * Compared against the velocity from computeCurrentVelocity(1000), so the unit is pixels per
     * second.
     */
    int speed = 200; //手指滑动速度

    private Context mContext;
    private MyScrollView mScrollView;//滚动视图
    FrameLayout topFrameLayout, botFrameLayout;//滚动布局
    private IndexViewPager mIndexPager;//滚动视图

    private ViewFlipper mFlipper;//滚动视图
    private View mViewBa;//底部提示

    private MyRecyclerView myRecyler;//滚动视图
    private TextView mTextA;//显示部分
    private ImageView mLogoA;//显示部分
    /**
     * Index 0 is shown after moving to the second page, and index 1 after returning to the first.
     */
    final int resId[] = {R.mipmap.ic_arrow_ba, R.mipmap.ic_arrow_ta};
    private int animDuration = 200;

    public PullUpToLoadMore(Context context) {
        super(context);
        init();
    }

    public PullUpToLoadMore(Context c, AttributeSet attrs) {
        super(c, attrs);
        init();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scroller = new Scroller(getContext());
        // Deferred with post so the children can be read after construction. The top child's
        // bottom equals its measured height, because onLayout stacks children starting from 0.
        post(new Runnable() {
            @Override
            public void run() {
                topFrameLayout = (FrameLayout) getChildAt(0);
                botFrameLayout = (FrameLayout) getChildAt(1);
                position1Y = topFrameLayout.getBottom();
                ViewConfiguration configuration = ViewConfiguration.get(PullUpToLoadMore.this.getContext());
                scaledTouchSlop = configuration.getScaledTouchSlop() + 34;
                Log.e("scaledTouchSlop", "scaledTouchSlop=" + scaledTouchSlop);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every event, so an earlier disallow request from a child does not stop this
        // group from taking over the gesture.
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否拦截此事件
     *
     * @param event
     * @return true:交给自己的onTouchEvent()处理,  false:交给子view的onTouchEvent()处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Example: if scaledTouchSlop were 50 and lastY 800, a move to y 740 gives dealtY 60,
        // which is at least 50, so the drag is intercepted.
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Case for an upward drag on the first page, allowed only when the scroll view
                // reports it is at its bottom.
                if (getViewIsBot()) {
                    int dealtY = lastY - y;
                    if (dealtY > 0 && currPosition == 0 && dealtY >= scaledTouchSlop) {
                        isIntercept = true;
                        // Resetting lastY here makes onTouchEvent's first delta start from the
                        // interception point rather than from the original touch-down, so the
                        // content does not jump.
                        lastY = y;
                    }
                }
                // Case for a downward drag on the second page, allowed only when the list reports
                // it is at its top.
                if (getWebIsTop()) {
                    int dealtY = lastY - y;
                    if (dealtY < 0 && currPosition == 1 && Math.abs(dealtY) >= scaledTouchSlop) {
                        isIntercept = true;
                        lastY = y;
                    }
                }
                break;
        }
        return isIntercept;
    }

    /**
     * Returns false until setUI has supplied a scroll view, so no interception happens before
     * then.
     */
    private boolean getViewIsBot() {
        return mScrollView != null ? mScrollView.isBottom() : false;
    }

    private boolean getWebIsTop() {
        return mScrollView != null ? myRecyler.isTop() : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up, which scrolls the content up.
                int dealtY = lastY - y;
                int toScrollY = getScrollY() + dealtY;
                // toScrollY is negative here, so the move is clamped to end exactly at the top
                // rather than scrolling above it.
                if (toScrollY < 0) {
                    dealtY = -getScrollY(); //已到顶部时不再向下滚动
                }
                // Limits the scroll so the view's bottom edge never passes the bottom child.
                // Example: height 1000, bottom child ends at 2500, scrollY 1450, dealtY 80 gives
                // 2530 > 2500, so dealtY becomes 80 - 30 = 50 and scrollY ends at 1500.
                boolean pastBottom = getScrollY() + dealtY + getHeight() > botFrameLayout.getBottom();
                dealtY = pastBottom ? dealtY - (getScrollY() + dealtY - (botFrameLayout.getBottom() - getHeight())) : dealtY;
                scrollBy(0, dealtY);
                break;
            case MotionEvent.ACTION_UP:
                isIntercept = false;
                // A negative Y velocity means an upward fling.
                velocityTracker.computeCurrentVelocity(1000);
                float yV = velocityTracker.getYVelocity();
                if (mScrollView != null) {
                    if (currPosition == 0) {
                        // Switches to page 1 only on an upward fling faster than speed while the
                        // hint still reads as the first-page text. Any other release falls through
                        // to snap back to 0.
                        if (yV < 0 && yV < -speed && mTextA.getText().toString().startsWith("上拉")) {
                            smoothScroll(position1Y);
                            currPosition = 1;
                            mLogoA.setImageResource(resId[0]);
                            mTextA.setText("下拉收起图文详情");
                            if (mIndexPager != null) {
                                mIndexPager.setScroll(false);
                            }
                            if (mFlipper != null) {
                                botIntAnimation();
                                botOutAnimation();
                                mFlipper.showNext();
                            }
                            if (mViewBa.getVisibility() == INVISIBLE) {
                                mViewBa.setVisibility(VISIBLE);
                            }
                        } else {
                            smoothScroll(0);
                        }
                    } else {
                        // The mirror case: a downward fling faster than speed, while the hint
                        // shows the second-page text, returns to page 0. Otherwise the view snaps
                        // back to position1Y.
                        if (yV > 0 && yV > speed && mTextA.getText().toString().startsWith("下拉")) {
                            smoothScroll(0);
                            currPosition = 0;
                            mLogoA.setImageResource(resId[1]);
                            mTextA.setText("上拉查看图文详情");
                            if (mIndexPager != null) {
                                mIndexPager.setScroll(true);
                            }
                            if (mFlipper != null) {
                                topIntAnimation();
                                topOutAnimation();
                                mFlipper.showPrevious();
                            }
                        } else {
                            smoothScroll(position1Y);
                        }
                    }
                }
                break;
        }
        // Updated after every event so each move delta is measured from the previous event.
        lastY = y;
        // Always consumes the event, so this group keeps receiving the rest of the gesture.
        return true;
    }

    //底部滚动视图进入动画
    private void botIntAnimation() {
        if (mScrollView != null) {
            // Uses mContext, which is only set by setUI.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fquee_int);
            animation.setDuration(animDuration);
            mFlipper.setInAnimation(animation);
        }
    }

    //底部滚动视图退出动画
    private void botOutAnimation() {
        if (mScrollView != null) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fquee_out);
            animation.setDuration(animDuration);
            mFlipper.setOutAnimation(animation);
        }
    }

    //顶部滚动视图进入动画
    private void topIntAnimation() {
        if (mScrollView != null) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fquee_top);
            animation.setDuration(animDuration);
            mFlipper.setInAnimation(animation);
        }
    }

    //顶部滚动视图退出动画
    private void topOutAnimation() {
        if (mScrollView != null) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fquee_bot);
            animation.setDuration(animDuration);
            mFlipper.setOutAnimation(animation);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with the parent's own specs, so the children's combined height
        // can exceed this view. Scrolling is what reveals the second child.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        int cTop = 0;
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            // Places each child directly below the previous one at full width, so child i's top is
            // the sum of the heights before it.
            childView.layout(0, cTop, r - l, cTop + childView.getMeasuredHeight());
            cTop += childView.getMeasuredHeight();
        }
    }


    private void smoothScroll(int destY) {
        int scrollY = getScrollY();
        // Example: scrollY 300 and destY 1200 give delta 900. The scroller then interpolates the
        // move over its default duration while computeScroll applies each step.
        int delta = destY - scrollY;
        scroller.startScroll(getScrollX(), scrollY, 0, delta);
        invalidate();
    }

    /**
     * @用途：滚动到下一页
     */
    public void scrollSecond() {
        // Follows the same steps as an upward fling from the first page, but can be triggered from
        // code. It does nothing until setUI has supplied a scroll view.
        if (mScrollView != null) {
            if (mIndexPager != null) {
                mIndexPager.setScroll(false);
            }
            if (mFlipper != null) {
                botIntAnimation();
                botOutAnimation();
                mFlipper.showNext();
            }
            mLogoA.setImageResource(resId[0]);
            mTextA.setText("下拉收起图文详情");
            smoothScroll(position1Y);
            currPosition = 1;
            if (mViewBa.getVisibility() == INVISIBLE) {
                mViewBa.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Called during drawing; it keeps scrolling and invalidating until the scroller reports
        // the animation has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * @功能：接收数据，设置界面
     */
    public void setUI(Context context, ViewFlipper mFlipper, IndexViewPager mIndexPager,
                      MyScrollView mScrollView, View mViewBa, MyRecyclerView myRecyler,
                      ImageView mLogoA, TextView mTextA) {
        // Must be called before any release happens with a scroll view set, because the ACTION_UP
        // path uses mTextA, mLogoA and mViewBa without checking them.
        this.mScrollView = mScrollView;
        this.mIndexPager = mIndexPager;
        this.myRecyler = myRecyler;
        this.mContext = context;
        this.mFlipper = mFlipper;
        this.mViewBa = mViewBa;
        this.mLogoA = mLogoA;
        this.mTextA = mTextA;
    }
}
