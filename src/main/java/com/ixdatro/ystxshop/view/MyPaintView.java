/*
 * Collects every touch stroke into one Path and redraws that whole path on each invalidate. Touch
 * events extend the path and clear() empties it, so the signature stays until it is cleared.
 */
package com.ixdatro.ystxshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws black strokes on white; clear() wipes them.
 */
public class MyPaintView extends View {

	private final Paint mPaint = new Paint();
	private final Path mPath = new Path();

	public MyPaintView(Context context) {
		this(context, null);
	}

	public MyPaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Width is 6 dp in pixels, e.g. 18 px at density 3.
		mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN starts a new sub-path at the finger, so no line joins it to the end of
			// the previous stroke.
			mPath.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			mPath.lineTo(event.getX(), event.getY());
			break;
		default:
			break;
		}
		invalidate();
		// Returning true claims the gesture; without it the view would not receive the MOVE events
		// that follow.
		return true;
	}

	public void clear() {
		mPath.reset();
		invalidate();
	}
}
