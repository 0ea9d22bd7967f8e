/*
 * A wrapping row layout for tag-like children. Children whose text is marked in a supplied map get
 * the highlighted background. setHotMap must provide the list and the map before the first layout,
 * because setLayout reads both for every child. onMeasure pads, measures and counts rows to size
 * the view. onLayout stores the bounds and setLayout repeats the walk to place each child.
 */
package com.ixdatro.ystxshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

import java.util.List;
import java.util.Map;

public class FindbView extends ViewGroup {

    public FindbView(Context context) {
        super(context);
    }

    public FindbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    final int PADDING_HORIZONT = 32;

    final int PADDING_VERTICAL = 16;

    final int SIDE_MARGIN = 14;

    /**
     * Horizontal gap between neighbouring children, 28.
     */
    int with = SIDE_MARGIN *2;
    /**
     * Vertical gap added above each row, 28.
     */
    int high = SIDE_MARGIN *2;

    /**
     * Maps a list entry to the child index it should highlight.
     */
    private Map<String,Integer> hotMap;
    /**
     * One entry per child, read by position; it needs at least as many entries as there are
     * children.
     */
    private List<String> hotList;

    final int[] resId = { R.drawable.rwhita_02dp_laye,R.drawable.rwhitb_02dp_laye };

    int left, right;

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
        for( int i=0 ; i<count ; i++ ) {
            view = this.getChildAt(i);
            // A child is highlighted only if its list entry is a key and the mapped index equals
            // its own position. With list ["a","b"], {"b":1} highlights child 1, while {"b":0}
            // highlights nothing.
            if (hotMap.containsKey(hotList.get(i)) && i==hotMap.get(hotList.get(i))) {
                view.setBackgroundResource(resId[0]);
            } else {
                view.setBackgroundResource(resId[1]);
            }
            int childwithd = view.getMeasuredWidth();
            int childheight = view.getMeasuredHeight();
            // The right edge advances by the gap plus the child's width.
            curwidth += (with+childwithd);
            // 第一个子视图左移了一个间距，第二个需补回
            if( i==1 ) {
                curwidth -= with;
            }
            // A child that would pass the right bound starts a new row, with its left edge at
            // SIDE_MARGIN.
            if( curwidth > maxwidth ) {
                curwidth = childwithd+SIDE_MARGIN;
                rowIndex++;
            }
            // With 40 px children, row 1 spans 28 to 68 and row 2 spans 96 to 136.
            int h = rowIndex*(childheight+high);
            // With 100 px children, child 0 gives curwidth 142 and spans 14 to 114. Child 1 gives
            // 142 + 128 - 28 = 242 and spans 142 to 242.
            if( i==0 ) {
                view.layout(curwidth-childwithd- with , h-childheight, curwidth- with , h);
            }else{
                view.layout(curwidth-childwithd, h-childheight, curwidth, h);
            }
        }

    }

    @Override
    protected void onMeasure(int arg0, int arg1) {

        final int maxWidth = MeasureSpec.getSize(arg0)-SIDE_MARGIN*2;
        int currentWidth_t = SIDE_MARGIN;
        int currentHeight_t = 0;
        int count = this.getChildCount();
        View v;
        int rowIndex = 1;
        for( int i=0 ; i<count ; i++ ) {
            v = this.getChildAt(i);

            v.setPadding(PADDING_HORIZONT,PADDING_VERTICAL,PADDING_HORIZONT,PADDING_VERTICAL);
            // A 0 spec is UNSPECIFIED, so each child reports its natural size with the new
            // padding.
            v.measure(0, 0);

            int childwithd = v.getMeasuredWidth();
            int childHeight = v.getMeasuredHeight();
            currentWidth_t += (with+childwithd);
            if( i==1 ) {
                currentWidth_t -= with;
            }
            if (currentWidth_t > maxWidth) {
                currentWidth_t = childwithd+SIDE_MARGIN;
                rowIndex++;
            }
            currentHeight_t = (childHeight+high)*rowIndex;
        }

        // The height is the last child's height plus the gap, times the row count.
        setMeasuredDimension(maxWidth, currentHeight_t);
    }

    /**
     * Stores both references as given; the highlight changes on the next layout pass.
     */
    public void setHotMap(List<String> hotList, Map<String, Integer> hotMap) {
        this.hotMap = hotMap;
        this.hotList = hotList;
    }
}
