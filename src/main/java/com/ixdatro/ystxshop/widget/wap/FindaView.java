/*
 * A wrapping row layout for tag-like children that highlights the child at index mainPos. Chips
 * are separated horizontally by `with` and rows are spaced by `high`, both twice SIDE_MARGIN.
 * onMeasure and setLayout run the same row walk, including the correction for the second child.
 * The first computes the height; the second, called from onLayout with the stored bounds, places
 * each child.
 */
package com.ixdatro.ystxshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

public class FindaView extends ViewGroup {

    public FindaView(Context context) {
        super(context);
    }

    public FindaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final int PADDING_HORIZONT = 16*2;

    final int PADDING_VERTICAL = 8*2;

    final int SIDE_MARGIN = 7*2;

    /**
     * Horizontal gap between neighbouring chips, 28.
     */
    int with = SIDE_MARGIN *2;
    /**
     * Vertical gap added above each row, 28.
     */
    int high = SIDE_MARGIN *2;

    /**
     * Index of the child drawn with resId[0]; setPos changes it without requesting a new layout.
     */
    int mainPos = 0;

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
            if (i == mainPos) {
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
            // All rows share one pitch. A 40 px child in row 1 spans 28 to 68 vertically.
            int h = rowIndex*(childheight+high);
            // With 100 px children, child 0 gives curwidth 142 and spans 14 to 114. Child 1 gives
            // 142 + 128 - 28 = 242 and spans 142 to 242, which leaves a 28 px gap.
            if( i==0 ) {
                view.layout(curwidth-childwithd- with , h-childheight, curwidth- with , h);
            }else{
                view.layout(curwidth-childwithd, h-childheight, curwidth, h);
            }
        }
    }

    @Override
    protected void onMeasure(int arg0, int arg1) {
        int maxWidth = MeasureSpec.getSize(arg0)-SIDE_MARGIN*2;
        int currentWidth_t = SIDE_MARGIN;
        int currentHeight_t = 0;
        int count = this.getChildCount();
        View v;
        int rowIndex = 1;
        for( int i=0 ; i<count ; i++ ) {
            v = this.getChildAt(i);
            v.setPadding(PADDING_HORIZONT,PADDING_VERTICAL,PADDING_HORIZONT,PADDING_VERTICAL);
            // A 0 spec is UNSPECIFIED, so each child reports its natural size with the padding
            // just applied.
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
        // The width is the offered size less both side margins. The height uses the last child's
        // height and the row count.
        setMeasuredDimension(maxWidth, currentHeight_t);
    }

    public void setPos(int index) {
        mainPos = index;
    }

}
