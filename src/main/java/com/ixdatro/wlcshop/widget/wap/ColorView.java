/*
 * Wraps its children into left-to-right rows and gives the child at mainPos a highlight
 * background. onMeasure pads and sizes each child, counts rows against the width minus two side
 * margins and reports a height of rows times (child height + HIGH_MARGIN); onLayout stores its
 * bounds and setLayout places children by the same row rule. setPos only stores the index, which
 * shows on the next layout.
 */
package com.ixdatro.wlcshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

public class ColorView extends ViewGroup {

    final int PADDING_HORIZONT = 32;
    final int PADDING_VERTICAL = 16;
    final int SIDE_MARGIN = 14;
    final int TEXT_MARGIN = 14;
    final int HIGH_MARGIN = 14;
    int right;
    int left;
    int mainPos = 0;
    /**
     * Index 0 is the selected child's background, index 1 that of every other child.
     */
    final int[] resId = {R.drawable.a_rect_one, R.drawable.a_rect_two};

    public ColorView(Context context) {
        super(context);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // setLayout takes its width from these two fields; before the first layout both are 0, so
        // a direct call would wrap every child onto its own row.
        this.right = r;
        this.left = l;
        setLayout();
    }

    public void setLayout() {
        int childCount = getChildCount();
        int y = 0;
        int x = SIDE_MARGIN;
        int rows = 1;
        int autualWidth = right - left;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (i == mainPos) {   // 标签选择标记
                childView.setBackgroundResource(resId[0]);
            } else {
                childView.setBackgroundResource(resId[1]);
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // x is the current child's right edge plus one gap; the first child is drawn one
            // margin left of x and the margin is taken back for the second, so widths 100 and 80
            // sit at 14..114 and 128..208.
            x += childWidth + SIDE_MARGIN;
            if (i == 1) {
                x -= SIDE_MARGIN;
            }
            if (x > autualWidth) {
                x = childWidth + SIDE_MARGIN;
                rows += 1;
            }
            // y is the bottom of the current row: with child height 40, row 1 spans 14..54 and row
            // 2 spans 68..108.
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
            x += childWidth + SIDE_MARGIN;
            if (x > ownWidth) {
                x = childWidth + SIDE_MARGIN;
                rows += 1;
            }
            y = rows * (childHeight + HIGH_MARGIN);
        }
        // Every row is sized from the last child's height; with no children the height is 0.
        setMeasuredDimension(ownWidth, y);
    }

    public void setPos(int pos) {
        mainPos = pos;
    }
}
