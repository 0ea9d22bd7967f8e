/*
 * Shows goods orders for one order type, or an empty view when there are none. The owner passes
 * its helpers in through the constructor. It must call setData with the type and list before the
 * view is created with key 0, because initView calls updateData, which reads the list size.
 * enterOrderDetail opens the detail screen with the goods id, the order id and that type.
 */
package com.ixdatro.ystxshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.List;

public class PayGoodsFragment extends Fragment {

	private int key = -1;
	private View layout;
	private Const mConst;
	private SpUtil spUtil;
	private YstxService ystxService;
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private YstxHttpClientHelper mYstxHttp;

	private ExpandableListView mListView;
	private View mMainView, mViewNull;

	private List<GoodsInfo> orderlist;
	private int typeId;

	public PayGoodsFragment() {
	}

	/**
	 * Helpers are stored as given, not created here. After the system recreates the fragment
	 * through the no-argument constructor they are null and key is -1.
	 */
	public PayGoodsFragment(int key, Const mConst, AppUtils mAppUtils,
			SpUtil spUtil, YstxHttpClientHelper mYstxHttp, DataUtils mDataUtils,
			JsonUtils mJsonUtils, YstxService ystxService) {

		this.key = key;
		this.mConst = mConst;
		this.spUtil = spUtil;
		this.mAppUtils = mAppUtils;
		this.mDataUtils = mDataUtils;
		this.mYstxHttp = mYstxHttp;
		this.ystxService = ystxService;
	}

	/**
	 * The list is kept by reference, so changes the caller makes to it show once updateData runs
	 * again.
	 */
	public void setData(int typeId, List<GoodsInfo> orderlist) {
		this.typeId = typeId;
		this.orderlist = orderlist;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_six, container, false);
			initView();
			break;

		default:
			break;
		}

		return layout;
	}

	private void initView() {

		mViewNull = layout.findViewById(R.id.lay_null);
		mMainView = layout.findViewById(R.id.lay_aa);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);

		updateData();
	}

	/**
	 * Callable by the owner after setData, but only once onCreateView has run with key 0 so the
	 * views exist, and only with a non-null orderlist.
	 */
	public void updateData() {

		if (orderlist.size() > 0) {
			mViewNull.setVisibility(View.GONE);
			mMainView.setVisibility(View.VISIBLE);
		} else {
			mViewNull.setVisibility(View.VISIBLE);
			mMainView.setVisibility(View.GONE);
		}
	}

	/**
	 * The type sent here is whichever value setData stored last.
	 */
	protected void enterOrderDetail(GoodsInfo mGoods) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 23);
		intent.putExtra("id", mGoods.getMid());
		intent.putExtra("orderid", mGoods.getOrderId());
		intent.putExtra("type", typeId);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		switch (key) {
		case -1:

			break;
		case 0:

			break;

		default:
			break;
		}
	}
}
