/*
 * An image view that is always as tall as it is wide. The width comes from the parent's width
 * spec, and it is then passed back as an exact spec for both dimensions.
 */
package com.ixdatro.ystxshop.widget.common;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImage extends AppCompatImageView {
    public SquareImage(Context context) {
        super(context);
    }

    public SquareImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 reads the size the parent's spec allows, so the width
        // is known before the image is measured.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                childWidthSize, MeasureSpec.EXACTLY);
        // Both specs are now EXACTLY the width. Example: a width of 300 with any height yields a
        // 300 by 300 view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
