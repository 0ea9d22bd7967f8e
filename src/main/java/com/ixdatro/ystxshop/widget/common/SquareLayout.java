/*
 * A LinearLayout forced to be square. Its width is resolved from the parent spec, and then both
 * dimensions are measured as exactly that width, so the children are laid out inside a square.
 */
package com.ixdatro.ystxshop.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only resolves the width that the parent allows. The height chosen here is
        // discarded.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize, MeasureSpec.EXACTLY);
        // Measuring with identical EXACTLY specs makes the height equal the width and gives the
        // children a square area.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
