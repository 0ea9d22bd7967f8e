/*
 * Flows its children into wrapping left-to-right rows with TEXT_MARGIN between items and
 * HIGH_MARGIN between rows, drawing the child at pos with the selected background. onMeasure pads
 * and sizes each child, repeats setLayout's x sum against the spec width minus two side margins,
 * and reports rows times (child height + HIGH_MARGIN) as height. onLayout records its bounds and
 * calls setLayout; setPos takes effect on the next layout.
 */
package com.ixdatro.wlcshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

public class OtherView extends ViewGroup {

    final int PADDING_HORIZONT = 32;
    final int PADDING_VERTICAL = 16;
    final int SIDE_MARGIN = 14;
    final int TEXT_MARGIN = 18;
    final int HIGH_MARGIN = 14;
    int right;
    int left;
    /**
     * Starts at 0, so the first child is selected until setPos changes it; an index outside the
     * children selects none.
     */
    private int pos = 0;

    public OtherView(Context context) {
        super(context);
    }

    public OtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherView(Context context, AttributeSet attrs, int defStyle) {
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
        int autualWidth = right - left;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (i == pos) {   // 标签选择标记
            	childView.setBackgroundResource(R.drawable.a_goods_eig);
            } else {
            	childView.setBackgroundResource(R.drawable.a_goods_sev);
			}
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Taking back TEXT_MARGIN at i == 1 keeps an 18 gap: with widths 100 and 80 the first
            // child spans 14..114 and the second 132..212.
            x += childWidth + TEXT_MARGIN;
            if (i == 1) {
                x -= TEXT_MARGIN;
            }
            if (x > autualWidth) {
                // After a wrap the child sits at SIDE_MARGIN..SIDE_MARGIN + width on the new row,
                // and the next one follows 18 further right.
                x = childWidth + SIDE_MARGIN;
                rows += 1;
            }
            // With child height 40, row 1 spans 14..54 and row 2 spans 68..108.
            y = rows * (childHeight + HIGH_MARGIN);
            if (i == 0) {
                childView.layout(x - childWidth - TEXT_MARGIN, y - childHeight, x - TEXT_MARGIN, y);
            } else {
                childView.layout(x - childWidth, y - childHeight, x, y);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int x = SIDE_MARGIN;
        int y = 0;
        int rows = 1;
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int ownWidth = specWidth - (14 * 2);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View childView = getChildAt(index);
            childView.setPadding(PADDING_HORIZONT, PADDING_VERTICAL, PADDING_HORIZONT, PADDING_VERTICAL);
            childView.measure(0, 0);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            x += childWidth + TEXT_MARGIN;
            if (index == 1) {
                x -= TEXT_MARGIN;
            }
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
