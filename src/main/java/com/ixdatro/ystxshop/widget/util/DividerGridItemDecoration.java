/*
 * Draws grid dividers for a RecyclerView with one Drawable, taken either from the theme's list
 * divider attribute or passed in directly. getItemOffsets reserves a strip as wide as the
 * drawable's intrinsic width to the right of each item, and one as tall as its intrinsic height
 * below it. onDraw then paints into those strips. Both paint passes walk only the children
 * currently attached to the RecyclerView.
 */
package com.ixdatro.ystxshop.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The single attribute looked up in the context's theme, so index 0 of the TypedArray holds
     * the divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable drawable;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        drawable = a.getDrawable(0);
        // The TypedArray is recycled right after the read because only the drawable is kept.
        a.recycle();
    }

    public DividerGridItemDecoration(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, edge items included, so the last column and the last
        // row also carry a divider gap.
        outRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Returns the span count for GridLayoutManager or StaggeredGridLayoutManager, and 0 for any
     * other layout manager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * Paints the strip below each child and extends it past the child's right edge by the drawable
     * width, so the corner square where it meets the vertical strip is filled. For example, a
     * child at left 0, right 100, bottom 50 with no margins and a 2x2 drawable gets bounds (0, 50,
     * 102, 52).
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + drawable.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + drawable.getIntrinsicHeight();

            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }

    /**
     * Paints the strip to the right of each child, spanning the child's height plus its vertical
     * margins. The same child with top 0 gets bounds (100, 0, 102, 50).
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + drawable.getIntrinsicWidth();

            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }

}
