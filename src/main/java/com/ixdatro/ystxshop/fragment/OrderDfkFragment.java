/*
 * Shows a paged, expandable list of unpaid orders and lets the user pay for them, cancel them or
 * text about them. Scroll events call loadData, and its background reply comes back as handler
 * codes that append pages, switch to the empty view or set the footer state; ExpandAdapter draws
 * everything from shopList. Paying copies one order or all orders into shopMap and makes sure an
 * address is stored, fetching addresses through readQuest and enterAdress if needed.
 * sendNativePost and askOrderRequest then create the order, and message 1 passes the new id to the
 * activity. setData must run before onCreateView.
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
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.AetActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.entity.ShopOrder;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class OrderDfkFragment extends Fragment implements View.OnClickListener {

	/**
	 * mainView holds the list and mainFoot the empty-state layout; message 4 shows the first and
	 * message 6 shows the second.
	 */
	private View mainView, mainFoot;
	private TextView mPayAll;
	private YstxOrderActivity activity;
	private AppUtils mAppUtils;

	/**
	 * phone is the account key sent with every request below; type is the payment type
	 * askOrderRequest branches on, "12" on the pay-all path and otherwise the order's own pay
	 * type.
	 */
	private String phone, type;
	/**
	 * isOne picks which alertLayout call message 1 makes; isHasOrder turns false after a reply
	 * with no orders and stops scroll loads; finish is false while a list load is running, so the
	 * scroll listener starts no second one.
	 */
	private boolean isOne = false, isHasOrder = true, finish = true;
	/**
	 * The page the next load asks for; it starts at 1 and rises each time messages 0 and 4 handle
	 * a page.
	 */
	private int nextPage = 1;
	/**
	 * Formatted total that sendNativePost computes and that askOrderRequest and message 1 both
	 * reuse.
	 */
	private String sum = "";
	private YstxService ystxService;
	private CustomProgressDialog mDialog;
	private DataUtils mDataUtils;
	private YstxHttpClientHelper mYstxHttp;
	private JsonUtils mJsonUtils;
	private Const mConst;
	private SpUtil spUtil;
	private ShopData saveShop;

	/**
	 * objectId 1 selects the saveShop-based request and display; page must be 0 for scrolling to
	 * load anything.
	 */
	private int objectId, page;
	private DecimalFormat format;
	/**
	 * shopList holds every loaded order in display order; shopMap holds the orders being paid now,
	 * either one order or a copy of shopList for pay-all.
	 */
	private List<ShopData> shopList, shopMap;
	/**
	 * Handed to setHyOrders and cleared along with shopList on every full reload.
	 */
	private Map<String, Boolean> isShoped;

	private ReceiveDb receiveDb;
	/**
	 * receiveList is read from receiveDb on the first payment attempt and reused after that;
	 * receiveInfo is the address the next order is sent to.
	 */
	private List<ReceiveInfo> receiveList;
	private ReceiveInfo receiveInfo;
	private ExpandableListView mListView;
	private ExpandAdapter myAdapter;
	private ListScrollListener mListScroll;
	private View layout;

	/**
	 * All list changes happen here on the main thread, and background tasks only post codes. The
	 * myAdapter check drops messages that arrive after onDestroy has nulled it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (myAdapter == null) {
				return;
			}
			switch (msg.what) {
			// Appends a later page after addShops has delayed it; the footer keeps its state,
			// usually the loading text.
			case 0:
				nextPage += 1;
				List<ShopData> newList = (List<ShopData>) msg.obj;
				shopList.addAll(newList);
				finish = true;
				updateAdapter();
				break;
			case 1:
				// This must come before setOrderId so the silent delete carries the id the order
				// held before this payment; the new id is then stored on the same ShopData.
				deleteOrder(shopMap.get(0), false);
				spUtil.setLoginNum(2);
				String orderId = (String) msg.obj;
				shopMap.get(0).setOrderId(orderId);
				// isOne true means one order was paid and the activity gets that ShopData;
				// otherwise it gets the combined sum, the type and the address phone.
				if (isOne) {
					activity.alertLayout(this, 1, shopMap.get(0), orderId, "", format, mDataUtils, mAppUtils);
				} else {
					activity.alertLayout(this, 1, orderId, "", sum, type, receiveInfo.getPhone(), mDataUtils,
							mAppUtils);
				}
				break;
			// Follows a successful user cancel: the progress dialog stays up for 700 ms, then
			// closes, and message 9 with no obj reloads the list silently.
			case 3:
				spUtil.setLoginNum(2);
				postDelayed(new Runnable() {

					@Override
					public void run() {
						exitDialog();
						handler.sendEmptyMessage(9);
					}
				}, 700);
				break;
			case 4:
				nextPage += 1;
				myAdapter.updateFoot(0);
				mainView.setVisibility(View.VISIBLE);
				mainFoot.setVisibility(View.GONE);
				List<ShopData> twoList = (List<ShopData>) msg.obj;
				shopList.addAll(twoList);
				finish = true;
				// A count that is not a multiple of 20 counts as the last page. For example, 13
				// orders leave 13, so the footer hides and the scroll listener is removed; exactly
				// 20 leave 0, and scrolling may still load page 2.
				if (shopList.size() % 20 > 0) {
					myAdapter.updateFoot(1);
					mListView.setOnScrollListener(null);
				} else {
					mListView.setOnScrollListener(mListScroll);
				}
				updateAdapter();
				break;
			// Later pages are not appended here; addShops sends them back as message 0 about 300
			// ms later.
			case 5:
				List<ShopData> list = (List<ShopData>) msg.obj;
				addShops(list);
				break;
			// An empty or failed first page replaces the list with the empty-state layout.
			case 6:
				mainView.setVisibility(View.GONE);
				mainFoot.setVisibility(View.VISIBLE);
				break;
			// A later page that brought nothing or failed switches the footer to its end-of-list
			// text.
			case 7:
				myAdapter.updateFoot(2);
				updateAdapter();
				break;
			// Full reload. A Boolean false in obj first deletes shopMap's first order on the
			// server, and that order is read before shopMap is cleared. A null obj reloads with
			// num 2, which shows no dialog, and any other Boolean reloads with num 0.
			case 9:
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					Boolean isNew = (Boolean) msg.obj;
					if (isNew != null && !isNew) {
						deleteOrder(shopMap.get(0), false);
					}
					shopList.clear();
					isShoped.clear();
					shopMap.clear();
					nextPage = 1;
					isHasOrder = true;
					if (isNew == null) {
						loadData("98", 2, nextPage, false);
					} else {
						loadData("98", 0, nextPage, false);
					}
				}
				break;
			}
		}
	};

	/**
	 * Gives the fragment the activity's shared helpers; nothing in this class creates them itself.
	 */
	public OrderDfkFragment(YstxOrderActivity activity, AppUtils mAppUtils, YstxService ystxService, SpUtil spUtil,
			CustomProgressDialog mDialog, Const mConst, DataUtils mDataUtils, YstxHttpClientHelper mYstxHttp,
			JsonUtils mJsonUtils) {
		super();
		this.activity = activity;
		this.mAppUtils = mAppUtils;
		this.ystxService = ystxService;
		this.spUtil = spUtil;
		this.mDialog = mDialog;
		this.mConst = mConst;
		this.mDataUtils = mDataUtils;
		this.mYstxHttp = mYstxHttp;
		this.mJsonUtils = mJsonUtils;
	}

	/**
	 * Sets none of the helper fields, yet the methods of this class use the ones the other
	 * constructor supplies.
	 */
	public OrderDfkFragment() {
		super();
	}

	/**
	 * Must be called before onCreateView: objectId decides whether saveShop is loaded there, and
	 * format formats every price and the payment sum.
	 */
	public void setData(int objectId, int page, DecimalFormat format) {
		this.objectId = objectId;
		this.page = page;
		this.format = format;
	}

	/**
	 * Full refresh of this tab. Footer state 3 hides the footer, and isUpdate keeps the dialog up
	 * until the reply has been handled. finish is cleared so that the scroll listener, called on
	 * the emptied list, starts no second first-page load.
	 */
	public void updateData(int page) {
		this.page = page;
		shopList.clear();
		isShoped.clear();
		shopMap.clear();
		myAdapter.updateFoot(3);
		updateAdapter();
		nextPage = 1;
		isHasOrder = true;
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			finish = false;
			loadData("98", 0, nextPage, true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.bin_six, container, false);
		// saveShop is read only on the objectId 1 paths of setOneData and loadData.
		if (objectId == 1) {
			saveShop = mAppUtils.getSaveShop();
		}
		initView();

		return layout;
	}

	private void initView() {
		shopList = new ArrayList<ShopData>();
		shopMap = new ArrayList<ShopData>();
		isShoped = new HashMap<String, Boolean>();
		// An empty stored password makes the open id the account key; otherwise the username is
		// used.
		if ("".equals(spUtil.getPassword())) {
			phone = spUtil.getOpenId();
		} else {
			phone = spUtil.getUsername();
		}
		mainView = layout.findViewById(R.id.lay_aa);
		mainFoot = layout.findViewById(R.id.lay_null);
		mPayAll = (TextView) layout.findViewById(R.id.pay_all);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
		myAdapter = new ExpandAdapter();
		mListView.setAdapter(myAdapter);
		// The listener is attached at once; its onScroll calls on the still-empty list start the
		// first-page load when page is 0.
		mListScroll = new ListScrollListener();
		mListView.setOnScrollListener(mListScroll);
		mPayAll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_all:
			payAll();
			break;
		}
	}

	/**
	 * Pays every loaded order in one request of type "12". With no stored address it only fetches
	 * addresses, through readQuest with null, and the user has to tap again.
	 */
	private void payAll() {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			// The address table is opened and read only on the first attempt; later taps reuse the
			// cached receiveList.
			if (receiveDb == null) {
				receiveDb = new ReceiveDb(getActivity());
				receiveList = receiveDb.getReceive();
			}
			if (receiveList.size() == 0) {
				readQuest(null);
			} else {
				// The entry with id "0" is the default address that enterAdress writes.
				receiveInfo = receiveDb.selectInfo("0");
				isOne = false;
				shopMap.clear();
				shopMap.addAll(shopList);
				type = "12";
				sendNativePost();
			}
		}
	}

	class ListScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (page == 0) {
				if (shopList.size() == 0) {
					// Reset so that a list emptied by a refresh asks for page 1 again.
					nextPage = 1;
					if (isHasOrder && finish) {
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						} else {
							finish = false;
							loadData("98", 0, nextPage, false);
						}
					}
				} else {
					int totalItem = firstVisibleItem + visibleItemCount;
					Log.e("totalItem", totalItem + "==" + totalItemCount);
					if (totalItem == totalItemCount && isHasOrder && finish) {
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						} else {
							finish = false;
							loadData("98", 1, nextPage, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Each group row joins two orders: group g shows the totals and buttons of order g−1 above the
	 * header of order g, and its children are the goods of order g. One extra last group carries
	 * only the last order's totals and the load footer.
	 */
	class ExpandAdapter extends BaseExpandableListAdapter {

		/**
		 * Footer state: 0 shows the loading text, 1 hides the footer, 2 shows the end-of-list
		 * text, and 3 makes it invisible but keeps its space; -1 leaves it hidden.
		 */
		private int which = -1;

		@Override
		public ShopData getGroup(int groupPosition) {
			// The extra footer group has no order, so null comes back, and callers compare the
			// position with the list size first.
			if (groupPosition < shopList.size()) {
				return shopList.get(groupPosition);
			} else {
				return null;
			}
		}

		@Override
		public int getGroupCount() {
			// One group per order plus the footer group, so 3 orders give 4 groups; an empty list
			// has no groups and so no footer either.
			return shopList != null && shopList.size() > 0 ? shopList.size() + 1 : 0;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View inflate = null;
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				inflate = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ad, null);
				holder.view = inflate.findViewById(R.id.lay_ee);
				holder.view1 = inflate.findViewById(R.id.bb_null);
				holder.view2 = inflate.findViewById(R.id.lay_aa);
				holder.foot = inflate.findViewById(R.id.lay_sroll);
				holder.foot1 = inflate.findViewById(R.id.scoll_aa);
				holder.spLoad = (TextView) inflate.findViewById(R.id.setload);
				holder.dpName = (TextView) inflate.findViewById(R.id.title);
				holder.stateDd = (TextView) inflate.findViewById(R.id.order);
				holder.spAll = (TextView) inflate.findViewById(R.id.count);
				holder.spDiv = (TextView) inflate.findViewById(R.id.area);
				holder.spSum = (TextView) inflate.findViewById(R.id.money);
				holder.tripSp = (TextView) inflate.findViewById(R.id.point);
				holder.saySp = (TextView) inflate.findViewById(R.id.asset);
				holder.paySp = (TextView) inflate.findViewById(R.id.pay);
				holder.canceSp = (TextView) inflate.findViewById(R.id.cancel);
				holder.frendSp = (TextView) inflate.findViewById(R.id.repay);
				// setOnClickListener, even with null, makes the separator clickable, so taps on it
				// are consumed instead of reaching the group row.
				holder.view1.setOnClickListener(null);
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			// A recycled row can carry any earlier state, so every view whose visibility changes
			// below is reset here first.
			holder.foot.setVisibility(View.GONE);
			holder.view.setVisibility(View.GONE);
			holder.spDiv.setVisibility(View.GONE);
			holder.view1.setVisibility(View.VISIBLE);
			holder.view2.setVisibility(View.VISIBLE);
			holder.stateDd.setVisibility(View.VISIBLE);
			final ShopData mShop;
			// Group 0 has no earlier order, so its totals block stays hidden and only its header
			// is filled.
			if (groupPosition == 0) {
				mShop = getGroup(groupPosition);
				setOneData(holder, getGroup(groupPosition), groupPosition);
			} else {
				holder.view.setVisibility(View.VISIBLE);
				mShop = getGroup(groupPosition - 1);
				setOneData(holder, getGroup(groupPosition - 1), groupPosition);
			}
			holder.view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					enterOrderDetail(mShop);
				}
			});
			// The header opens the order it names; on the footer group that is the last order
			// itself.
			final ShopData headShop = groupPosition < shopList.size() ? getGroup(groupPosition) : mShop;
			holder.view2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					enterOrderDetail(headShop);
				}
			});
			return inflate;
		}

		/**
		 * Fills the header for the order at groupPosition, if there is one. For groups after 0 it
		 * also fills the totals and buttons of mShop, the previous order, and on the final group
		 * it applies the footer state.
		 */
		private void setOneData(ViewHolder holder, final ShopData mShop, int groupPosition) {
			Drawable nav_up = getResources().getDrawable(R.drawable.home_arrow);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			holder.dpName.setCompoundDrawables(null, null, nav_up, null);
			holder.stateDd.setText("等待买家付款");
			// In the objectId 1 view every header shows saveShop's name instead of the order's own
			// shop.
			if (objectId == 1) {
				holder.dpName.setText(saveShop.getShopName() + "  ");
			} else {
				ShopData head = groupPosition < shopList.size() ? getGroup(groupPosition) : mShop;
				holder.dpName.setText(head.getShopName() + "  ");
			}
			if (groupPosition > 0) {
				// The objectId 1 view has no pay button, and canceSp is relabelled and texts the
				// buyer through callPhone; the other view shows pay and message-the-seller
				// buttons, and canceSp asks to cancel.
				if (objectId == 1) {
					holder.saySp.setVisibility(View.VISIBLE);
					holder.paySp.setVisibility(View.GONE);
					holder.frendSp.setVisibility(View.GONE);
					holder.saySp.setText("提醒付款");
					holder.canceSp.setText("联系买家");
				} else {
					holder.saySp.setVisibility(View.GONE);
					holder.paySp.setVisibility(View.VISIBLE);
					holder.frendSp.setVisibility(View.VISIBLE);
					holder.frendSp.setText("联系卖家");
				}
				// adaDiv is computed first because getListPrice takes it as input and the total
				// line quotes it as the included freight.
				String adaDiv = mDataUtils.getOrderDiv(mShop.getGoodsList());
				String money = mDataUtils.getListPrice(mShop.getGoodsList(), adaDiv, format);
				if (objectId == 1) {
					holder.spAll.setText("共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品");
				} else {
					// payStatus "5" shows spDiv and adds a note to the item count; getPayStatus
					// must not return null here.
					if (mShop.getPayStatus().equals("5")) {
						holder.spDiv.setVisibility(View.VISIBLE);
						holder.spAll.setText("共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品, 充值赠品");
					} else {
						holder.spAll.setText("共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品");
					}
				}
				holder.spSum.setText(mDataUtils.getPricePoint(false, money));
				holder.tripSp.setText(mDataUtils.getPricePoint(true, money) + " (含运费￥" + adaDiv + ")");
				// A null listener still makes saySp clickable, so in the objectId 1 view a tap on
				// it does nothing.
				holder.saySp.setOnClickListener(null);
				holder.paySp.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						payGoods(mShop);
					}
				});
				holder.canceSp.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						callPhone(mShop);
					}
				});
				holder.frendSp.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						sendPhoneMessage(mShop.getSaler());
					}
				});
				// Only the extra last group has a position equal to the list size; it hides the
				// separator and header and keeps the last order's totals plus the footer.
				if (groupPosition == shopList.size()) {
					holder.view1.setVisibility(View.GONE);
					holder.view2.setVisibility(View.GONE);
					switch (which) {
					case 0:
						holder.foot.setVisibility(View.VISIBLE);
						holder.foot1.setVisibility(View.VISIBLE);
						holder.spLoad.setText("加载中...");
						break;
					case 1:
						holder.foot.setVisibility(View.GONE);
						break;
					case 2:
						holder.foot.setVisibility(View.VISIBLE);
						holder.foot1.setVisibility(View.GONE);
						holder.spLoad.setText("没有订单了");
						break;
					case 3:
						holder.foot.setVisibility(View.INVISIBLE);
						break;
					}
				}
			}
		}

		/**
		 * Pays one order with its own pay type. Without stored addresses it fetches them first,
		 * and enterAdress then carries on with this order once they are saved.
		 */
		protected void payGoods(ShopData mShop) {
			if (!mAppUtils.isNetworkConnected(getActivity())) {
				mAppUtils.showToast(getActivity(), R.string.bad_network);
			} else {
				if (receiveDb == null) {
					receiveDb = new ReceiveDb(getActivity());
					receiveList = receiveDb.getReceive();
				}
				if (receiveList.size() == 0) {
					readQuest(mShop);
				} else {
					receiveInfo = receiveDb.selectInfo("0");
					isOne = true;
					shopMap.clear();
					shopMap.add(mShop);
					type = mShop.getPayType();
					sendNativePost();
				}
			}
		}

		/**
		 * In the objectId 1 view, mobile is expected as "name,phone", the layout askOrderRequest
		 * sends, and the second comma-separated part gets a text message. Without a comma a toast
		 * reports a bad number.
		 */
		protected void callPhone(ShopData mShop) {
			if (objectId == 1) {
				if (mShop.getMobile().indexOf(",") != -1) {
					String[] split = mShop.getMobile().split(",", -1);
					sendPhoneMessage(split[1]);
				} else {
					mAppUtils.showToast(getActivity(), "买家电话有误");
				}
			} else {
				alertDelete(mShop);
			}
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			View inflate = null;
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				inflate = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ae, null);
				holder.view = inflate.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
				holder.spAll = (TextView) inflate.findViewById(R.id.title);
				holder.spSum = (TextView) inflate.findViewById(R.id.price);
				holder.tripSp = (TextView) inflate.findViewById(R.id.money);
				holder.saySp = (TextView) inflate.findViewById(R.id.stock);
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			// This matches getChildrenCount, which gives the footer group no children.
			if (groupPosition < shopList.size()) {
				holder.view.setVisibility(View.VISIBLE);
				List<GoodsInfo> list = getGroup(groupPosition).getGoodsList();
				final GoodsInfo mGoods = list.get(childPosition);
				String imageUrl = mConst.getIp() + mDataUtils.getPath(mGoods.getGoodsUrl(), 0);
				holder.logo.setImageURI(Uri.parse(imageUrl));
				holder.spAll.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
				holder.spSum.setText("￥" + mGoods.getPromot());
				holder.tripSp.setText("￥" + mGoods.getPrice());
				// The strike-through flag is OR-ed in, so the list price is always struck while
				// the recycled view's other paint flags stay as they were.
				holder.tripSp.getPaint().setFlags(holder.tripSp.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.saySp.setText("x" + mGoods.getStock());

				holder.view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						enterOrderDetail(shopList.get(groupPosition));
					}
				});
			}
			return inflate;
		}

		/**
		 * Only stores the state, which shows on the next bind, so every caller follows it with
		 * updateAdapter.
		 */
		protected void updateFoot(int which) {
			this.which = which;
		}

		/**
		 * The whole ShopData goes in as an extra, so ShopData must be Serializable or Parcelable;
		 * objectId goes with it.
		 */
		protected void enterOrderDetail(ShopData shopInfo) {
			Intent intent = new Intent(getActivity(), AetActivity.class);
			intent.putExtra("object", objectId);
			intent.putExtra("shopData", shopInfo);
			startActivity(intent);
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Zero for the footer group, which has no order.
			return groupPosition < shopList.size() ? getGroup(groupPosition).getGoodsList().size() : 0;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	class ViewHolder {
		SimpleDraweeView logo;
		TextView dpName, spLoad, spAll, spDiv, spSum, tripSp, saySp, paySp, canceSp, stateDd, frendSp;
		View view, foot, view1, view2, foot1;
	}

	/**
	 * Groups that notifyDataSetChanged adds start collapsed, so every group is expanded again to
	 * keep each order's goods on screen.
	 */
	protected void updateAdapter() {
		myAdapter.notifyDataSetChanged();
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}

	/**
	 * num picks the route for the reply: 0 is a first page with a progress dialog, 1 is a later
	 * page, and 2 is a silent first page used by message 9 with no obj. isUpdate moves the dialog
	 * dismissal to after the reply is handled.
	 */
	protected void loadData(final String type, final int num, final int page, final boolean isUpdate) {
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected void onPreExecute() {
				if (num == 0) {
					mDialog.show();
				}
			}

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(phone);
					req.setType(type);
					req.setPage(page);
					// objectId 1 uses dfkSjOrder and any other value uses dfkOrder; a thrown
					// exception leaves object null, which is reported below as bad data.
					object = objectId == 1 ? ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
							req.dfkSjOrder(mAppUtils, mConst)) : ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
							req.dfkOrder(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// A detached fragment drops the reply, including the dialog dismissal.
				if (getActivity() == null) {
					return;
				}
				if (!isUpdate) {
					exitDialog();
				}
				// finish is reset while isHasOrder stays true, so the next scroll may try the same
				// page again.
				if (result == null) {
					finish = true;
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						OrderInfoResp resp = new OrderInfoResp();
						if (objectId == 1) {
							resp.setSjOrders(result, saveShop);
						} else {
							resp.setHyOrders(result, isShoped);
						}
						List<ShopData> shoplist = resp.getShops();
						// Only msgcode "00" with at least one order counts as a page; num 0 and 2
						// both lead to message 4 and num 1 to message 5.
						if (result.getString("msgcode").equals("00") && shoplist.size() != 0) {
							Message msg = new Message();
							msg.obj = shoplist;
							switch (num) {
							case 0:
								msg.what = 4;
								break;
							case 1:
								msg.what = 5;
								break;
							case 2:
								msg.what = 4;
								break;
							}
							handler.sendMessage(msg);
						} else {
							// From here on no scroll load starts until updateData or message 9
							// sets isHasOrder again.
							isHasOrder = false;
							Log.e("loadData", resp.getErrorMsg());
							switch (num) {
							case 0:
								handler.sendEmptyMessage(6);
								break;
							case 1:
								handler.sendEmptyMessage(7);
								break;
							case 2:
								handler.sendEmptyMessage(6);
								break;
							}
						}
					} catch (Exception e) {
						Log.e("Exception", "Exception12");
						finish = true;
						// A parse failure ends the load like an empty reply, but isHasOrder is not
						// cleared.
						handler.sendEmptyMessage(num == 1 ? 7 : 6);
					}
				}
				if (isUpdate) {
					exitDialog();
				}
			}
		}.execute();
	}

	/**
	 * The server delete runs only after the positive button and only when online; its outcome
	 * shows through deleteOrder's toasts and message 3.
	 */
	protected void alertDelete(final ShopData shopInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("确认要取消该订单吗?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					deleteOrder(shopInfo, true);
				}
			}
		});
		builder.create().show();
	}

	/**
	 * The pause runs on its own thread so the main thread is not blocked; the orders reach
	 * shopList only when message 0 is handled.
	 */
	protected void addShops(final List<ShopData> newList) {
		new Thread() {

			@Override
			public void run() {
				SystemClock.sleep(300);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = newList;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * The number goes into an smsto: URI, which opens a messaging app with that recipient and
	 * sends nothing by itself.
	 */
	protected void sendPhoneMessage(String phone) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		startActivity(intent);
	}

	/**
	 * Builds the order fields from every good of every order in shopMap: each field gets one
	 * getIdData entry per good, and getDataed then finishes it. sum is promot times stock, e.g.
	 * promot 12.5 with stock 2 plus promot 3 with stock 1 gives 28.0, which format then formats.
	 */
	protected void sendNativePost() {
		String saler = "";
		String shopId = "";
		String price = "";
		String cartId = "";
		String buyNum = "";
		String goodsSta = "";
		String bandId = "";
		String bandPhone = "";
		double douSum = 0;
		for (int i = 0; i < shopMap.size(); i++) {
			ShopData shops = shopMap.get(i);
			for (int j = 0; j < shops.getGoodsList().size(); j++) {
				GoodsInfo goods = shops.getGoodsList().get(j);
				// parseDouble and parseInt throw on non-numeric text, so every promot must be a
				// decimal string and every stock an integer string.
				double douPrice = Double.parseDouble(goods.getPromot());
				douSum += Integer.parseInt(goods.getStock()) * douPrice;
				saler += mDataUtils.getIdData(shops.getSaler());
				shopId += mDataUtils.getIdData(shops.getShopId());
				cartId += mDataUtils.getIdData(goods.getGoodsId());
				price += mDataUtils.getIdData(goods.getPromot());
				buyNum += mDataUtils.getIdData(goods.getStock());
				// One "0" per good gives goodsSta as many entries as the other lists.
				goodsSta += mDataUtils.getIdData("0");
				// The last good whose band id and band phone both differ from "0" supplies them;
				// if no good does, both stay empty.
				if (!"0".equals(goods.getBandId()) && !"0".equals(goods.getBandPhone())) {
					bandId = goods.getBandId();
					bandPhone = goods.getBandPhone();
				}
			}
		}
		sum = format.format(douSum);
		saler = mDataUtils.getDataed(saler);
		shopId = mDataUtils.getDataed(shopId);
		cartId = mDataUtils.getDataed(cartId);
		price = mDataUtils.getDataed(price);
		buyNum = mDataUtils.getDataed(buyNum);
		goodsSta = mDataUtils.getDataed(goodsSta);
		askOrderRequest(saler, shopId, cartId, price, buyNum, goodsSta, bandId, bandPhone);
	}

	/**
	 * Type "12" uses doNativeRequest with scWxString and expects msgCode "000", with the id in
	 * result. Any other type uses getJSONObject with scZfbString and expects msgcode "00", with
	 * the id in orderid. Both successes post message 1, and receiveInfo must already be set.
	 */
	private void askOrderRequest(final String saler, final String shopId, final String goodId, final String price,
			final String buyNum, final String goodsSta, final String bandId, final String bandPhone) {
		// Every path of onPostExecute dismisses this dialog, but for an answer that finds the screen
		// gone.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					ShopOrder req = new ShopOrder();
					req.setBuyer(phone);
					req.setSaler(saler);
					req.setType(type);
					req.setMoney(sum);
					req.setAddress(receiveInfo.getCity() + receiveInfo.getDetail());
					req.setStatus("1");
					req.setMobile(receiveInfo.getName() + "," + receiveInfo.getPhone());
					req.setShopId(shopId);
					req.setGoodsId(goodId);
					req.setAbout("万里商城");
					req.setPrice(price);
					req.setNumber(buyNum);
					req.setStatus(goodsSta);
					req.setBandId(bandId);
					req.setBandPhone(bandPhone);
					object = "12".equals(type) ? ystxService.doNativeRequest(mAppUtils, mConst, mYstxHttp,
							req.scWxString(mAppUtils, mConst)) : ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
							req.scZfbString(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (getActivity() == null) {
					return;
				}
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), "付款失败，重新付款");
				} else {
					try {
						if ("12".equals(type)) {
							if (result.getString("msgCode").equals("000")) {
								Message msg = new Message();
								msg.what = 1;
								msg.obj = result.getString("result");
								handler.sendMessage(msg);
							} else {
								mAppUtils.showToast(getActivity(), result.getString("result"));
							}
						} else {
							if (result.getString("msgcode").equals("00")) {
								Message msg = new Message();
								msg.what = 1;
								msg.obj = result.getString("orderid");
								handler.sendMessage(msg);
							} else {
								mAppUtils.showToast(getActivity(), result.getString("result"));
							}
						}
					} catch (Exception e) {
						Log.e("Exception", "Exception11");
					}
				}
			}
		}.execute();
	}

	/**
	 * showProgress true is a user cancel, which shows the dialog and toasts; false is the silent
	 * cleanup after a new payment order and only logs. On success with progress, message 3 closes
	 * the dialog.
	 */
	protected void deleteOrder(final ShopData shopMain, final boolean showProgress) {
		if (showProgress) {
			mDialog.show();
		}
		// Read now: message 1 gives shopMain the new order's id right after this call.
		final String orderId = shopMain.getOrderId();
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("phone", phone);
					data.put("id", orderId);
					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp()
							+ "?m=index&a=deleteorder", data, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (getActivity() == null) {
					return;
				}
				if (result == null) {
					if (showProgress) {
						exitDialog();
						mAppUtils.showToast(getActivity(), "订单不存在");
					} else {
						Log.e("deleteOrder", "订单不存在");
					}
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							if (showProgress) {
								mAppUtils.showToast(getActivity(), "删除订单成功");
								handler.sendEmptyMessage(3);
							} else {
								Log.e("deleteOrder", "删除订单成功");
							}
						} else {
							if (showProgress) {
								exitDialog();
								mAppUtils.showToast(getActivity(), "删除订单失败");
							} else {
								Log.e("deleteOrder", "删除订单失败");
							}
						}
					} catch (Exception e) {
						if (showProgress) {
							exitDialog();
						} else {
							Log.e("deleteOrder", "订单不存在");
						}
					}
				}
			}
		}.execute();
	}

	/**
	 * Fetches the server's addresses, with type 3, when none are stored locally. Code "00" goes on
	 * to enterAdress, and any other code opens the new-address screen.
	 */
	protected void readQuest(final ShopData mShop) {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, "?m=index&a=receive"
							+ "&phone=" + phone + "&type=3");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (getActivity() == null) {
					return;
				}
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							// receiveList is passed as the target, and enterAdress then stores
							// whatever receiveList holds.
							mJsonUtils.getReceiveInfo(phone, mAppUtils, result.getJSONArray("result"), receiveList);
							enterAdress(mShop);
						} else {
							createAddress();
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception333");
					}
				}
			}
		}.execute();
	}

	/**
	 * Starts AbtActivity with which set to 14; nothing here waits for a result, so payment has to
	 * be started again afterwards.
	 */
	protected void createAddress() {
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		intent.putExtra("which", 14);
		startActivity(intent);
	}

	/**
	 * Replaces the stored addresses with receiveList and keeps the default; the old default, the
	 * entry with shId "0", is read before delReceive empties the table.
	 */
	protected void enterAdress(ShopData mShop) {
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
		receiveDb.delReceive();
		if (mReceive == null) {
			// With no earlier default, entries are numbered from 0, so the first becomes the
			// default.
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo receiveInfo = receiveList.get(i);
				receiveInfo.setShId("" + i);
				receiveDb.addReceive(receiveInfo, 0);
			}
		} else {
			// Otherwise the entry that matches the old default's merId gets "0" and the others get
			// i+1, e.g. old default B and list A, B, C give A "1", B "0", C "3". A default without
			// a merId makes the first entry "0".
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo receiveInfo = receiveList.get(i);
				if (mReceive.getMerId() == null && i == 0) {
					receiveInfo.setShId("0");
				} else {
					if (mReceive.getMerId() != null && mReceive.getMerId().equals(receiveInfo.getMerId())) {
						receiveInfo.setShId("0");
					} else {
						receiveInfo.setShId("" + (i + 1));
					}
				}
				receiveDb.addReceive(receiveInfo, 0);
			}
		}
		// selectDefault picks receiveInfo from the new list; a null mShop, as from payAll, ends
		// here without paying.
		receiveInfo = receiveDb.selectDefault(receiveList);
		if (mShop != null) {
			isOne = true;
			shopMap.clear();
			shopMap.add(mShop);
			type = mShop.getPayType();
			sendNativePost();
		}
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Removes pending messages and the delayed message-3 runnable, then nulls myAdapter so the
	 * handler ignores messages that still-running tasks post later; the list view also loses its
	 * adapter and scroll listener.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		myAdapter = null;
		mListScroll = null;
		mListView.setAdapter(myAdapter);
		mListView.setOnScrollListener(mListScroll);
		shopList.clear();
		shopMap.clear();
		isShoped.clear();
		if (receiveList != null) {
			receiveList.clear();
		}
	}
}
