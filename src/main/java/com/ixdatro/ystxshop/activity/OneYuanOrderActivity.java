/*
 * Shows one-yuan purchase orders in four swipeable pages (to pay, to ship, to receive, all),
 * switched by tapping the tab labels. initView first checks connectivity; when offline it only
 * shows a toast and leaves the rest uninitialised. When online it fetches orders with type 0, and
 * JsonUtils.getYuanOrder fills the five shared lists. updateOrder then installs a
 * FragmentPagerAdapter whose fragments are built from those lists. Tab clicks and page changes
 * both call setTextColor so the current tab's label is red.
 */
package com.ixdatro.ystxshop.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.fragment.AllGoodsFragment;
import com.ixdatro.ystxshop.fragment.PayGoodsFragment;
import com.ixdatro.ystxshop.fragment.SendGoodsFragment;
import com.ixdatro.ystxshop.fragment.ShouGoodsFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneYuanOrderActivity extends FragmentActivity implements OnClickListener {
	
	private Const mConst;
	
	private AppUtils mAppUtils;
	
	private DataUtils mDataUtils;
	
	private SpUtil spUtil;

	private JsonUtils jsonUtils;
	
	/**
	 * Labels map to pager positions 0 to 3 in this order: pay, send, receive, all.
	 */
	private TextView daifukuan, daifahuo, daishouhuo, all;
	
	/**
	 * getYuanOrder fills all five lists; list1 to list4 feed pages 0 to 3, and list is not handed
	 * to any fragment here.
	 */
	private List<GoodsInfo> list, list1, list2, list3, list4;

	/**
	 * Fragment cache keyed "2", "0", "1" and "3" for pages 0, 1, 2 and 3, so the keys do not equal
	 * the positions.
	 */
	private Map<String, Fragment> pagerMap;
	
	private PayGoodsFragment mPayGoodsFg;
	private SendGoodsFragment mSendGoodsFg;
	private ShouGoodsFragment mShouGoodsFg;
	private AllGoodsFragment mAllGoodsFg;
	
	private ViewPager mPager;
	
	private YstxService ystxService;
	
	private YstxHttpClientHelper mYstxHttp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs' fragments are always built fresh below, so they are not restored from saved state.
		super.onCreate(null);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_an);
		initView();
	}

	private void initView() {
		((TextView)findViewById(R.id.title)).setText("交易订单");
		findViewById(R.id.back).setOnClickListener(this);
		mAppUtils = AppUtils.getInstance();
		// The back listener is set before this check, so leaving still works offline; pager, lists
		// and labels stay null.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else{
			mConst = Const.getInstance();
			jsonUtils = JsonUtils.getInstance();
			mDataUtils = DataUtils.getInstance();
			spUtil = SpUtil.getInstance(this);
			ystxService = new YstxService(this);
			mYstxHttp = YstxHttpClientHelper.getInstance();
			list = new ArrayList<GoodsInfo>();
			list1 = new ArrayList<GoodsInfo>();
			list2 = new ArrayList<GoodsInfo>();
			list3 = new ArrayList<GoodsInfo>();
			list4 = new ArrayList<GoodsInfo>();
			pagerMap = new HashMap<String, Fragment>();
			View mainView = findViewById(R.id.lay_ab);
			mainView.setVisibility(View.VISIBLE);
			daifukuan = (TextView) findViewById(R.id.daifukuan);
			daifahuo = (TextView) findViewById(R.id.daifahuo);
			daishouhuo = (TextView) findViewById(R.id.daishouhuo);
			all = (TextView) findViewById(R.id.all);
			// Page 0 is selected first, so its label starts red.
			setTextColor(Color.RED, Color.BLACK, Color.BLACK, Color.BLACK);
			daifukuan.setOnClickListener(this);
			daifahuo.setOnClickListener(this);
			daishouhuo.setOnClickListener(this);
			all.setOnClickListener(this);
			mPager = (ViewPager) findViewById(R.id.id_pager);
			// The username is the fallback id when no openId is stored.
			if("".equals(spUtil.getOpenId())){
				initData(0, spUtil.getUsername());
			}else{
				initData(0, spUtil.getOpenId());
			}
		}
	}
	
	
	/**
	 * type 0 calls the myorderid action and any other value calls onebuyorder; type is also passed
	 * on to getYuanOrder. Only 0 is used in this class.
	 */
	private void initData(final int type, final String phone) {
		new AsyncTask<Object, JSONObject, JSONObject>() {// 一元夺宝获取订单
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;
				try {
					if (type == 0) {
						result = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, "?m=onebuy&a=myorderid&phone=" + phone + "&p=1");
					}else{
						result = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, "?m=onebuy&a=onebuyorder&phone=" + phone + "&p=1");
					}
				} catch (Exception e) {
					// On failure result stays null and onPostExecute shows the network toast.
					Log.e("Exception", "initData", e);
				}
				return result;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result != null) {
					try {
						// getJSONArray throws when result is missing or not an array; that is
						// logged, and no pager adapter is installed.
						jsonUtils.getYuanOrder(result.getJSONArray("result"), list, list1, list2, list3, list4, type);
						updateOrder();
					} catch (JSONException e) {
						Log.e("JSONException", "JSONException11");
					}
				} else {
					mAppUtils.showToast(OneYuanOrderActivity.this, R.string.bad_network);
				}
			}
		}.execute();
	}

	/**
	 * The adapter is created only after the lists are filled, so fragments get populated lists in
	 * getItem.
	 */
	protected void updateOrder() {
		MyViewPagerAdapter myAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(myAdapter);
		OnPageListener mListener = new OnPageListener();
		mPager.setOnPageChangeListener(mListener);
	}

	private void setTextColor(int payColor, int sendColor, int receiveColor, int allColor) {
		daifukuan.setTextColor(payColor);
		daifahuo.setTextColor(sendColor);
		daishouhuo.setTextColor(receiveColor);
		all.setTextColor(allColor);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.all:
			// When the page actually changes, onPageSelected applies the same colours again.
			mPager.setCurrentItem(3);
			setTextColor(Color.BLACK, Color.BLACK, Color.BLACK, Color.RED);
			break;
		case R.id.daifukuan:
			mPager.setCurrentItem(0);
			setTextColor(Color.RED, Color.BLACK, Color.BLACK, Color.BLACK);
			break;
		case R.id.daifahuo:
			mPager.setCurrentItem(1);
			setTextColor(Color.BLACK, Color.RED, Color.BLACK, Color.BLACK);
			break;
		case R.id.daishouhuo:
			mPager.setCurrentItem(2);
			setTextColor(Color.BLACK, Color.BLACK, Color.RED, Color.BLACK);
			break;
		default:
			break;
		}
	}

	// ViewPager适配器
	class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter asks for a fragment only when its manager holds none for the
		 * position; pagerMap still hands back the same instance if it asks again.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment mFragment = null;
			switch (position) {
			case 0:
				mPayGoodsFg = (PayGoodsFragment) pagerMap.get("2");
				if (mPayGoodsFg == null) {
					// setData is given its own mode argument per page: 0 for pay, 2 for send, 1
					// for receive and 1 for all, whatever the constructor received.
					mPayGoodsFg = new PayGoodsFragment(0, mConst, mAppUtils, spUtil, mYstxHttp,mDataUtils, jsonUtils, ystxService);
					mPayGoodsFg.setData(0, list1);
					pagerMap.put("2", mPayGoodsFg);
				}
				mFragment = mPayGoodsFg;
				break;
			case 1:
				mSendGoodsFg = (SendGoodsFragment) pagerMap.get("0");
				if (mSendGoodsFg == null) {
					mSendGoodsFg = new SendGoodsFragment(0, mConst, mAppUtils, spUtil, mYstxHttp,mDataUtils, jsonUtils, ystxService);
					mSendGoodsFg.setData(2, list2);
					pagerMap.put("0", mSendGoodsFg);
				}
				mFragment = mSendGoodsFg;
				break;
			case 2:
				mShouGoodsFg = (ShouGoodsFragment) pagerMap.get("1");
				if (mShouGoodsFg == null) {
					mShouGoodsFg = new ShouGoodsFragment(1, mConst, mAppUtils, spUtil, mYstxHttp,mDataUtils, jsonUtils, ystxService);
					mShouGoodsFg.setData(1, list3);
					pagerMap.put("1", mShouGoodsFg);
				}
				mFragment = mShouGoodsFg;
				break;
			case 3:
				mAllGoodsFg = (AllGoodsFragment) pagerMap.get("3");
				if (mAllGoodsFg == null) {
					// The all-orders fragment takes only const and data helpers, with no network
					// helpers.
					mAllGoodsFg = new AllGoodsFragment(1, mConst, mDataUtils);
					mAllGoodsFg.setData(1, list4);
					pagerMap.put("3", mAllGoodsFg);
				}
				mFragment = mAllGoodsFg;
				break;
			default:
				break;
			}
			return mFragment;
		}

		@Override
		public int getCount() {
			// Must stay equal to the number of cases in getItem, or unmatched positions return
			// null.
			return 4;
		}

	}

	// ViewPager监听器
	class OnPageListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Keeps the label colours in step with swipes, using the same position-to-label mapping as
		 * onClick.
		 */
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				setTextColor(Color.RED, Color.BLACK, Color.BLACK, Color.BLACK);
				break;
			case 1:
				setTextColor(Color.BLACK, Color.RED, Color.BLACK, Color.BLACK);
				break;
			case 2:
				setTextColor(Color.BLACK, Color.BLACK, Color.RED, Color.BLACK);
				break;
			case 3:
				setTextColor(Color.BLACK, Color.BLACK, Color.BLACK, Color.RED);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// pagerMap is null only on the offline path, where the lists were never created.
		if (pagerMap != null) {
			list.clear();
			list1.clear();
			list2.clear();
			list3.clear();
			list4.clear();
			pagerMap.clear();
		}
	}

}
