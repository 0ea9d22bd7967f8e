/*
 * Arranges its children in wrapping left-to-right rows, 25 apart across and down, drawing the
 * child at pos with the first image and the others with the second. onMeasure pads and measures
 * each child unconstrained, wraps against the spec width less 13 on each side and reports rows
 * times (child height + high) as height; onLayout stores its bounds and calls setLayout. setList
 * only records the selected index, used on the next layout.
 */
package com.ixdatro.wlcshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

public class FindcView extends ViewGroup {

    final int PADDING_HORIZONT = 30;
    final int PADDING_VERTICAL = 15;
    final int SIDE_MARGIN = 13;
	int right;
    int left;
	/**
	 * Index 0 is the selected child's background, index 1 every other child's.
	 */
	final int[] resId = { R.mipmap.ic_level_ye,R.drawable.a_team_one};
	int with = 25;
    int high = 25;
    int pos = 0;

    public FindcView(Context context) {
        super(context);
    }

    public FindcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindcView(Context context, AttributeSet attrs, int defStyle) {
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
            if (i == pos) {   // 标签选择标记
                childView.setBackgroundResource(resId[0]);
            } else {
            	childView.setBackgroundResource(resId[1]);
			}
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // With widths 100 and 80 the first child spans 13..113 and the second 138..218, since
            // child 0 is drawn one gap left of x and the gap added for child 1 is taken back.
            x += with + childWidth;
            if(i == 1) {
                x -= with;
            }
            if (x > autualWidth) {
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
        // 13 * 2 is twice SIDE_MARGIN, so the reported width is the spec width less one side
        // margin on each side.
        int ownWidth = specWidth - (13 * 2);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View childView = getChildAt(index);
            childView.setPadding(PADDING_HORIZONT, PADDING_VERTICAL, PADDING_HORIZONT, PADDING_VERTICAL);
            childView.measure(0, 0);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            x += with + childWidth;
            if (index == 1) {
                x -= with;
            }
            if (x > ownWidth) {
                x = childWidth + SIDE_MARGIN;
                rows += 1;
            }
            // Every row is sized from the last child's height; with no children the height is 0.
            y = rows * (childHeight + high);
        }
        setMeasuredDimension(ownWidth, y);
    }
    public void setList( int i) {
    	pos = i;
    }
}
