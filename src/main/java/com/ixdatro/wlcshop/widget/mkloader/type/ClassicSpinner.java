/*
 * Eight dots sit evenly on a ring. An endlessly repeating animator steps an index from 0 to 7 over
 * 800 ms, and each update asks the holder to redraw. draw then fades each dot by how far it trails
 * the lit one.
 */
package com.ixdatro.wlcshop.widget.mkloader.type;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 功能:转圈的八个圆点, one after the other lit.
 */
public class ClassicSpinner extends LoaderView {

    private static final int COUNT = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLit;

    public ClassicSpinner(int width, int height) {
        super(width, height);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    public void initializeObjects() {
        // Starts the cycle at the first dot.
        mLit = 0;
    }

    @Override
    public void setUpAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt(0, COUNT - 1);
        animator.setDuration(COUNT * 100);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLit = (Integer) animation.getAnimatedValue();
                // The listener is set apart from construction, so updates before it arrives are
                // skipped.
                if (invalidateListener != null) {
                    invalidateListener.reDraw();
                }
            }
        });
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        // For a 100x100 box the dot radius is 10 and the ring radius 40, so the outer edges of the
        // dots stay inside the box.
        float radius = Math.min(width, height) / 10f;
        float ring = Math.min(width, height) / 2f - radius;
        // Alpha trace with mLit = 2: dot 1 trails by 1, giving 255 - 255/8 = 224; dot 3 trails by
        // 7, giving 255 - 223 = 32. Adding COUNT keeps the modulo from going negative.
        for (int i = 0; i < COUNT; i++) {
            // Dots are 45 degrees apart. Dot 0 sits at the right, and because screen y points
            // down, rising i runs clockwise.
            double angle = 2 * Math.PI * i / COUNT;
            // The lit dot is opaque, the ones behind it fade out.
            mPaint.setAlpha(255 - ((mLit - i + COUNT) % COUNT) * 255 / COUNT);
            canvas.drawCircle(center.x + (float) (ring * Math.cos(angle)),
                    center.y + (float) (ring * Math.sin(angle)), radius, mPaint);
        }
    }
}
