/*
 * Feeds touches to a ScaleGestureDetector whose callback keeps a running zoom level in mScale and
 * applies each step to the image matrix around the pinch focus. Touches outside a pinch fall
 * through to ImageView.
 */
package com.ixdatro.ystxshop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom with two fingers (1x to 4x).
 */
public class PhotoView extends ImageView {

	private final Matrix mMatrix = new Matrix();
	private float mScale = 1f;
	private final ScaleGestureDetector mDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the new level to 1..4 and applies only the remaining ratio, e.g. at 3.5 a
				// 1.5 pinch gives min(4, 5.25) = 4 and factor 4 / 3.5 ≈ 1.14.
				float next = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
				float factor = next / mScale;
				mScale = next;
				if (getScaleType() != ScaleType.MATRIX) {
					// On the first pinch the matrix of the old scale type is copied, so the
					// picture does not jump when switching to MATRIX.
					mMatrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(mMatrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mDetector.onTouchEvent(event);
		return mDetector.isInProgress() || super.onTouchEvent(event);
	}
}
