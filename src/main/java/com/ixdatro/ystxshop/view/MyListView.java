package com.ixdatro.ystxshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Holder of the home list: getRefreshableView() is the ListView inside. Pulling the list down
 * while it is at its top shows the view given to setViewData (the layer behind the list); letting
 * go hides it again.
 */
public class MyListView extends FrameLayout {

	private static View viewData;
	private final ListView mListView;
	private float mDownY = -1;
	private boolean mShown;

	public MyListView(Context context) {
		this(context, null);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mListView = new ListView(context);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public static void setViewData(View view) {
		viewData = view;
		if (view != null) {
			view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					if (viewData == null) {
						viewData = v;
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					if (viewData == v) {
						viewData = null;
					}
				}
			});
		}
	}

	public ListView getRefreshableView() {
		return mListView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (viewData != null && mDownY >= 0 && ev.getY() > mDownY && !mListView.canScrollVertically(-1)) {
				viewData.setVisibility(View.VISIBLE);
				mShown = true;
			}
			break;
		default:
			mDownY = -1;
			if (viewData != null && mShown) {
				viewData.setVisibility(View.GONE);
			}
			mShown = false;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
