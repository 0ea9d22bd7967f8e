/*
 * Draws the letters in equal bands down the view and maps a touch's y to one band. choose holds
 * the band under the finger, or -1 when there is none. It colors that letter red and stops
 * repeated reports while the finger stays in the same band. Touches are handled in
 * dispatchTouchEvent and every event is consumed.
 */
package com.ixdatro.ystxshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z bar beside a sorted list: touching a letter reports it and shows it in the given
 * TextView while the finger is down.
 */
public class SideBar extends View {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener listener;
	private TextView mTextDialog;
	private int choose = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textDialog) {
		mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Band height per letter; the baseline of letter i sits at the bottom of its band, single
		// * (i + 1).
		int single = height / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setAntiAlias(true);
			paint.setTextSize(single * 0.7f);
			paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2;
			canvas.drawText(LETTERS[i], x, single * (i + 1), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Maps y to a band index, e.g. height 540 with 27 letters and y 105: 105 / 540 * 27 =
		// 5.25, truncated to 5, "F". An index outside 0..26 is ignored below.
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Lifting or cancelling clears the highlight and hides the dialog text.
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (c != choose && c >= 0 && c < LETTERS.length) {
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[c]);
			}
			if (mTextDialog != null) {
				mTextDialog.setText(LETTERS[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
			choose = c;
		}
		invalidate();
		return true;
	}
}
