/*
 * Places its children in wrapping rows and gives the child at pos the first background and the
 * others the second. onMeasure pads and measures each child, then sets the height from the row
 * count. onLayout saves the horizontal edges for setLayout, which positions the children. setPos
 * takes effect only on the next layout.
 */
package com.ixdatro.ystxshop.widget.wap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;

/** 布局管理 */
public class SizesView extends ViewGroup {

    /**
     * The neighbour gap here equals the side margin, 14 pixels.
     */
    final int PADDING_HORIZONT = 32, PADDING_VERTICAL = 16, SIDE_MARGIN = 14, TEXT_MARGIN = 14, HIGH_MARGIN = 14;
    int right, left;
    final int[] resId = new int[] { R.drawable.rwhita_02dp_laye, R.drawable.rwhitb_02dp_laye };
    private int pos = 0;

    public SizesView(Context context) {
        super(context);
    }

    public SizesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.right = r;
        this.left = l;
        setLayout();
    }

    /*** 根据选中位置设置背景并排列子控件*/
    public void setLayout() {
        int childs = getChildCount();
        // The row width comes from the edges onLayout saved just before this call.
        int countw = this.right - this.left;
        int pres = SIDE_MARGIN, leng = 1;
        for (int orde = 0; orde < childs; orde++) {
            View chil = getChildAt(orde);
            if (orde == pos)
                chil.setBackgroundResource(resId[0]);
            else
                chil.setBackgroundResource(resId[1]);
            int thew = chil.getMeasuredWidth();
            int theh = chil.getMeasuredHeight();
            // With widths 100 and 80, pres is 128 and then 208, so the children span 14–114 and
            // 128–208 with a 14 gap between them.
            pres += TEXT_MARGIN + thew;
            if (orde == 1)pres -= TEXT_MARGIN;
            // When the row overflows, the child starts the next row and pres restarts at the side
            // margin plus its width.
            if (pres > countw) {
                leng += 1;
                pres = SIDE_MARGIN + thew;
            }
            // The row bottom is the row number times this child's height plus the row gap.
            int high = leng * (HIGH_MARGIN + theh);
            if (orde == 0) {
                chil.layout(pres - thew - TEXT_MARGIN, high - theh, pres - TEXT_MARGIN, high);
            } else {
                chil.layout(pres - thew, high - theh, pres, high);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer daxs = MeasureSpec.getSize(widthMeasureSpec) - SIDE_MARGIN * 2;
        // pres starts at 0 and index 1 gets no correction, yet with widths 100 and 80 it still
        // reaches 208, the same as setLayout.
        Integer pres = 0, high = 1, tall = 0;
        int childs = getChildCount();
        for (int orde = 0; orde < childs; orde++) {
            View chil = getChildAt(orde);
            chil.setPadding(PADDING_HORIZONT, PADDING_VERTICAL, PADDING_HORIZONT, PADDING_VERTICAL);
            chil.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            Integer thew = chil.getMeasuredWidth();
            Integer theh = chil.getMeasuredHeight();
            pres += TEXT_MARGIN + thew;
            // The wrap is tested against the spec width less both side margins.
            if ((pres > daxs)) {
                high = high + 1;
                pres = SIDE_MARGIN + thew;
            }
            theh += HIGH_MARGIN;
            // The final height uses the last child's height plus the gap, times the rows, and is 0
            // with no children.
            tall = theh * high;
        }
        setMeasuredDimension(daxs, tall);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
