/*
 * Two-page vertical container. Its first two children are stacked as a top and a bottom page, and
 * the view scrolls itself between offset 0 and position1Y. It takes over a drag when the inner
 * MyScrollView is at its bottom on page 0 and the finger moves up, or when the MyRecyclerView is
 * at its top on page 1 and the finger moves down. On release it snaps with the Scroller to one
 * page based on fling speed and the hint text, updating currPosition, hint icon and text, pager
 * and flipper. setData must supply those views first.
 */
package com.ixdatro.ystxshop.widget.pullner;

import android.content.Context;
import android.util.AttributeSet;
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
import com.ixdatro.ystxshop.widget.common.IndexViewPager;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

/**
 * <p/>
 * 拉滑 控件
 */
public class PullScrollView extends ViewGroup{

    //滚动辅助工具
    Scroller scroller = new Scroller(getContext());
    //速度跟踪器
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    //上面的FrameLayout.
    FrameLayout topFrameLayout;
    //下面的FrameLayout
    FrameLayout botFrameLayout;
    //上次最后的位置
    public int lastY;
    //是否拦截触摸事件
    public boolean isIntercept;
    //计算滚动起止位置
    public int position1Y;
    //记录上翻页
    public ViewFlipper mFlipper;
    //记录滚动view
    public MyScrollView mScrollView;
    //记录滚动view
    public MyRecyclerView mRecyclerView;
    //循环自己页对象
    public IndexViewPager mIndexPager;
    //产品轮播
    public UPMarqueeView mQueeView;
    //滚动的判定值
    public int scaledTouchSlop;
    //结合方向，速度方式
    public int speed = 200;
    //当前所在页，0为上页，1为下页
    public int currPosition = 0;
    //动画执行的时间
    public int animDuration = 200;
    /**
     * Hint icon, hint text and an extra view, all from setData; the text's leading characters also
     * decide whether a release may switch pages.
     */
    public ImageView mLogoM;
    public TextView mTextM;
    public View mViewM;

    //定义图标数组
    final int[] resId = new int[]{
        R.mipmap.ic_arrow_ba,
        R.mipmap.ic_arrow_ta
    };
    /**
     * Context from setData, used to load the flip animations.
     */
    public Context context;

    /**
     * Clears the disallow-intercept flag before each dispatch, so a child such as MyScrollView
     * asking to keep the gesture cannot stop onInterceptTouchEvent from running on later moves.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Distance is measured from the ACTION_DOWN position until interception starts, because lastY
     * changes here only on down or when intercepting. For example, down at 500 and a move to 400
     * gives disY 100, intercepted if that is at least scaledTouchSlop. isIntercept stays true
     * until onTouchEvent resets it on ACTION_UP.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getViewIsBot()) {
                    //上下滑动距离
                    int disY = lastY - y;
                    if (disY > 0 && currPosition == 0) {
                        if (disY >= scaledTouchSlop) {
                            isIntercept = true;
                            lastY = y;
                        }
                    }
                }

                if (getWebIsTop()) {
                    int disY = lastY - y;
                    if (disY < 0 && currPosition == 1) {
                        if (Math.abs(disY) >= scaledTouchSlop) {
                            isIntercept = true;
                            lastY = y;
                        }
                    }
                }
                break;
        }
        return isIntercept;
    }

    /**
     * False until setData supplies mScrollView.
     */
    private boolean getViewIsBot() {
        return mScrollView != null ? mScrollView.isBottom() : false;
    }

    /**
     * False while mScrollView is unset; otherwise asks mRecyclerView whether it is at its top.
     */
    private boolean getWebIsTop() {
        return mScrollView != null ? mRecyclerView.isTop() : false;
    }

    /**
     * Returning true at the end consumes every event, so once a drag is intercepted all of it,
     * including ACTION_UP, arrives here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        //确定滚动的速度
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                isIntercept = false;
                //设置单位
                velocityTracker.computeCurrentVelocity(1000);
                //获取y方向速度
                final float yV = velocityTracker.getYVelocity();
                // Without setData the release neither snaps nor switches; break still reaches the
                // lastY update below.
                if(mScrollView == null){
                    break;
                }
                //判断最后自动反弹
                if (currPosition == 0) {
                    // Negative velocity means an upward finger. Only when it is faster than speed
                    // (for example -350 px/s against 200) and the hint still starts with 上拉 does
                    // the view switch to page 1; otherwise it falls through and snaps back to 0.
                    if (yV < 0) {
                        if (yV < -speed) {
                            //判断当前值
                            if (mTextM.getText().toString().startsWith("上拉")) {
                                //触发上拉事件
                                smoothScroll(position1Y);
                                //赋值
                                currPosition = 1;
                                //图标显示向下
                                mLogoM.setImageResource(resId[0]);
                                mTextM.setText("下拉收起图文详情");
                                if (mIndexPager != null) {
                                    mIndexPager.setScroll(false);
                                }
                                if (mFlipper != null) {
                                    botIntAnimation();
                                    botOutAnimation();
                                    mFlipper.showNext();
                                }
                                if (mViewM.getVisibility() == View.INVISIBLE) {
                                    mViewM.setVisibility(View.VISIBLE);
                                }
                                // Leaves the switch, skipping the snap back to 0 below.
                                break;
                            }
                        }
                    }
                    smoothScroll(0);
                } else {
                    // Mirror of page 0: a downward fling faster than speed, with a hint starting
                    // with 下拉, returns to the top page; anything else re-snaps to position1Y.
                    if (yV > 0) {
                        if (yV > speed) {
                            if (mTextM.getText().toString().startsWith("下拉")) {
                                //触发回弹事件
                                smoothScroll(0);
                                //赋值
                                currPosition = 0;
                                //图标显示向上
                                mLogoM.setImageResource(resId[1]);
                                //提示文字
                                mTextM.setText("上拉查看图文详情");
                                if (mIndexPager != null) {
                                    mIndexPager.setScroll(true);
                                }
                                if (mFlipper != null) {
                                    topIntAnimation();
                                    topOutAnimation();
                                    mFlipper.showPrevious();
                                }
                                break;
                            }
                        }
                    }
                    smoothScroll(position1Y);
                }
                break;
            // disY is positive when the finger moves up. The scroll is capped so the bottom
            // frame's bottom edge never rises above this view's bottom. For example, with height
            // 1000, the bottom frame ending at 3000, scrollY 1900 and disY 200: 1900+200+1000 =
            // 3100 exceeds 3000, so scrollBy gets 200 - 100 = 100 and the view ends at 2000.
            case MotionEvent.ACTION_MOVE:
                //上下滑动距离
                int disY = lastY - y;
                //超出顶部时不再滚动
                if (getScrollY() + disY < 0) {
                    // A move that would pass the top is trimmed to end at it, e.g. scrollY 30 and
                    // disY -50 give -30.
                    disY = -getScrollY();
                }
                //查看是否整体滚动问题
                if (getScrollY() + disY + getHeight() > botFrameLayout.getBottom()) {
                    //减去超出去的部分
                    scrollBy(0, disY - (getScrollY() + disY - (botFrameLayout.getBottom() - getHeight())));
                } else {
                    scrollBy(0, disY);
                }
                break;
        }
        // Updating lastY on every event makes each move use only the delta since the previous
        // event.
        lastY = y;
        return true;
    }


    /**
     * 配置动画
     */
    private void botIntAnimation() {
        // Skipped before setData; a fresh Animation is loaded on each call and given animDuration.
        if (mScrollView == null) {
            return;
        }
        //动画资源文件
        Animation left = AnimationUtils.loadAnimation(context, R.anim.fquee_int);
        //动画时间
        left.setDuration(animDuration);
        mFlipper.setInAnimation(left);
    }

    /**
     * Paired with botIntAnimation before showNext when moving to page 1.
     */
    private void botOutAnimation() {
        if (mScrollView == null) {
            return;
        }
        Animation left = AnimationUtils.loadAnimation(context, R.anim.fquee_out);
        left.setDuration(animDuration);
        mFlipper.setOutAnimation(left);
    }


    /**
     * 配置动画
     */
    private void topIntAnimation() {
        // Counterpart used before showPrevious when returning to page 0.
        if (mScrollView == null) {
            return;
        }
        //动画资源文件
        Animation left = AnimationUtils.loadAnimation(context, R.anim.fquee_top);
        //动画时间
        left.setDuration(animDuration);
        mFlipper.setInAnimation(left);
    }

    /**
     * Outgoing animation for the same return flip.
     */
    private void topOutAnimation() {
        if (mScrollView == null) {
            return;
        }
        Animation left = AnimationUtils.loadAnimation(context, R.anim.fquee_bot);
        left.setDuration(animDuration);
        mFlipper.setOutAnimation(left);
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public PullScrollView(Context context) {
        super(context);
        // Each constructor ends in init, which only queues work.
        init();
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullScrollView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Children are not yet attached while a constructor runs, so reading them is posted to the
     * message queue. Both must be FrameLayouts or the casts throw. position1Y, the top frame's
     * bottom, is the scroll offset that shows page 1, and the touch threshold is the system slop
     * plus 34 px.
     */
    private void init() {
        post(new Runnable() {
            @Override
            public void run() {
                //获取上面的子框架
                topFrameLayout = (FrameLayout) getChildAt(0);
                //获取下面的子框架
                botFrameLayout = (FrameLayout) getChildAt(1);
                position1Y = topFrameLayout.getBottom();
                //获得最小距离
                scaledTouchSlop = ViewConfiguration.get(getContext())
                        .getScaledTouchSlop() + 34;
            }
        });
    }

    /**
     * 系统布局方法
     *
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 循环遍历计算所有的子View的大小
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure sets this view's size from the specs; measureChildren then measures each
        // child against the same specs, giving the heights onLayout stacks.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 系统重新布局
     *
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stacks children full width, top to bottom, by measured height. For example, heights 1200
        // and 2000 place the bottom frame at 1200-3200, so position1Y becomes 1200.
        int childCount = getChildCount();
        int topY = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //布局,摆放
            childView.layout(0, topY, r - l, topY + childView.getMeasuredHeight());
            // 下一个view,摆放的位置累加
            topY += childView.getMeasuredHeight();
        }
    }

    /**
     * 平滑滚动到指定位置
     *
     */
    private void smoothScroll(int des) {
        // Distance is relative to the current offset: scrollY 300 to des 1200 starts a 900 px
        // scroll with the Scroller's default duration, and animDuration does not apply.
        int scroll = des - getScrollY();

        //先调用startScroll()方法保存这些数值
        //然后调用invalidate()方法会导致View的重绘，而View.draw()方法中会调用View.computeScroll()方法。
        //而它在内部询问Scroller类是否已经完成滚动:
        scroller.startScroll(getScrollX(), getScrollY(), 0, scroll);
        invalidate();
        //在startScroll()方法里我们只是保存了数据，而真正的滚动是在computeScroll()方法中进行的。
    }

    /**
     * 滚动到第二页
     */
    public void scrollSecond() {
        // Programmatic switch to page 1 that does what an upward fling does, without checking
        // currPosition, so each call also advances the flipper.
        if (mScrollView == null) {
            return;
        }
        if (mIndexPager != null) {
            mIndexPager.setScroll(false);
        }
        if (mFlipper != null) {
            botIntAnimation();
            botOutAnimation();
            mFlipper.showNext();
        }
        //图标显示向下
        mLogoM.setImageResource(resId[0]);
        mTextM.setText("下拉收起图文详情");
        smoothScroll(position1Y);
        //赋值
        currPosition = 1;
        if (mViewM.getVisibility() == View.INVISIBLE) {
            mViewM.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 重写此方法
     *
     */
    @Override
    public void computeScroll() {
        //判断Scroller是否执行完毕：
        if (scroller.computeScrollOffset()) {
            // Moves to the interpolated offset; once computeScrollOffset returns false the redraw
            // chain stops.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            //通知View重绘-invalidate()->onDraw()->computeScroll()
            postInvalidate();
            //startScroll开始了这一连锁反应
        }
    }

    /**
     * 设置数据
     *
     * @param activity
     * @param flipper
     * @param mPager
     * @param scrollView
     * @param web
     * @param mMarqueeView
     * @param viewM
     * @param imgLogo
     * @param textView
     */
    public void setData(Context activity, ViewFlipper flipper, IndexViewPager mPager, MyScrollView scrollView, MyRecyclerView web, UPMarqueeView mMarqueeView, View viewM, ImageView imgLogo, TextView textView) {
        // Only stores references. A non-null mScrollView is what enables snapping, the flip
        // animations and scrollSecond, and release handling also dereferences mTextM, mLogoM and
        // mViewM.
        this.mViewM = viewM;
        this.mLogoM = imgLogo;
        this.mTextM = textView;
        this.context = activity;
        this.mIndexPager = mPager;
        this.mQueeView = mMarqueeView;
        this.mFlipper = flipper;
        this.mScrollView = scrollView;
        this.mRecyclerView = web;
    }
}
