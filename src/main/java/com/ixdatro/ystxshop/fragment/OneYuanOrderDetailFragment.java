/*
 * Shows a one-yuan purchase order in one of three modes, picked by the key given at construction:
 * a plain bin_az layout (-1), an order detail screen (0) or a logistics tracking list (1). Both
 * data modes first check the network and read their inputs from the host activity's intent. They
 * then fetch JSON on an AsyncTask and fill the views in onPostExecute. Order mode parses the reply
 * into a GoodsInfo kept in mGoods, which ExpandAdapter reads to build a two-group list with SMS
 * and call actions. Logistics mode fills wulList, which MyAdapter renders, and updateWul switches
 * the empty marker.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1元购物订单信息管理
 * 
 */
@SuppressLint("InflateParams")
public class OneYuanOrderDetailFragment extends Fragment {

	private View layout;
	/**
	 * Chooses the layout in onCreateView and stays -1 unless the int constructor sets it. When the
	 * system recreates a fragment it uses the no-argument constructor, so key falls back to -1 and
	 * only bin_az is shown.
	 */
	private int key = -1;

	public OneYuanOrderDetailFragment() {
	}

	/**
	 * 0 selects order detail and 1 selects logistics. A value other than -1, 0 or 1 matches no
	 * case, so layout stays null and onCreateView returns null on first creation.
	 */
	public OneYuanOrderDetailFragment(int position) {
		this.key = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 根据key显示不同的UI
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);

			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_order, container, false);
			// initView and initOne run only after layout is assigned, because both look up their
			// widgets inside it.
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initOne();
			break;
		}
		return layout;
	}

	/**
	 * These helpers are set in initView or initOne and stay null when the network check fails.
	 */
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private Const mConst;

	private View mainView;
	private TextView mCancel, mPayFrend, mPayGoods;
	private ExpandableListView mListView;

	/**
	 * Read from the "type" extra, defaulting to 0. 0 means the user contacts the seller through
	 * mGoods.getPhone(); any other value means the buyer, through the second part of getKu().
	 */
	private int type;

	private String orderid;

	private void initView() {
		mAppUtils = AppUtils.getInstance();
		// 网路检查
		boolean checkNet = mAppUtils.isNetworkConnected(getActivity());
		// When offline only a toast is shown: no widgets are looked up and nothing loads, so every
		// view keeps its layout default.
		if (!checkNet) {
			mAppUtils.showToast(getActivity(), getString(R.string.bad_network));
		} else {
			mConst = Const.getInstance();
			mDataUtils = DataUtils.getInstance();
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			// id and orderid are concatenated into the request path, so a missing extra
			// (getStringExtra returns null) puts the text "null" into the path.
			id = getActivity().getIntent().getStringExtra("id");
			orderid = getActivity().getIntent().getStringExtra("orderid");
			type = getActivity().getIntent().getIntExtra("type", 0);
			mainView = layout.findViewById(R.id.lay_aa);
			mPayFrend = (TextView) layout.findViewById(R.id.repay);
			mSayGoods = (TextView) layout.findViewById(R.id.asset);
			mPayGoods = (TextView) layout.findViewById(R.id.pay);
			mCancel = (TextView) layout.findViewById(R.id.cancel);
			mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
			loadData();
		}
	}

	private String id;
	/**
	 * Assigned only in initData. Both adapter view methods dereference it, so ExpandAdapter must
	 * not be attached before the data arrives.
	 */
	private GoodsInfo mGoods;
	private TextView mSayGoods;
	private ListView mListTwo;

	private void loadData() {
		AsyncTask<Object, JSONObject, JSONObject> task = new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;
				try {
					// For example, orderid "A1" and id "7" give
					// "/onebuy/orderidetail/orderid/A1/id/7".
					String url = "/onebuy/orderidetail/orderid/"+orderid+"/id/" + id;
					result = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, url);
				} catch (Exception e) {

				}
				return result;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// This local shadows the field; initData copies it into the field that the
						// adapter reads.
						GoodsInfo mGoods = JsonUtils.getInstance()
								.getYuanShopGoods(result.getJSONObject("result"));
						initData(mGoods);
					} catch (JSONException e) {
						e.printStackTrace();
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					}
				}
			}
		};
		task.execute();
	}

	private void initData(GoodsInfo mGoods) {
		this.mGoods = mGoods;
		mainView.setVisibility(View.VISIBLE);
		// State "0" shows only the remind-to-ship button. State "1" shows confirm-receipt plus
		// view-logistics. Any other value leaves the buttons as the layout defines them, and the
		// "0" branch never touches mPayFrend.
		if ("0".equals(mGoods.getDeliverGoodsStae())) {
			mSayGoods.setVisibility(View.VISIBLE);
			mPayGoods.setVisibility(View.GONE);
			mCancel.setVisibility(View.GONE);
			mSayGoods.setText("提醒发货");
		} else if ("1".equals(mGoods.getDeliverGoodsStae())) {
			mSayGoods.setVisibility(View.VISIBLE);
			mPayGoods.setVisibility(View.GONE);
			mCancel.setVisibility(View.GONE);
			mPayFrend.setVisibility(View.VISIBLE);
			mSayGoods.setText("确认收货");
			mPayFrend.setText("查看物流");
		}
		// The adapter is created only here, after mGoods is set, because binding a row reads
		// mGoods.
		ExpandAdapter myAdapter = new ExpandAdapter();
		mListView.setAdapter(myAdapter);
		// Expanding every group makes group 0's single goods row visible without a tap.
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}

	private List<ShopData> wulList;
	private GoodsInfo shopData;
	private MyAdapter wulAdapter;
	private View mViewNull;

	// 物流信息列表
	private void initOne() {
		mAppUtils = AppUtils.getInstance();
		// 网路检查
		boolean checkNet = mAppUtils.isNetworkConnected(getActivity());
		if (!checkNet) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mConst = Const.getInstance();
			mDataUtils = DataUtils.getInstance();
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			wulList = new ArrayList<ShopData>();
			// The "shopData" extra must be a GoodsInfo; the cast fails for any other type.
			shopData = (GoodsInfo) getActivity().getIntent().getExtras()
					.get("shopData");
			mListTwo = (ListView) layout.findViewById(R.id.listView3);
			mListTwo.setBackgroundColor(Color.parseColor("#F4F4F4"));
			// Header and footer both come from bin_bq. The header reveals lay_bb (shipper and
			// tracking line), and the footer reveals only aa_null. mViewNull sits inside the
			// header, so the empty marker scrolls with the list.
			View header = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bq, null);
			View headOne = header.findViewById(R.id.lay_bb);
			headOne.setVisibility(View.VISIBLE);
			mViewNull = header.findViewById(R.id.lay_pb);
			TextView wulName = (TextView) header.findViewById(R.id.wl_name);
			TextView wulOrderId = (TextView) header
					.findViewById(R.id.wl_orderid);
			// Header and footer are added before setAdapter, which older ListView versions
			// require.
			mListTwo.addHeaderView(header);
			View footer = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bq, null);
			View footOne = footer.findViewById(R.id.aa_null);
			footOne.setVisibility(View.VISIBLE);
			mListTwo.addFooterView(footer);
			if (shopData.getFhAddress() != null
					&& !"".equals(shopData.getFhAddress())) {
				// Only the part before the first "_." is shown.
				String[] split = shopData.getFhAddress().split("_\\.");
				wulName.setText("发货人:  " + split[0]);
			}
			String divType = shopData.getDivType();
			// divType holds "carrier,companyId". For example, "X,y" shows "X-> 单号 : " followed by
			// the divCode and queries with "y". Without a comma the whole string is shown and an
			// empty company id is sent.
			if (divType.indexOf(",") != -1) {
				String[] split = divType.split(",");
				wulOrderId.setText(split[0] + "-> 单号 : "
						+ shopData.getDivCode());
				// The query starts before wulAdapter is assigned. This works because onPostExecute
				// runs on the main thread after initOne has returned and the adapter exists.
				loadWul(split[1]);
			} else {
				wulOrderId.setText(divType + "-> 单号 : " + shopData.getDivCode());
				loadWul("");
			}
			wulAdapter = new MyAdapter();
			mListTwo.setAdapter(wulAdapter);
		}
	}

	// 第一个适配器
	class ExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			// Group 0 is the recipient and shop block; group 1 is the order number, times and
			// contact row.
			return 2;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Group 0 has one child (the goods row) and group 1 has none.
			return groupPosition < 1 ? 1 : 0;
		}

		@Override
		public ShopData getGroup(int groupPosition) {
			// Groups and children carry no item objects; the views read mGoods directly.
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			View view = null;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.bin_bt, null);
				holder.view = view.findViewById(R.id.lay_aa);
				holder.view1 = view.findViewById(R.id.lay_bb);
				holder.view2 = view.findViewById(R.id.send_msg);
				holder.view3 = view.findViewById(R.id.call_phone);
				holder.name = (TextView) view.findViewById(R.id.sh_ren);
				holder.shName = (TextView) view.findViewById(R.id.sh_name);
				holder.shPhone = (TextView) view.findViewById(R.id.sh_phone);
				holder.shAddress = (TextView) view.findViewById(R.id.sh_address);
				holder.dpName = (TextView) view.findViewById(R.id.dp_name);
				holder.price = (TextView) view.findViewById(R.id.sp_price);
				holder.order = (TextView) view.findViewById(R.id.sp_order);
				holder.buyNum = (TextView) view.findViewById(R.id.lianxi);
				holder.money = (TextView) view.findViewById(R.id.cre_time);
				holder.payTime = (TextView) view.findViewById(R.id.pay_time);
				// A null listener still marks the view clickable in Android, so taps on lay_aa are
				// consumed without any action.
				holder.view.setOnClickListener(null);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// Both sections are hidden first because a recycled view may still show the other
			// group's section.
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			if (groupPosition == 0) {
				holder.view.setVisibility(View.VISIBLE);
				Drawable nav_up = getResources().getDrawable(
						R.drawable.home_arrow);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				holder.dpName.setCompoundDrawables(null, null, nav_up, null);
				holder.dpName.setText(mGoods.getShopName() + "  ");
				// getKu() holds "name,phone". For example, "A,123" puts "A" in the name and "123"
				// in the phone. Without a comma the whole string is the name and the phone is
				// blank.
				if (mGoods.getKu().indexOf(",") != -1) {
					String[] split = mGoods.getKu().split(",");
					holder.shName.setText(split[0]);
					holder.shPhone.setText(split[1]);
				} else {
					holder.shName.setText(mGoods.getKu());
					holder.shPhone.setText("");
				}
				holder.shAddress.setText("收货地址:" + mGoods.getAddress());
			} else {
				holder.view1.setVisibility(View.VISIBLE);
				holder.order.setText("订单编号: " + mGoods.getOrderId());
				holder.money.setText("创建时间: " + mGoods.getOrdersCreate());
				holder.payTime.setVisibility(View.VISIBLE);
				holder.payTime.setText("成交时间: " + mGoods.getPaymentTime());

				// This only sets the label; sendMessage and callMobile choose the target from the
				// same type value.
				if (type == 0) {
					holder.buyNum.setText("联系卖家");
				} else {
					holder.buyNum.setText("联系买家");
				}
				// Listeners are set again on every bind and read mGoods and type when clicked.
				holder.view2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						sendMessage();
					}
				});
				holder.view3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						callMobile();
					}
				});
			}
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			View view = null;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.eyuan_ar, null);
				holder.view = view.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
				holder.name = (TextView) view.findViewById(R.id.title);
				holder.money = (TextView) view.findViewById(R.id.money);
				holder.price = (TextView) view.findViewById(R.id.price);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			// Only group 0 has a child, so this holds whenever the method is called.
			if (groupPosition < 1) {
				holder.view.setVisibility(View.VISIBLE);
				// The image URL is the server prefix from mConst.getIp() followed by the path that
				// getSubImage derives from the goods URL.
				String imageUrl = mConst.getIp()
						+ mDataUtils.getSubImage(mGoods.getGoodsUrl());
				holder.logo.setImageURI(Uri.parse(imageUrl));
				holder.name.setText(mDataUtils.getGoodsName(mGoods
						.getGoodsName()));
				holder.money.setText("￥" + mGoods.getPromot());
				holder.price.setText("￥" + mGoods.getPrice());
			}
			return view;
		}

		protected void sendMessage() {
			// Type 0 texts the seller's phone. Otherwise the buyer's number must be the part of
			// getKu() after the comma; without a comma a "phone number is wrong" toast is shown.
			if (type == 0) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
						.parse("smsto:" + mGoods.getPhone()));
				startActivity(intent);
			} else if (mGoods.getKu().indexOf(",") == -1) {
				mAppUtils.showToast(getActivity(), "电话号码有误");
			} else {
				String[] split = mGoods.getKu().split(",");
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
						.parse("smsto:" + split[1]));
				startActivity(intent);
			}
		}

		/**
		 * Picks the number the same way as sendMessage, but routes it through the callPhone
		 * confirmation.
		 */
		protected void callMobile() {
			if (type == 0) {
				callPhone("是否拨打卖家联系电话:", mGoods.getPhone());
			} else if (mGoods.getKu().indexOf(",") == -1) {
				mAppUtils.showToast(getActivity(), "电话号码有误");
			} else {
				String[] split = mGoods.getKu().split(",");
				callPhone("是否拨打买家联系电话:", split[1]);
			}
		}
	}

	/**
	 * ACTION_CALL places the call without a dialer step, so this dialog is the only confirmation.
	 * It cannot be cancelled with back, so the user must choose. The message is the prompt
	 * followed by the number.
	 */
	public void callPhone(String msg, final String phone) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setCancelable(false)
				.setTitle(getString(R.string.tip))
				.setMessage(msg + phone)
				.setPositiveButton(getString(R.string.common_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Intent.ACTION_CALL,
										Uri.parse("tel:" + phone));
								startActivity(intent);
							}
						}).setNegativeButton(getString(R.string.common_no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}

	/**
	 * One holder class serves three row layouts, and each layout binds the fields to different
	 * ids. For example, money is cre_time in the group row, money in the goods row and wu_title in
	 * the logistics row, so a field name does not tell what it holds.
	 */
	class ViewHolder {
		SimpleDraweeView logo;
		ImageView logo1 ;
		TextView dpName;
		TextView money;
		TextView shName;
		TextView shAddress;
		TextView buyNum;
		TextView order;
		TextView price;
		TextView name;
		TextView payTime;
		TextView shPhone;
		View view2;
		View view3;
		View view;
		View view1;
	}

	// 第二个适配器
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads wulList's size live. Positions here are adapter positions and do not count the
			// header or footer.
			return wulList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = null;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(R.layout.bin_br,
						null);
				holder.view = view.findViewById(R.id.lay_cc);
				holder.view1 = view.findViewById(R.id.cc_null);
				holder.logo1 = (ImageView) view.findViewById(R.id.wu_rader);
				holder.order = (TextView) view.findViewById(R.id.line_one);
				holder.money = (TextView) view.findViewById(R.id.wu_title);
				holder.price = (TextView) view.findViewById(R.id.wu_time);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			// The first entry gets the selected indicator and line_one, and every other entry gets
			// the normal indicator and the cc_null spacer. Both branches set all three views
			// because rows are recycled.
			if(position==0){
				holder.view1.setVisibility(View.GONE);
				holder.order.setVisibility(View.VISIBLE);
				holder.logo1.setImageResource(R.drawable.im_input_phiz_page_indicator_sel);
			}else{
				holder.view1.setVisibility(View.VISIBLE);
				holder.order.setVisibility(View.GONE);
				holder.logo1.setImageResource(R.drawable.im_input_phiz_page_indicator_nor);
			}
			// ShopData's getShopId() supplies the wu_title text and getCreTime() the wu_time text.
			holder.money.setText(wulList.get(position).getShopId());
			holder.price.setText(wulList.get(position).getCreTime());
			return view;
		}
	}

	// 加载物流
	private void loadWul(final String comId) {
		AsyncTask<Object, JSONObject, JSONObject> task = new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;
				try {
					// The company id travels in the phone field and the tracking number in the
					// type field; wulString() builds the request path from them.
					DataResp req = new DataResp();
					req.setPhone(comId);
					req.setType(shopData.getDivCode());
					result = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, req.wulString());
				} catch (Exception e) {

				}
				return result;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result != null) {
					try {
						// Success is the string "200": the "list" array is parsed into wulList and
						// the list is refreshed. Any other code shows the server's "reason" text
						// and switches to the empty marker.
						if (result.getString("resultcode").equals("200")) {
							JsonUtils.getInstance().getWulData(
									result.getJSONArray("list"), wulList);
							updateWul(true);
						} else {
							mAppUtils.showToast(getActivity(),
									result.getString("reason"));
							updateWul(false);
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception444");
					}
				} else {
					updateWul(false);
				}
			}
		};
		task.execute();
	}

	/**
	 * true shows the filled list and hides the empty marker. false keeps the list shown, because
	 * its header holds the marker, and shows the marker.
	 */
	protected void updateWul(boolean isTrue) {
		if (isTrue) {
			mViewNull.setVisibility(View.GONE);
			mListTwo.setVisibility(View.VISIBLE);
			// wulList was filled in place, so the adapter must be notified to redraw with the new
			// size.
			wulAdapter.notifyDataSetChanged();
		} else {
			mListTwo.setVisibility(View.VISIBLE);
			mViewNull.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only logistics mode fills a list; clearing it drops the ShopData entries. Mode 0
		// releases nothing here.
		switch (key) {// 根据key不同，释放对应引用
		case 1:
			if (wulList != null) {
				wulList.clear();
			}
			break;
		}
	}
}
