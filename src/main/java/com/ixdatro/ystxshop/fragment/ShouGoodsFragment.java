/*
 * Shows shop orders in an expandable list, one childless group per order, with the layout chosen
 * by the position passed to the constructor. The host supplies the order list and a type through
 * setData before the view is created; initView then calls updateData, which switches between an
 * empty-state view and the list. Each row's buttons lead to confirming receipt (alertHave, then
 * haveGoods on a background task), fetching logistics (getWulData) or opening the order details in
 * ActActivity. Confirmed orders are removed from the shared orderlist and the adapter is
 * refreshed, falling back to the empty view when none remain.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"InflateParams","ResourceAsColor"})
public class ShouGoodsFragment extends Fragment {

	// These collaborators are set only by the position-taking constructor; the no-argument
	// constructor leaves them null.
	private Const mConst;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private SpUtil spUtil;

	private View layout, mViewNull, mMainView;
	// key picks the layout in onCreateView and defaults to -1. typeId switches the row buttons
	// between two order states. count tallies successful receipt confirmations, and once it is
	// above zero, later failure messages go to the log instead of a toast.
	private int key = -1, typeId, count;
	private List<GoodsInfo> orderlist;
	private ExpandableListView mListView;
	private ExpandAdapter myAdapter;
	private GoodsInfo goodsData;

	public ShouGoodsFragment() {
		super();
	}

	public ShouGoodsFragment(int position, Const mConst, AppUtils mAppUtils, SpUtil spUtil, YstxHttpClientHelper mYstxHttp, DataUtils mDataUtils, JsonUtils mJsonUtils, YstxService ystxService) {
		this.key = position;
		this.mConst = mConst;
		this.spUtil = spUtil;
		this.mAppUtils = mAppUtils;
		this.mDataUtils = mDataUtils;
		this.mYstxHttp = mYstxHttp;
		this.ystxService = ystxService;
	}

	public void setType(int type) {
		this.typeId = type;
	}

	// Must run before onCreateView for keys 0 and 1, because updateData reads orderlist. The
	// caller's list reference is stored, so removals in haveGoods also shrink the caller's list.
	public void setData(int type, List<GoodsInfo> orderlist) {
		this.typeId = type;
		this.orderlist = orderlist;
	}

	@Override
	public View onCreateView(LayoutInflater mLayoutInflater, ViewGroup vg, Bundle savedInstanceState) {
		// Keys 0 and 1 share the list layout and its setup. Key -1 inflates a different layout and
		// skips initView, so the list fields stay unset for it.
		switch (key) {
		case -1:
			layout = mLayoutInflater.inflate(R.layout.bin_az, vg, false);
			break;
		case 0:
			layout = mLayoutInflater.inflate(R.layout.bin_six, vg, false);
			initView();
			break;
		case 1:
			layout = mLayoutInflater.inflate(R.layout.bin_six, vg, false);
			initView();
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

	// An empty list shows lay_null and hides the list. A non-empty one gets a fresh adapter over
	// orderlist. haveGoods calls this again when the last order is removed.
	public void updateData() {
		if (orderlist.size() > 0) {
			mViewNull.setVisibility(View.GONE);
			mMainView.setVisibility(View.VISIBLE);
			myAdapter = new ExpandAdapter();
			mListView.setAdapter(myAdapter);
		} else {
			mViewNull.setVisibility(View.VISIBLE);
			mMainView.setVisibility(View.GONE);
		}
	}

	protected void enterOrderDetail(GoodsInfo mGoods) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		// The which extra selects the screen ActActivity shows; typeId is passed along as the type
		// extra.
		intent.putExtra("which", 23);
		intent.putExtra("id", mGoods.getMid());
		intent.putExtra("orderid", mGoods.getOrderId());
		intent.putExtra("type", typeId);
		startActivity(intent);
	}

	// The order is kept in a field so the dialog callback and haveGoods read it.
	protected void alertHave(GoodsInfo goodsData) {
		this.goodsData = goodsData;
		Log.e("shopData", goodsData.toString());
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("是否已收到货?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The stored open id is sent as the phone parameter, or the username when the open
				// id is empty.
				if ("".equals(spUtil.getOpenId())) {
					haveGoods(spUtil.getUsername());
				}else{
					haveGoods(spUtil.getOpenId());
				}
			}
		});
		builder.create().show();
	}

	// goodsData is read when the task is created, so a later dialog does not change its order.
	protected void haveGoods(final String id) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}
		final GoodsInfo order = goodsData;
		
		new AsyncTask<Object, JSONObject, JSONObject>() {
			private Exception error;

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonObject = null;
				try {
					// The buyer id, goods mid and order id are joined into the query string. Any
					// exception leaves jsonObject null and is kept in error for onPostExecute.
					jsonObject = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, "?m=onebuy&a=enterorder&phone="+id+"&mid=" + order.getMid() + "&orderid=" + order.getOrderId());
				} catch (Exception e) {
					error = e;
					Log.e("haveGoods", "enterorder request failed", e);
				}
				return jsonObject;
			}

			@Override
			protected void onPostExecute(JSONObject jsonObject) {
				// A null result with no recorded error means the service returned nothing without
				// throwing, which is reported as the order not existing. After the first
				// successful confirmation in this fragment, such messages only go to the log.
				if (jsonObject == null) {
					if(count==0){
						mAppUtils.showToast(getActivity(), error != null ? getString(R.string.bad_network) : "该订单不存在");
					}else{
						Log.e("onPostExecute", "该订单不存在");
					}
				} else {
					try {
						// msgcode 00 marks success. The same object taken from the list is
						// removed, the adapter is refreshed, and updateData swaps in the empty
						// view once nothing is left.
						if ("00".equals(jsonObject.getString("msgcode"))) {
							count++;
							mAppUtils.showToast(getActivity(), "已确认收货");
							orderlist.remove(order);
							myAdapter.notifyDataSetChanged();
							if (orderlist.isEmpty()) {
								updateData();
							}
						} else {
							// The server's rejection text from result is toasted only while count
							// is zero.
							if(count==0){
								mAppUtils.showToast(getActivity(), jsonObject.getString("result"));
							}else{
								Log.e("onPostExecute", jsonObject.getString("result"));
							}
						}
					} catch (JSONException e) {
						Log.e("onPostExecute", "异常");
					}
				}
			}

		}.execute();
	}

	// Fetches the shipping details for one order. On success it copies them into that GoodsInfo
	// and opens ActActivity with it as the shopData extra.
	protected void getWulData(final GoodsInfo mGoods) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}

		new AsyncTask<Object, JSONObject, JSONObject>() {
			private Exception error;

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonObject = null;
				try {
					DataResp req = new DataResp();
					// DataResp serves as the request: the order id goes in the phone slot and the
					// shop id in the type slot, and divOrder builds the request from them.
					req.setPhone(mGoods.getOrderId());
					req.setType(mGoods.getShopId());
					Log.e("getWulData", req.toString());
					jsonObject = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, req.divOrder());
				} catch (Exception e) {
					error = e;
					Log.e("getWulData", "logistics request failed", e);
				}
				return jsonObject;
			}

			@Override
			protected void onPostExecute(JSONObject jsonObject) {
				if (jsonObject == null) {
					mAppUtils.showToast(getActivity(), error != null ? getString(R.string.bad_network) : "该物流信息不存在");
				} else {
					try {
						if ("00".equals(jsonObject.getString("msgcode"))) {
							// expresstype and express from the nested result object are stored
							// through setDivType and setDivCode before the goods are passed on.
							JSONObject jsonObject2 = jsonObject.getJSONObject("result");
							mGoods.setDivType(jsonObject2.getString("expresstype"));
							mGoods.setDivCode(jsonObject2.getString("express"));
							Intent intent = new Intent(getActivity(), ActActivity.class);
							intent.putExtra("which", 21);
							intent.putExtra("shopData", mGoods);
							startActivity(intent);
						} else {
							mAppUtils.showToast(getActivity(), jsonObject.getString("result"));
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception111");
					}
				}
			}
		}.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only key 0 detaches its adapter here; key 1 also builds one in updateData but keeps it.
		switch (key) {
		case 0:
			if (myAdapter != null) {
				myAdapter = null;
				mListView.setAdapter(myAdapter);
			}
			break;
		}

	}

	// Every order is a group with zero children, so the expandable list behaves as a flat list and
	// the child methods are not used.
	class ExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public GoodsInfo getGroup(int groupPosition) {
			return orderlist.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return orderlist.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are list positions, so they shift when haveGoods removes an order.
			return groupPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 0;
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
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			final GoodsInfo mGoods;
			View v;
			ViewHolder h;
			// Row views are recycled. A new view is inflated and its children cached in a
			// ViewHolder tag only when convertView is null; otherwise the cached holder is reused,
			// so each field set below must be set again for every row.
			if (convertView == null) {
				h = new ViewHolder();
				v = getActivity().getLayoutInflater().inflate(R.layout.eyuan_ao, null);
				h.view = v.findViewById(R.id.lay_aa);
				h.dpName = (TextView) v.findViewById(R.id.title);
				h.statue = (TextView) v.findViewById(R.id.edit);
				h.logo = (SimpleDraweeView) v.findViewById(R.id.logo);
				h.name = (TextView) v.findViewById(R.id.name);
				h.money = (TextView) v.findViewById(R.id.money);
				h.price = (TextView) v.findViewById(R.id.price);
				h.stock = (TextView) v.findViewById(R.id.stock);
				h.sum = (TextView) v.findViewById(R.id.sum);
				h.saySp = (TextView) v.findViewById(R.id.asset);
				h.paySp = (TextView) v.findViewById(R.id.pay);
				h.cancel = (TextView) v.findViewById(R.id.cancel);
				h.frend = (TextView) v.findViewById(R.id.repay);
				// Registering even a null listener makes aa_null clickable, so taps on it are
				// consumed instead of reaching the views beneath.
				v.findViewById(R.id.aa_null).setOnClickListener(null);
				v.setTag(h);
			} else {
				v = convertView;
				h = (ViewHolder) v.getTag();
			}

			mGoods = getGroup(groupPosition);
			h.saySp.setVisibility(View.VISIBLE);
			h.paySp.setVisibility(View.GONE);
			if("15".equals(mGoods.getModulepid())){
				h.sum.setText(mGoods.getPromot());
			}else if("16".equals(mGoods.getModulepid())){
				h.sum.setText(mGoods.getPromot());
			}else{
				h.sum.setText(mGoods.getPromot());
			}

			Drawable nav_up = getResources().getDrawable(R.drawable.home_arrow);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			h.dpName.setCompoundDrawables(null, null, nav_up, null);
			h.dpName.setText(mGoods.getShopName() + "  ");
			
			// In typeId 1 only the labels change, and no click handlers are attached to the remind
			// or contact buttons. Other types bind the confirm-receipt and logistics handlers to
			// this row's order.
			if(typeId==1){
				h.frend.setVisibility(View.GONE);
				h.dpName.setText(mGoods.getShopName() + "  ");
				h.statue.setText("等待买家收货");
				h.saySp.setText("提醒收货");
				h.cancel.setText("联系买家");
			}else{
				h.frend.setVisibility(View.VISIBLE);
				h.cancel.setVisibility(View.GONE);
				h.dpName.setText(mGoods.getShopName() + "  ");
				h.statue.setText("卖家已发货");
				h.saySp.setText("确认收货");
				h.frend.setText("查看物流");
				h.saySp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertHave(mGoods);
					}
				});
				h.frend.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getWulData(mGoods);
					}
				});
			}
			
			
			// The image URL is the server address from mConst followed by the path getPath returns
			// for index 0 of goodsUrl.
			String imageUrl = mConst.getIp() + mDataUtils.getPath(mGoods.getGoodsUrl(), 0);
			h.logo.setImageURI(Uri.parse(imageUrl));
			h.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			// The module id picks the badge text; any value other than 15 or 16 gets the third
			// label.
			if("15".equals(mGoods.getModulepid())){
				h.money.setText("一元夺宝");
			}else if("16".equals(mGoods.getModulepid())){
				h.money.setText("十元夺宝");
			}else{
				h.money.setText("百元夺宝");
			}
			h.price.setText("￥" + mGoods.getPromot());
			// OR-ing in the flag keeps the paint's other flags and adds the strike-through to the
			// price.
			h.price.getPaint().setFlags(h.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			h.stock.setText("x" + mGoods.getStock());

			// Tapping the row body opens the details for the order bound in this call.
			h.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterOrderDetail(mGoods);
				}
			});

			return v;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			return null;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	// Caches a row's child views so recycled rows skip the findViewById lookups.
	class ViewHolder {
		View view;
		TextView dpName, statue, cancel, saySp, paySp, frend;

		SimpleDraweeView logo;
		TextView name, money, price, stock, sum;
	}

}
