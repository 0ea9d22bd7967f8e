package com.ixdatro.ystxshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line marquee text ("跑马灯") that scrolls its text from right to left in a loop.
 * Scroll mode 1 scrolls only text wider than the view, starting from the left edge after a short
 * pause; mode 2 always scrolls and lets the text enter from the right edge.
 */
public class AutoTextView extends TextView {

    private static final int FRAME_MS = 16;

    private int scrollMode = 1;
    private int offset;
    private int step;
    private Runnable ticker;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        step = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        ticker = new Runnable() {
            @Override
            public void run() {
                tick();
            }
        };
    }

    /**
     * 1: scroll only when the text does not fit; 2: always scroll, entering from the right.
     */
    public void setScrollMode(int mode) {
        this.scrollMode = mode;
        restart();
    }

    /**
     * Sets the text and starts it again from the beginning.
     */
    public void setData(String data) {
        setText(data);
        restart();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        restart();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        restart();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    private int textWidth() {
        return (int) getPaint().measureText(getText().toString());
    }

    private int avail() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void restart() {
        // Called from TextView's constructor before the ticker exists.
        if (ticker == null) {
            return;
        }
        removeCallbacks(ticker);
        offset = scrollMode == 2 ? -avail() : 0;
        scrollTo(offset, 0);
        if (isAttachedToWindow() && getWidth() > 0) {
            postDelayed(ticker, scrollMode == 2 ? FRAME_MS : 1000);
        }
    }

    private void tick() {
        int textWidth = textWidth();
        if (scrollMode != 2 && textWidth <= avail()) {
            // Short text stays still in mode 1.
            scrollTo(0, 0);
            return;
        }
        offset += step;
        if (offset > textWidth) {
            offset = -avail();
        }
        scrollTo(offset, 0);
        postDelayed(ticker, FRAME_MS);
    }
}
