/*
 * Lays its children out in wrapping left-to-right rows, 28 apart across and down, and highlights
 * each child whose label in hotList maps to its own index in hotMap. onMeasure pads and sizes each
 * child, counts rows with the same x sum as setLayout and reports rows times (child height + high)
 * as height; onLayout stores its bounds and calls setLayout. setHotMap must be called before the
 * first layout, as setLayout reads both collections for every child.
 */
package com.ixdatro.wlcshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

import java.util.List;
import java.util.Map;

public class FindbView extends ViewGroup {

    final int PADDING_HORIZONT = 32;
    final int PADDING_VERTICAL = 16;
    final int SIDE_MARGIN = 14;
	int right;
    int left;
	final int[] resId = { R.drawable.a_rect_one,R.drawable.a_rect_two};
	int with = 28;
    int high = 28;
	/**
	 * Both fields stay null until setHotMap, so a layout before that call throws
	 * NullPointerException.
	 */
	private Map<String, Integer> hotMap;
	private List<String> hotList;

    public FindbView(Context context) {
        super(context);
    }

    public FindbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindbView(Context context, AttributeSet attrs, int defStyle) {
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
            // hotList needs an entry for every child index; with hotList [red, blue] and hotMap
            // {blue: 1}, only child 1 is highlighted, and a key mapped to null would throw when
            // unboxed for the comparison.
            if (hotMap.containsKey(hotList.get(i))&& (i == hotMap.get(hotList.get(i)))) {   // 标签选择标记
                childView.setBackgroundResource(resId[0]);
            } else {
            	childView.setBackgroundResource(resId[1]);
			}
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // x holds the right edge plus one gap; the first child is drawn one gap left of x, so
            // with width 100 it spans 14..114.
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
        int ownWidth = specWidth - (SIDE_MARGIN * 2);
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
            y = rows * (childHeight + high);
        }
        setMeasuredDimension(ownWidth, y);
    }
    /**
     * Keeps references to both collections, so later changes to them show at the next layout.
     */
    public void setHotMap(List<String> list,Map<String, Integer> map){
    	this.hotMap = map;
		this.hotList = list;
    }

}
