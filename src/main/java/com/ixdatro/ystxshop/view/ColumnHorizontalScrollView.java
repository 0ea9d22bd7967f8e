/*
 * A horizontally scrolling row of TextView tabs tied to a ViewPager of five order-list fragments.
 * setSomeParam must run first: it builds the fragments with shared helpers, one tab per title, the
 * pager adapter and a page listener. After that, a tab click changes the pager's page. Each page
 * change recolours the tabs, centres the chosen one and asks its fragment to reload. updateCount
 * rewrites the current tab's title from the stored titles.
 */
package com.ixdatro.ystxshop.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.fragment.OrderAllFragment;
import com.ixdatro.ystxshop.fragment.OrderDfhFragment;
import com.ixdatro.ystxshop.fragment.OrderDfkFragment;
import com.ixdatro.ystxshop.fragment.OrderDpjFragment;
import com.ixdatro.ystxshop.fragment.OrderDshFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The tab row of the order screen: one title a tab (to pay, to ship, to receive, to review,
 * all), the pager with the five order lists under it. A tab loads its list when it is chosen.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	/**
	 * A HorizontalScrollView holds a single child; tabs are added to it in title order, so child i
	 * is tab i and page i.
	 */
	private final LinearLayout mTabs;
	private ViewPager mPager;
	private Fragment[] mFragments;
	/**
	 * Kept so updateCount can rebuild a title from its text before any count.
	 */
	private String[] mTitles;

	public ColumnHorizontalScrollView(Context context) {
		this(context, null);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mTabs = new LinearLayout(context);
		mTabs.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * objectId 1: the shop's orders, 2: the buyer's own; page: the tab shown first. fillWidth
	 * shares the row's width among the tabs.
	 */
	public void setSomeParam(YstxOrderActivity activity, ViewPager pager, FragmentManager fm, String[] titles,
			int objectId, int page, boolean fillWidth) {
		mPager = pager;
		// Copied, so later changes to the caller's array do not change the tab texts.
		mTitles = titles.clone();
		AppUtils appUtils = AppUtils.getInstance();
		YstxService service = YstxService.getInstance(activity);
		SpUtil spUtil = SpUtil.getInstance(activity);
		CustomProgressDialog dialog = CustomProgressDialog.createDialog(activity);
		Const mConst = Const.getInstance();
		DataUtils dataUtils = DataUtils.getInstance();
		YstxHttpClientHelper http = YstxHttpClientHelper.getInstance();
		JsonUtils jsonUtils = JsonUtils.getInstance();
		DecimalFormat format = new DecimalFormat("0.00");

		// All five fragments share one dialog and one number format, and get the same objectId and
		// page.
		OrderDfkFragment dfk = new OrderDfkFragment(activity, appUtils, service, spUtil, dialog, mConst, dataUtils, http, jsonUtils);
		dfk.setData(objectId, page, format);
		OrderDfhFragment dfh = new OrderDfhFragment(appUtils, service, spUtil, dialog, mConst, dataUtils, http, jsonUtils);
		dfh.setData(objectId, page, format);
		OrderDshFragment dsh = new OrderDshFragment(appUtils, service, spUtil, dialog, mConst, dataUtils, http, jsonUtils);
		dsh.setData(objectId, page, format);
		OrderDpjFragment dpj = new OrderDpjFragment(appUtils, service, spUtil, dialog, mConst, dataUtils, http, jsonUtils);
		dpj.setData(objectId, page, format);
		OrderAllFragment all = new OrderAllFragment(activity, appUtils, service, spUtil, dialog, mConst, dataUtils, http, jsonUtils);
		all.setData(objectId, page, format);
		// Pager position i shows mFragments[i], and tab i moves the pager to i, so titles must
		// come in this order.
		mFragments = new Fragment[] { dfk, dfh, dsh, dpj, all };

		mTabs.removeAllViews();
		// Equal share of the screen width, used only with fillWidth; 1080 px over 5 titles gives
		// 216 px each.
		int width = getResources().getDisplayMetrics().widthPixels / titles.length;
		for (int i = 0; i < titles.length; i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			// 12 dp of horizontal padding and 6 dp of vertical padding, 36 and 18 px at density 3.
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(pad, pad / 2, pad, pad / 2);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(index);
				}
			});
			mTabs.addView(tab, new LinearLayout.LayoutParams(fillWidth ? width : LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT));
		}

		// The limit equals the page count, so every list page stays created while switching tabs.
		pager.setOffscreenPageLimit(mFragments.length);
		pager.setAdapter(new FragmentPagerAdapter(fm) {
			@Override
			public Fragment getItem(int position) {
				return mFragments[position];
			}

			@Override
			public int getCount() {
				return mFragments.length;
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
				reload(position);
			}
		});
		// For page 0 no page change happens and onPageSelected is not called, so the tab is marked
		// directly; this first page is not reloaded.
		pager.setCurrentItem(page);
		selectTab(page);
	}

	/** The chosen list starts again from its first page. */
	private void reload(int position) {
		// Fragments whose view is not created yet are skipped; each updateData gets the pager
		// position.
		Fragment fragment = mFragments[position];
		if (fragment.getView() == null) {
			return;
		}
		if (fragment instanceof OrderDfkFragment) {
			((OrderDfkFragment) fragment).updateData(position);
		} else if (fragment instanceof OrderDfhFragment) {
			((OrderDfhFragment) fragment).updateData(position);
		} else if (fragment instanceof OrderDshFragment) {
			((OrderDshFragment) fragment).updateData(position);
		} else if (fragment instanceof OrderDpjFragment) {
			((OrderDpjFragment) fragment).updateData(position);
		} else if (fragment instanceof OrderAllFragment) {
			((OrderAllFragment) fragment).updateData(position);
		}
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			TextView tab = (TextView) mTabs.getChildAt(i);
			// The selected tab is red and the others dark grey; setSelected also lets state
			// drawables follow.
			tab.setTextColor(i == position ? Color.RED : Color.DKGRAY);
			tab.setSelected(i == position);
		}
		View tab = mTabs.getChildAt(position);
		if (tab != null) {
			// Centres the tab in the row: with tab left 600, tab width 200 and row width 1080,
			// this scrolls to 600 - 540 + 100 = 160.
			smoothScrollTo(tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2, 0);
		}
	}

	/** The count in the chosen tab's title becomes the number of goods given, e.g. "待收货(3)". */
	public void updateCount(List<GoodsInfo> goods) {
		// Before setSomeParam there is no pager and nothing to update.
		if (mPager == null) {
			return;
		}
		int position = mPager.getCurrentItem();
		TextView tab = (TextView) mTabs.getChildAt(position);
		if (tab == null) {
			return;
		}
		String title = mTitles[position];
		// The title is cut at its first '(' so counts do not pile up. With 120 goods "待收货(3)"
		// becomes "待收货(99+)"; with none it becomes "待收货".
		int open = title.indexOf('(');
		String name = open < 0 ? title : title.substring(0, open);
		int count = goods == null ? 0 : goods.size();
		tab.setText(count > 0 ? name + "(" + (count > 99 ? "99+" : String.valueOf(count)) + ")" : name);
	}
}
