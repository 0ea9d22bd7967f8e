/*
 * Places its children in wrapping left-to-right rows 14 apart and marks the child at pos with the
 * first background and the rest with the second. onMeasure pads and measures each child at natural
 * size, wraps against the spec width minus two side margins and reports rows times (child height +
 * HIGH_MARGIN) as height; onLayout records its bounds and calls setLayout. setPos stores the index
 * only, so it shows after the next layout.
 */
package com.ixdatro.wlcshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

public class SizesView extends ViewGroup {

    final int PADDING_HORIZONT = 32;
    final int PADDING_VERTICAL = 16;
    final int SIDE_MARGIN = 14;
    final int TEXT_MARGIN = 14;
    final int HIGH_MARGIN = 14;
    int right;
    int left;
    private int pos = 0;

    public SizesView(Context context) {
        super(context);
    }

    public SizesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.right = r;
        this.left = l;
        setLayout();
    }

    public void setLayout() {
        int childCount = getChildCount();
        int y = 0;
        int x = SIDE_MARGIN;
        int rows = 1;
        // right and left are 0 before the first onLayout, so an earlier direct call sees a width
        // of 0 and puts every child on its own row.
        int autualWidth = right - left;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (i == pos) {   // 标签选择标记
                childView.setBackgroundResource(R.drawable.a_rect_one);
            } else {
                childView.setBackgroundResource(R.drawable.a_rect_two);
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // TEXT_MARGIN and SIDE_MARGIN are both 14, so adding one and taking back the other at
            // i == 1 leaves a 14 gap: widths 100 and 80 give 14..114 and 128..208.
            x += childWidth + TEXT_MARGIN;
            if (i == 1) {
                x -= SIDE_MARGIN;
            }
            if (x > autualWidth) {
                x = childWidth + SIDE_MARGIN;
                rows += 1;
            }
            y = rows * (childHeight + HIGH_MARGIN);
            if (i == 0) {
                childView.layout(x - childWidth - SIDE_MARGIN, y - childHeight, x - SIDE_MARGIN, y);
            } else {
                childView.layout(x - childWidth, y - childHeight, x, y);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starting at 0 with no correction for the second child, x here equals setLayout's running
        // total from the second child on, so both passes break rows at the same child.
        int x = 0;
        int y = 0;
        int rows = 1;
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int ownWidth = specWidth - (SIDE_MARGIN * 2);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View childView = getChildAt(index);
            childView.setPadding(PADDING_HORIZONT, PADDING_VERTICAL, PADDING_HORIZONT, PADDING_VERTICAL);
            childView.measure(0, 0);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            x += childWidth + TEXT_MARGIN;
            if (x > ownWidth) {
                x = childWidth + SIDE_MARGIN;
                rows += 1;
            }
            y = rows * (childHeight + HIGH_MARGIN);
        }
        setMeasuredDimension(ownWidth, y);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
