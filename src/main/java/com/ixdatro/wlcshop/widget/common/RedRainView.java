/*
 * Animates falling red-packet drops kept in redList. A repeating ValueAnimator fires once per
 * frame. Each update moves every drop by its speed times the seconds since prevTime, wraps it back
 * above the top once it passes the bottom, turns it by its rotation speed, and invalidates so
 * onDraw paints each bitmap rotated about its centre. startRain, pauseRain, restartRain and
 * stopRainNow drive the animator. prevTime must be reset just before each start so the first frame
 * does not count idle time. A touch-down hit-tests the drops, sends the one hit back above the top
 * and reports it to the listener.
 */
package com.ixdatro.wlcshop.widget.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixdatro.wlcshop.model.index.RedRain;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

public class RedRainView extends View {

    //所有掉落物体共享的 bitmap
    public static SparseArray<Bitmap> bitmapArray = new SparseArray<Bitmap>();

    // 物体的最大尺寸和最小尺寸大小
    private float maxSize;
    private float minSize;
    //红包
    private List<RedRain> redList = new ArrayList<>();

    private int count;// 创建View时候，默认红包数量
    private int speed;// 创建View时候，默认下落速度
    //移动动画
    private ValueAnimator animator;
    // 动画刷新
    private long startTime;
    private long prevTime;

    public RedRainView(Context context) {
        super(context);
        init();
    }

    public RedRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In edit mode init() is skipped, so redList stays empty, animator stays null and nothing is set up.
        if (!isInEditMode()) {
            if (attrs == null) {
                throw new IllegalArgumentException("Attributes should be provided to this view,");
            }

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownStyle);
            // Attributes are read by index: 0 count (default 20), 1 speed (100), 2 maxSize (1.2),
            // 3 minSize (0.5). These indices must follow the order of the DropDownStyle styleable.
            count = typedArray.getInt(0, 20);
            speed = typedArray.getInt(1, 100);
            minSize = typedArray.getFloat(3, 0.5f);
            maxSize = typedArray.getFloat(2, 1.2f);

            typedArray.recycle();

            init();
        }
    }

    private void init() {
        redList = new ArrayList<>();
        animator = ValueAnimator.ofFloat(0, 1);
        setLayerType(View.LAYER_TYPE_NONE, null);
        initAnimator();
    }


    /**
     * 初始化属性动画
     */
    private void initAnimator() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long nowTime = System.currentTimeMillis();
                // Movement uses wall-clock seconds, not the animated fraction, so it does not
                // depend on frame rate. For example, speed 200 over a 16 ms frame moves 200 *
                // 0.016 = 3.2 px.
                float secs = (nowTime - prevTime) / 1000f;
                prevTime = nowTime;
                for (int i = 0; i < redList.size(); i++) {
                    RedRain mRedRain = redList.get(i);
                    // 更新位置
                    mRedRain.y += (mRedRain.speed * secs);
                    // Once the drop's top passes the bottom edge, it restarts at y = -height,
                    // fully above the view, so it slides back in instead of appearing suddenly.
                    if (mRedRain.y > getHeight()) {
                        mRedRain.y = 0 - mRedRain.height;
                        mRedRain.isRealRed = mRedRain.isRealRedRain();
                    }
                    mRedRain.rotation += (mRedRain.rotationSpeed * secs);
                }
                invalidate();
            }
        });
        // 无限循环动画
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        //        每个loop 执行时长
        animator.setDuration(0);
    }

    /**
     * 开始下雨
     */
    public void startRain() {
        // Existing drops are recycled and removed before the list is set up again. prevTime is
        // taken right before start so the first delta is near zero.
        clear();// 初始回收
        setRedRainCount(count);
        prevTime = System.currentTimeMillis();
        animator.start();//无限循环动画
    }

    /**
     * 暂停动画
     */
    public void pauseRain() {
        // Cancelling stops updates but keeps drop positions, so restartRain resumes from where the
        // drops were.
        animator.cancel();
    }

    /**
     * 重启动画
     */
    public void restartRain() {
        // Reset so the first frame does not count the paused time.
        prevTime = System.currentTimeMillis();
        animator.start();
    }

    /**
     * 立即停止下雨
     */
    public void stopRainNow() {
        // Clearing before invalidate makes the next draw show an empty view.
        clear();
        invalidate();
        animator.cancel();
    }

    private void clear() {
        for (RedRain mRedRain : redList) {
            mRedRain.recycle();
        }
        redList.clear();
    }

    private void setRedRainCount(int count) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Drops placed for the old size are dropped. Both timestamps are reset so the next update
        // starts from a fresh delta.
        redList.clear();
        setRedRainCount(count);
        startTime = System.currentTimeMillis();
        prevTime = startTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < redList.size(); i++) {
            RedRain mRedRain = redList.get(i);
            // Rotates about the drop's centre: move the centre to the origin, rotate, then move to
            // (x + width/2, y + height/2). For example, width 40 and height 60 at (100, 0) rotate
            // about (120, 30).
            Matrix m = new Matrix();
            m.setTranslate(-mRedRain.width / 2, -mRedRain.height / 2);
            m.postRotate(mRedRain.rotation);
            m.postTranslate(mRedRain.width / 2 + mRedRain.x, mRedRain.height / 2 + mRedRain.y);
            canvas.drawBitmap(mRedRain.bitmap, m, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            RedRain mRedRain = isRedPacketClick(motionEvent.getX(), motionEvent.getY());
            if (mRedRain != null) {
                mRedRain.y = 0 - mRedRain.height;
                mRedRain.isRealRed = mRedRain.isRealRedRain();
                if (null != onRedPacketClickListener) {
                    onRedPacketClickListener.onRedPacketClickListener(mRedRain);
                }
            }
        }
        // Returning true for every event keeps the later MOVE and UP events coming to this view
        // even when no drop was hit.
        return true;
    }

    private RedRain isRedPacketClick(float x, float y) {
        // Searching from the end finds the drop drawn last, which is the one on top where drops
        // overlap.
        for (int i = redList.size() - 1; i >= 0; i--) {
            if (redList.get(i).isContains(x, y)) {
                return redList.get(i);
            }
        }
        return null;
    }

    public interface OnRedPacketClickListener {
        void onRedPacketClickListener(RedRain mRedRain);
    }
    private OnRedPacketClickListener onRedPacketClickListener;

    public void setOnRedPacketClickListener(OnRedPacketClickListener onRedPacketClickListener) {
        this.onRedPacketClickListener = onRedPacketClickListener;
    }
}
