/*
 * Builds one ImageView and one dot per list entry and hands the ImageViews to a ViewPager through
 * PagesAdapter. mTurn runs on the main looper and advances one page every four seconds, wrapping
 * to the first. Every page change, automatic or swiped, recolors the dots through onPageSelected.
 * The pager ignores touches unless setIsClick(true). destoryBitmaps and detaching stop the timer.
 */
package com.ixdatro.ystxshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: pictures in a pager that turns every few seconds, with one dot a page. setList takes
 * picture addresses (type 1: URLs or file paths) or Bitmaps (type 2).
 */
public class SlideShowView extends FrameLayout {

	private static final long TURN_MS = 4000;

	private final ViewPager mPager;
	private final LinearLayout mDots;
	private final List<ImageView> mPages = new ArrayList<ImageView>();
	private final List<Bitmap> mBitmaps = new ArrayList<Bitmap>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** Whether the user may swipe the pages; until then they only turn by themselves. */
	private boolean isClick;

	/**
	 * Reposts itself every time, even with one page or none, so it runs until its callbacks are
	 * removed; with 3 pages, item 2 wraps to (2 + 1) % 3 = 0.
	 */
	private final Runnable mTurn = new Runnable() {
		@Override
		public void run() {
			if (mPages.size() > 1) {
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
			}
			mHandler.postDelayed(this, TURN_MS);
		}
	};

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context) {
			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				// With isClick false the pager neither takes touches from its children nor reacts
				// to swipes.
				return isClick && super.onInterceptTouchEvent(ev);
			}

			@Override
			public boolean onTouchEvent(MotionEvent ev) {
				return isClick && super.onTouchEvent(ev);
			}
		};
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mDots = new LinearLayout(context);
		mDots.setGravity(Gravity.CENTER);
		LayoutParams dotParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM);
		addView(mDots, dotParams);
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	/** type 1: the list holds picture addresses; type 2: Bitmaps. */
	public void setList(List<?> list, int type) {
		setList(false, list, type);
	}

	/** keep: keep the page shown now (when it still exists) instead of going back to the first. */
	public void setList(boolean keep, List<?> list, int type) {
		// Read before the adapter is swapped below.
		int current = keep ? mPager.getCurrentItem() : 0;
		// Removed first so the postDelayed at the end leaves a single timer chain, not two.
		mHandler.removeCallbacks(mTurn);
		mPages.clear();
		mDots.removeAllViews();
		// Dot side is 8 dp, e.g. 24 px at density 3, with half that as side and top margin and the
		// full size below.
		int dot = (int) (8 * getResources().getDisplayMetrics().density);
		for (Object item : list) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// An entry that is not a Bitmap, even with type 2, is loaded as an address from its
			// toString. A null entry still gets an empty page and a dot.
			if (type == 2 && item instanceof Bitmap) {
				image.setImageBitmap((Bitmap) item);
				mBitmaps.add((Bitmap) item);
			} else if (item != null) {
				String url = item.toString();
				ImageLoader.getInstance().displayImage(url.startsWith("/") ? "file://" + url : url, image);
			}
			mPages.add(image);
			View point = new View(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
			params.setMargins(dot / 2, dot / 2, dot / 2, dot);
			mDots.addView(point, params);
		}
		mPager.setAdapter(new PagesAdapter());
		// The kept position is applied only if the new list still has that page.
		if (current < mPages.size()) {
			mPager.setCurrentItem(current);
		}
		// Colors the new dots here, without relying on onPageSelected having fired.
		selectDot(mPager.getCurrentItem());
		mHandler.postDelayed(mTurn, TURN_MS);
	}

	public void setIsClick(boolean isClick) {
		this.isClick = isClick;
	}

	/** Stops turning and frees the Bitmaps it was given. */
	public void destoryBitmaps() {
		// Page drawables are cleared before recycling, so no ImageView draws a recycled Bitmap.
		mHandler.removeCallbacks(mTurn);
		for (ImageView page : mPages) {
			page.setImageDrawable(null);
		}
		for (Bitmap bitmap : mBitmaps) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		mBitmaps.clear();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacks(mTurn);
	}

	private void selectDot(int position) {
		for (int i = 0; i < mDots.getChildCount(); i++) {
			// The selected dot is opaque white and the others are half-transparent white.
			mDots.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
		}
	}

	/**
	 * Hands out the prebuilt ImageViews, so a position always gets the same view instance, and
	 * identity is the page check.
	 */
	private class PagesAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = mPages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
