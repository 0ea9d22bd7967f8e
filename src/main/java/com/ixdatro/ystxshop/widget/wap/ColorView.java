/*
 * A flow layout that places its children left to right and wraps them into rows. The child chosen
 * by setPos gets a highlighted background and the others get a plain one. onMeasure pads each
 * child, measures it at its natural size and counts rows to set the height. onLayout stores the
 * parent bounds, and setLayout repeats the row walk to position each child.
 */
package com.ixdatro.ystxshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

public class ColorView extends ViewGroup {

    public ColorView(Context context) {
        super(context);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final int PADDING_HORIZONT = 16 * 2;

    final int PADDING_VERTICAL = 8 * 2;

    final int SIDE_MARGIN = 7 * 2;

    final int TEXT_MARGIN = 7 * 2;

    final int HIGH_MARGIN = 7 * 2;

    /**
     * Index of the child drawn with resId[0]. A new value takes effect on the next layout pass,
     * because setPos does not request one.
     */
    int mainPos = 0;

    final int[] resId = {R.drawable.rwhita_02dp_laye, R.drawable.rwhitb_02dp_laye};

    int right, left;

    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        right = arg3;
        left = arg1;
        setLayout();
    }

    public void setLayout() {

        int count = this.getChildCount();
        View view = null;
        int maxwidth = right - left;
        int curwidth = SIDE_MARGIN;

        int rowIndex = 1;
        for (int i = 0; i < count; i++) {
            view = this.getChildAt(i);
            if (i == mainPos) {
                view.setBackgroundResource(resId[0]);
            } else {
                view.setBackgroundResource(resId[1]);
            }
            int childwithd = view.getMeasuredWidth();
            int childheight = view.getMeasuredHeight();
            // curwidth tracks the right edge of the current child and advances by the child's
            // width plus TEXT_MARGIN each step.
            curwidth += (childwithd + TEXT_MARGIN);
            // 第一个子视图左移了一个间距，第二个需补回
            if (i == 1) {
                curwidth -= TEXT_MARGIN;
            }
            // On overflow the child starts a new row, with its left edge at SIDE_MARGIN.
            if (curwidth > maxwidth) {
                curwidth = childwithd + SIDE_MARGIN;
                rowIndex++;
            }
            // Each row is given the current child's height plus HIGH_MARGIN, with the gap above
            // the child. A 40 px child in row 1 spans 14 to 54 vertically.
            int h = rowIndex * (childheight + HIGH_MARGIN);
            // With 100 px children, child 0 gives curwidth 128 and spans 14 to 114. Child 1 gives
            // 128 + 114 - 14 = 228 and spans 128 to 228, which leaves a TEXT_MARGIN gap between
            // them.
            if (i == 0) {
                view.layout(curwidth - childwithd - TEXT_MARGIN, h - childheight, curwidth - TEXT_MARGIN, h);
            } else {
                view.layout(curwidth - childwithd, h - childheight, curwidth, h);
            }
        }

    }

    @Override
    protected void onMeasure(int arg0, int arg1) {
        int maxWidth = MeasureSpec.getSize(arg0) - SIDE_MARGIN * 2;
        int currentWidth_t = 0;
        int currentHeight_t = 0;
        int count = this.getChildCount();
        View v;
        int rowIndex = 1;
        for (int i = 0; i < count; i++) {
            v = this.getChildAt(i);
            v.setPadding(PADDING_HORIZONT, PADDING_VERTICAL, PADDING_HORIZONT, PADDING_VERTICAL);
            // A 0 spec is UNSPECIFIED in both directions, so each child reports its natural size
            // including the padding just set.
            v.measure(0, 0);
            int childwithd = v.getMeasuredWidth();
            int childHeight = v.getMeasuredHeight();
            currentWidth_t += childwithd + TEXT_MARGIN;
            if (currentWidth_t > maxWidth) {
                currentWidth_t = childwithd + SIDE_MARGIN;
                rowIndex++;
            }
            // The height comes from the last child's height times the final row count.
            currentHeight_t = (childHeight + HIGH_MARGIN) * rowIndex;
        }
        // The width is the given size less both side margins.
        setMeasuredDimension(maxWidth, currentHeight_t);
    }

    public void setPos(int index) {
        mainPos = index;
    }

}
