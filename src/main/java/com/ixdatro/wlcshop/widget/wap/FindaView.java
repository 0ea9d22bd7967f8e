/*
 * Lays its children out in wrapping left-to-right rows with a gap of with between them and high
 * between rows, and gives the child at mainPos the first background. onMeasure pads and sizes each
 * child, runs the same x sum as setLayout against the width minus two side margins, and reports
 * rows times (child height + high) as its height. onLayout stores its bounds and calls setLayout;
 * setPos takes effect on the next layout.
 */
package com.ixdatro.wlcshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

public class FindaView extends ViewGroup {

    final int PADDING_HORIZONT = 32;
    final int PADDING_VERTICAL = 16;
    final int SIDE_MARGIN = 14;
	int right;
    int left;
    /**
     * Defaults to 0, so the first child is highlighted until setPos is called; an index outside
     * the children highlights none.
     */
    int mainPos;
	final int[] resId = { R.drawable.a_rect_one,R.drawable.a_rect_two};
	int with = 28;
    int high = 28;

    public FindaView(Context context) {
        super(context);
    }

    public FindaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.right = r;
        this.left = l;
        setLayout();
        
    }
    
	/**
     * 根据宽度，重新设置布局
     */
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
            // With widths 100 and 80 this puts the first child at 14..114 and, after the gap is
            // taken back at i == 1, the second at 142..222, leaving a gap of 28.
            x += with + childWidth;
            if(i == 1) {
                x -= with;
            }
            if (x > autualWidth) {
                // A wrapped child starts again one side margin from the left edge.
                x = childWidth + SIDE_MARGIN;
                rows += 1;
            }
            y = rows * (childHeight + high);
            if( i == 0 ) {
                childView.layout(x - childWidth - with, y - childHeight, x - with, y);
            }else {
                childView.layout(x - childWidth, y - childHeight, x, y); 
            }
        }
        
    }

    /**
     * 计算每个view的高度和宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int x = SIDE_MARGIN;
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
            x += with + childWidth;
            // The same correction as in setLayout keeps both passes wrapping at the same child
            // when the view is laid out at its measured width.
            if (index == 1) {
                x -= with;
            }
            if (x > ownWidth) {
                x = childWidth + SIDE_MARGIN;
                rows += 1;
            }
            y = rows * (childHeight + high);
        }
        setMeasuredDimension(ownWidth, y);
    }
    public void setPos(int pos) {
    	mainPos = pos;
    }
}
