/*
 * Arranges its children left to right in rows that wrap, and gives the child at index pos one
 * background and every other child a second one. onMeasure first pads each child and measures it
 * with no size limit, then sizes the group from the number of rows. onLayout stores the group's
 * left and right edges and calls setLayout, which walks the children again with the same wrap rule
 * and places each one. setPos only stores the index, so new backgrounds appear on the next layout
 * pass.
 */
package com.ixdatro.ystxshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

/** 布局管理 */
public class OtherView extends ViewGroup {

    /**
     * Pixel values: the padding forced onto every child, the left inset of each row, the gap
     * between neighbours and the gap added per row.
     */
    final int PADDING_HORIZONT = 32, PADDING_VERTICAL = 16, SIDE_MARGIN = 14, TEXT_MARGIN = 18, HIGH_MARGIN = 14;
    /**
     * Saved by onLayout; setLayout uses right minus lefts as the row width, so it depends on
     * onLayout having run first.
     */
    int lefts, right;
    private int pos = 0;
    final int[] resId = new int[] { R.drawable.preda_05dp_corn, R.drawable.blackb_05dp_corn };

    public OtherView(Context context) {
        super(context);
    }

    public OtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.lefts = l;
        this.right = r;
        setLayout();
    }

    /** 布局的管理 */
    public void setLayout() {
        int childs = getChildCount();
        int countw = this.right - this.lefts;
        int pres = SIDE_MARGIN, leng = 1;
        for (int orde = 0; orde < childs; orde++) {
            View chil = getChildAt(orde);
            // The child matching pos gets resId[0]; if pos is outside the child range, every child
            // gets resId[1].
            if (orde == pos)
                chil.setBackgroundResource(resId[0]);
            else chil.setBackgroundResource(resId[1]);
            int thew = chil.getMeasuredWidth();
            int theh = chil.getMeasuredHeight();
            // pres is the right edge of the current child. With widths 100, 80 and 50 it becomes
            // 132, then 230 less 18 = 212, then 280, so the children span 14–114, 132–212 and
            // 230–280 with an 18 gap between each.
            pres += TEXT_MARGIN + thew;
            if (orde == 1)
                pres -= TEXT_MARGIN;
            // Once the right edge passes the row width, the row count goes up and pres restarts
            // from the side margin plus this child's width.
            if (pres > countw) {
                leng += 1;
                pres = SIDE_MARGIN + thew;
            }
            // The bottom edge is the row number times this child's height plus the row gap, so
            // 40-high children in row 2 end at 108.
            int high = leng * (HIGH_MARGIN + theh);
            if (orde == 0) {
                chil.layout(pres - thew - TEXT_MARGIN, high - theh, pres - TEXT_MARGIN, high);
            } else chil.layout(pres - thew, high - theh, pres, high);
        }
    }

    /** 测量的处理 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer daxs = MeasureSpec.getSize(widthMeasureSpec) - SIDE_MARGIN * 2;
        Integer pres = SIDE_MARGIN, high = 1, tall = 0;
        int childs = getChildCount();
        for (int orde = 0; orde < childs; orde++) {
            View chil = getChildAt(orde);
            // The padding is set before measure so that the measured size includes it.
            chil.setPadding(PADDING_HORIZONT, PADDING_VERTICAL, PADDING_HORIZONT, PADDING_VERTICAL);
            chil.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            Integer thew = chil.getMeasuredWidth();
            Integer theh = chil.getMeasuredHeight();
            pres += TEXT_MARGIN + thew;
            if (orde == 1)
                pres -= TEXT_MARGIN;
            if (pres > daxs) {
                high = high + 1;
                pres = SIDE_MARGIN + thew;
            }
            theh += HIGH_MARGIN;
            // This is recomputed for each child, so the final height is the last child's height
            // plus the row gap, times the number of rows; with no children it stays 0.
            tall = theh * high;
        }
        // The reported width is the spec size minus both side margins.
        setMeasuredDimension(daxs, tall);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
