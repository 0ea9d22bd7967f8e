package com.ixdatro.wlcshop.widget.mkloader.type;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.ixdatro.wlcshop.widget.mkloader.callback.InvalidateListener;

/**
 * 功能:加载动画的基类 (LoaderGenerator makes one per type): its size and centre, and the
 * listener that redraws the view holding it.
 */
public abstract class LoaderView {

    protected int width;
    protected int height;
    protected PointF center;
    protected InvalidateListener invalidateListener;

    public LoaderView(int width, int height) {
        setSize(width, height);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.center = new PointF(width / 2.0f, height / 2.0f);
    }

    public void setInvalidateListener(InvalidateListener invalidateListener) {
        this.invalidateListener = invalidateListener;
    }

    public abstract void initializeObjects();

    public abstract void setUpAnimation();

    public abstract void draw(Canvas canvas);
}
