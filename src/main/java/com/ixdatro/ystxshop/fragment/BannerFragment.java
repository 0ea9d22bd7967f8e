/*
 * Shows a looping image banner built from PublicWay.editShopPics when key is 0. A ViewPager with a
 * very large page count maps each page to a picture by position modulo the picture count. A row of
 * dot indicators follows the selected picture. A self-reposting Runnable moves one page forward
 * every 5 seconds unless OnPageListener has marked the user as dragging. isDragging is the state
 * they share, and onDestroyView stops the Runnable.
 */
package com.ixdatro.ystxshop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.entity.PublicWay;
import com.ixdatro.ystxshop.utils.BitMapUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends Fragment {

	private View layout;
	/**
	 * Read back from the arguments in onCreate; -1 when there are no arguments.
	 */
	private int key = -1;
	private List<ImageView> mImgViews;
	private ViewPager mPager;
	private int post;
	private boolean isDragging;
	/**
	 * Screen size, used in getItem to decode each bitmap at screen width.
	 */
	private DisplayMetrics metric;
	private Runnable scroll;
	
	public BannerFragment() {}
	public BannerFragment(int key) {
		// Kept in the arguments, so that a banner the system rebuilds with the empty constructor
		// keeps its key.
		Bundle args = new Bundle();
		args.putInt("key", key);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			key = getArguments().getInt("key");
		}
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_ab, container, false);
			initPager();
			autoScroll();
			break;
		default:
			break;
		}
        return layout;
    }
    private void initPager() {
    	metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		mImgViews = new ArrayList<ImageView>();
		layout.findViewById(R.id.lay_bb).setVisibility(View.VISIBLE);
		LinearLayout indicateView = (LinearLayout) layout.findViewById(R.id.indicate_view);
		mImgViews.clear();
		// One dot per picture, 14 by 14 pixels with a 14-pixel left margin; the first dot starts
		// selected.
		int num = PublicWay.editShopPics.size();
		for (int i = 0; i < num; i++) {
			ImageView mImageView = new ImageView(getActivity());
			mImageView.setId(i);
			if (i == 0)
				mImageView.setImageResource(R.drawable.im_input_phiz_page_indicator_sel);
			else
				mImageView.setImageResource(R.drawable.im_input_phiz_page_indicator_nor);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14,14);
			params.leftMargin = 14;
			mImageView.setLayoutParams(params);
			indicateView.addView(mImageView);
			mImgViews.add(mImageView);
		}
		mPager = (ViewPager) layout.findViewById(R.id.pager);
		// The child manager is used because the pages are fragments nested inside this fragment.
		final FragmentManager fm = getChildFragmentManager();
		final PagerAdapter mAdapter = new MyPagerAdapter(fm);
		final OnPageListener mListener = new OnPageListener();
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(mListener);
	}
    /**自动轮播的实现*/
	private void  autoScroll(){
		// Every 5000 ms the pager moves one page forward unless the user is dragging. The task
		// reschedules itself on every run, including runs where it skipped the move, until
		// onDestroyView removes it.
		post = 5000;
		layout.postDelayed(scroll = new Runnable() {
				public void run() {
					if (!isDragging) {
						int next = mPager.getCurrentItem() + 1;
						mPager.setCurrentItem(next);
					}
					layout.postDelayed(this,post);
				}
			},post);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removed while the view is still attached, so no queued run is left to post itself again.
		if (key == 0) {
			layout.removeCallbacks(scroll);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		switch (key) {
		case 0:
			mImgViews.clear();
			break;
		default:
			break;
		}
	}
	class MyPagerAdapter extends FragmentStatePagerAdapter {
    	public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			int count = 0;
			switch (key) {
			case 0:
				// 100000 pages make the banner look endless: with 3 pictures, page 7 shows picture
				// 7 % 3 = 1. The pager starts at item 0, so there is no page before the first.
				count = 100000;
				break;
			default:
				break;
			}
			return count;
		}
		@Override
		public Fragment getItem(int position) {
			BannerItemFragment fragment = new BannerItemFragment();
			switch (key) {
			case 0:
				fragment.setkey(key);
				// With no pictures the page fragment gets no bitmap and shows an empty image.
				if (PublicWay.editShopPics.size() > 0) {
					fragment.setBitmap(BitMapUtil.getBitmap(PublicWay.editShopPics.get(position
									% PublicWay.editShopPics.size()).getImagePath(),
									metric.widthPixels,(int) (metric.widthPixels * 0.5)));
				}
				break;
			default:
				break;
			}
			return fragment;
		}
    }
	class OnPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// The dot at position modulo the dot count is selected and all the others are cleared;
			// with no dots the loop body never runs.
			for (int i = 0; i < mImgViews.size(); i++) {
				if (i == position % mImgViews.size())
					mImgViews.get(i).setImageResource(R.drawable.im_input_phiz_page_indicator_sel);
				else
					mImgViews.get(i).setImageResource(R.drawable.im_input_phiz_page_indicator_nor);
			}
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			// Settling and idle both clear the flag, so auto-scrolling resumes as soon as the
			// finger is lifted.
			switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				isDragging = true;
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				isDragging = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				isDragging = false;
				break;
			}
		}
	}
}
