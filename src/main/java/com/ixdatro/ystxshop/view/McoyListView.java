package com.ixdatro.ystxshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list on a page of a VerticalViewPager: while the list can still scroll in the direction of
 * the finger it keeps the touch; at its top the pager may take it and turn the page.
 */
public class McoyListView extends ListView {

	private VerticalViewPager mPager;
	private float mLastY;

	public McoyListView(Context context) {
		super(context);
	}

	public McoyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void set(VerticalViewPager pager) {
		mPager = pager;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mPager != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getY();
				mPager.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				boolean down = ev.getY() > mLastY;
				// at the top and pulled down: the pager turns back to the page above
				mPager.requestDisallowInterceptTouchEvent(!(down && !canScrollVertically(-1)));
				mLastY = ev.getY();
				break;
			default:
				mPager.requestDisallowInterceptTouchEvent(false);
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
