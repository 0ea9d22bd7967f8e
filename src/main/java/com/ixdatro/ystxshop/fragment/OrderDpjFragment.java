/*
 * Shows a paged list of orders waiting for evaluation, grouped by shop, in an expandable list.
 * loadData runs the request on an AsyncTask, choosing the seller or member request by objectId,
 * and posts the parsed shops to the handler with a code that depends on whether this is the first
 * page (num 0) or a later one (num 1). The handler appends to shopList, sets the footer state and
 * calls updateAdapter, which expands every group. ListScrollListener starts loads only when page
 * is 3, and nextPage, finish and isHasOrder coordinate it with loading and the handler. The
 * no-argument constructor leaves every helper null, so the eight-argument constructor and setData
 * must run before onCreateView.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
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
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AetActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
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

/**
 * 我的订单（待评价）
 * 
 * */
@SuppressLint({ "ValidFragment", "UseSparseArrays", "InflateParams" })
public class OrderDpjFragment extends Fragment {

	/** Fragment布局视图 */
	private View			layout;

	/** 主视图、屏底视图、扩展列表 */
	private View			mainView, mainFoot;
	// Each shop is one group whose children are its goods, plus one extra trailing group that
	// carries the last shop's summary and the paging footer.
	private ExpandableListView	mListView;

	/** 列表适配器、滚动监听 */
	private ExpandAdapter	myAdapter;
	// Kept in a field so the handler can reattach it after removing it on a short first page.
	private ListScrollListener	mListScroll;

	/** 数据XML、货币格式 */
	private Const			mConst;
	private SpUtil			spUtil;
	private AppUtils		mAppUtils;
	private DataUtils		mDataUtils;
	private DecimalFormat	format;

	/** 对象I值、用户手机、页码 */
	private int				objectId, page;
	// Request identity: the stored open id when the stored password is the empty string, otherwise
	// the username.
	private String			phone;

	/** 对话框、网络访问 */
	private CustomProgressDialog	mDialog;
	private YstxService			ystxService;
	private YstxHttpClientHelper	mYstxHttp;

	/** 缓存店铺、订单列表 */
	private ShopData		saveShop;
	private List<ShopData>	shopList;

	// Leaves every helper null; onCreateView would fail unless the other constructor was used.
	public OrderDpjFragment() {
	}

	public OrderDpjFragment(AppUtils mAppUtils, YstxService ystxService, SpUtil spUtil, CustomProgressDialog mDialog,
			Const mConst, DataUtils mDataUtils, YstxHttpClientHelper mYstxHttp, JsonUtils mJsonUtils) {
		this.mAppUtils = mAppUtils;
		this.ystxService = ystxService;
		this.mDialog = mDialog;
		this.spUtil = spUtil;
		this.mDataUtils = mDataUtils;
		this.mYstxHttp = mYstxHttp;
		this.mConst = mConst;
	}

	// Must run before onCreateView, which reads objectId to decide whether to load the saved shop.
	public void setData(int objectId, int page, DecimalFormat format) {
		this.objectId = objectId;
		this.page = page;
		this.format = format;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.bin_six, container, false);
		// saveShop is read later by the group views and by the seller-side parser, so it is
		// fetched before the list is built.
		if (objectId == 1)
			saveShop = mAppUtils.getSaveShop();
		initView();
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued handler messages, including a pending message 0 from addShops' delayed
		// thread, so they do not touch the lists cleared below.
		handler.removeCallbacksAndMessages(null);
		myAdapter = null;
		mListScroll = null;
		// The fields were just nulled, so these calls detach the adapter and scroll listener from
		// the list view.
		mListView.setAdapter(myAdapter);
		mListView.setOnScrollListener(mListScroll);
		shopList.clear();
		isShoped.clear();
	}

	private void initView() {
		shopList = new ArrayList<ShopData>();
		isShoped = new HashMap<String, Boolean>();
		phone = "".equals(spUtil.getPassword()) ? spUtil.getOpenId() : spUtil.getUsername();
		mainView = layout.findViewById(R.id.lay_aa);
		mainFoot = layout.findViewById(R.id.lay_null);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
		myAdapter = new ExpandAdapter();
		mListView.setAdapter(myAdapter);
		mListScroll = new ListScrollListener();
		mListView.setOnScrollListener(mListScroll);
	}

	// num 0 means a first page (dialog, messages 4 and 6) and num 1 a later page (messages 5 and
	// 7). isUpdate only moves the dialog dismissal to after the result has been handled.
	protected void loadData(final String type, final int num, final int page, final boolean isUpdate) {
		if (num == 0)
			mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(phone);
					req.setType(type);
					req.setPage(page);
					object = objectId == 1 ?
							ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, req.dfkSjOrder(mAppUtils, mConst)) :
							ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, req.dfkOrder(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// The fragment is no longer attached, so no toast or UI work is done.
				if (getActivity() == null)
					return;
				if (!isUpdate)
					exitDialog();
				if (result == null) {
					// Reopens the load gate but leaves isHasOrder true, so a later scroll can
					// retry the same page.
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
						// A msgcode other than "00", or an empty shop list, clears isHasOrder and
						// stops scroll loading until updateData sets it again.
						if (!result.getString("msgcode").equals("00") || shoplist.size() == 0) {
							isHasOrder = false;
							Log.e("loadData", resp.getErrorMsg());
							noOrders(num);
						} else {
							List<ShopData> infos = shoplist;
							if (infos.size() == 0) {
								noOrders(num);
							} else {
								Message msg = new Message();
								msg.obj = infos;
								// Message.what defaults to 0, so a num other than 0 or 1 makes the
								// handler append the shops directly.
								switch (num) {
									case 0:
										msg.what = 4;
										break;
									case 1:
										msg.what = 5;
										break;
									default:
										break;
								}
								handler.sendMessage(msg);
							}
						}
					} catch (Exception e) {
						// Parse failures are treated like an empty result for the same num.
						Log.e("Exception", "Exception321");
						noOrders(num);
					}
				}
				if (isUpdate)
					exitDialog();
			}
		}.execute();
	}

	// Sets finish so scrolling may load again; 6 swaps in the empty view, 7 shows the "no more"
	// footer under the existing list.
	protected void noOrders(int num) {
		finish = true;
		switch (num) {
			case 0:
				handler.sendEmptyMessage(6);
				break;
			case 1:
				handler.sendEmptyMessage(7);
				break;
			default:
				break;
		}
	}

	// Waits 300 ms on a worker thread before posting message 0, which appends the later page and
	// reopens the gate.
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

	// Pull-to-refresh style reset: footer state 3 leaves the footer row invisible while the
	// emptied list reloads.
	public void updateData(int page) {
		this.page = page;
		shopList.clear();
		isShoped.clear();
		myAdapter.updateFoot(3);
		updateAdapter();
		// Loading restarts from page 1 with the footer cleared and isHasOrder re-enabled. finish
		// is cleared so that the scroll listener starts no second load of the emptied list.
		nextPage = 1;
		isHasOrder = true;
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			finish = false;
			loadData("02", 0, nextPage, true);
		}
	}

	// Only logs the id; no list state changes.
	public void putData(String shopId) {
		Log.e("putData", shopId);
	}

	@SuppressLint("HandlerLeak")
	private Handler	handler	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (myAdapter == null) {
				return;
			}
			switch (msg.what) {
				case 0:
					// nextPage advances only when data arrives, so a failed or empty load retries
					// the same page number.
					nextPage++;
					List<ShopData> newList = (List<ShopData>) msg.obj;
					shopList.addAll(newList);
					finish = true;
					updateAdapter();
					break;
				case 4:
					nextPage++;
					myAdapter.updateFoot(0);
					mainFoot.setVisibility(View.GONE);
					mainView.setVisibility(View.VISIBLE);
					shopList.addAll((List<ShopData>) msg.obj);
					finish = true;
					// A count that is not a multiple of 20 is taken as the last page: 13 shops set
					// footer 1 and remove the scroll listener, while 20 shops keep it so scrolling
					// can fetch page 2.
					if (shopList.size() % 20 > 0) {
						myAdapter.updateFoot(1);
						mListView.setOnScrollListener(null);
					} else {
						mListView.setOnScrollListener(mListScroll);
					}
					updateAdapter();
					break;
				case 5:
					addShops((List<ShopData>) msg.obj);
					break;
				case 6:
					mainView.setVisibility(View.GONE);
					mainFoot.setVisibility(View.VISIBLE);
					break;
				case 7:
					myAdapter.updateFoot(2);
					updateAdapter();
					break;
				default:
					break;
			}
		}
	};

	class ExpandAdapter extends BaseExpandableListAdapter {

		/** 底部状态：加载中、最后一页、没有更多、已清空 */
		private static final int	FOOT_LOADING	= 0;
		private static final int	FOOT_LAST_PAGE	= 1;
		private static final int	FOOT_NO_MORE	= 2;
		private static final int	FOOT_CLEARED	= 3;
		/**
		 * -1 matches no case in setOneData, so until updateFoot runs the footer stays hidden by
		 * the reset in getGroupView.
		 */
		private int				which	= -1;

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View layout;
			if (convertView == null) {
				holder = new ViewHolder();
				layout = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ad, null);
				holder.view = layout.findViewById(R.id.lay_ee);
				holder.view1 = layout.findViewById(R.id.bb_null);
				holder.view2 = layout.findViewById(R.id.lay_aa);
				holder.foot = layout.findViewById(R.id.lay_sroll);
				holder.foot1 = layout.findViewById(R.id.scoll_aa);
				holder.spLoad = (TextView) layout.findViewById(R.id.setload);
				holder.dpName = (TextView) layout.findViewById(R.id.title);
				holder.stateDd = (TextView) layout.findViewById(R.id.order);
				holder.spAll = (TextView) layout.findViewById(R.id.count);
				holder.spDiv = (TextView) layout.findViewById(R.id.area);
				holder.spSum = (TextView) layout.findViewById(R.id.money);
				holder.tripSp = (TextView) layout.findViewById(R.id.point);
				holder.saySp = (TextView) layout.findViewById(R.id.asset);
				holder.paySp = (TextView) layout.findViewById(R.id.pay);
				holder.canceSp = (TextView) layout.findViewById(R.id.cancel);
				holder.view1.setOnClickListener(null);
				layout.setTag(holder);
			} else {
				layout = convertView;
				holder = (ViewHolder) layout.getTag();
			}
			// Recycled rows keep earlier visibility, so every row is reset before setOneData and
			// the footer branch change it.
			holder.foot.setVisibility(View.GONE);
			holder.view.setVisibility(View.GONE);
			holder.spDiv.setVisibility(View.GONE);
			holder.view1.setVisibility(View.VISIBLE);
			holder.view2.setVisibility(View.VISIBLE);
			holder.stateDd.setVisibility(View.VISIBLE);
			final ShopData	mShop;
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
			// On the trailing group there is no shop at groupPosition, so the last shop is used;
			// that header is hidden there anyway.
			final ShopData	headShop = groupPosition < shopList.size() ? getGroup(groupPosition) : mShop;
			holder.view2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterOrderDetail(headShop);
				}
			});
			return layout;
		}

		/**
		 * Children are goods of shop groupPosition; the guard skips the trailing group, which
		 * reports no children.
		 */
		@Override
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			View layout;
			if (convertView == null) {
				holder = new ViewHolder();
				layout = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ae, null);
				holder.view = layout.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) layout.findViewById(R.id.logo);
				holder.spAll = (TextView) layout.findViewById(R.id.title);
				holder.spSum = (TextView) layout.findViewById(R.id.price);
				holder.tripSp = (TextView) layout.findViewById(R.id.money);
				holder.saySp = (TextView) layout.findViewById(R.id.stock);
				layout.setTag(holder);
			} else {
				layout = convertView;
				holder = (ViewHolder) layout.getTag();
			}
			if (groupPosition < shopList.size()) {
				holder.view.setVisibility(View.VISIBLE);
				List<GoodsInfo> list = getGroup(groupPosition).getGoodsList();
				GoodsInfo goods = list.get(childPosition);
				// Image address is the server address from Const followed by the path DataUtils
				// derives from the goods URL.
				String imageUrl = mConst.getIp() + mDataUtils.getPath(goods.getGoodsUrl(), 0);
				holder.logo.setImageURI(Uri.parse(imageUrl));
				holder.spAll.setText(mDataUtils.getGoodsName(goods.getGoodsName()));
				holder.spSum.setText("￥" + goods.getPromot());
				holder.tripSp.setText("￥" + goods.getPrice());
				// ORs in strike-through so the list price shows crossed out while other paint
				// flags stay set.
				holder.tripSp.getPaint().setFlags(holder.tripSp.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.saySp.setText("x" + goods.getStock());
				holder.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads shopList when clicked, not when bound, so it uses the list's
						// current entry at that position.
						enterOrderDetail(shopList.get(groupPosition));
					}
				});
			}
			return layout;
		}

		@Override
		public int getGroupCount() {
			// Three shops give four groups; an empty list gives zero, so no footer row appears
			// while empty.
			return shopList != null && shopList.size() > 0 ? shopList.size() + 1 : 0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return groupPosition < shopList.size() ? getGroup(groupPosition).getGoodsList().size() : 0;
		}

		/**
		 * pos is the group position and mShop the shop whose summary is drawn, which is shop pos-1
		 * when pos is above 0.
		 */
		private void setOneData(ViewHolder holder, final ShopData mShop, int pos) {
			Drawable nav_up = getResources().getDrawable(R.drawable.home_arrow);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			holder.dpName.setCompoundDrawables(null, null, nav_up, null);
			holder.stateDd.setText("等待买家评价");
			if (objectId == 1)
				holder.dpName.setText(saveShop.getShopName() + "  ");
			else
				holder.dpName.setText((pos < shopList.size() ? getGroup(pos) : mShop).getShopName() + "  ");
			if (pos > 0) {
				if (objectId == 1)
					holder.saySp.setText("查看评价");
				else
					holder.saySp.setText("追加评价");
				// The freight string feeds both the total computed below and the "含运费" label.
				String adaDiv = mDataUtils.getOrderDiv(mShop.getGoodsList());
				String money = mDataUtils.getListPrice(mShop.getGoodsList(), adaDiv, format);
				if (objectId == 1) {
					holder.spAll.setText("共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品");
				} else {
					// Member orders with payStatus "5" also show spDiv and append a suffix to the
					// item count.
					if (mShop.getPayStatus().equals("5")) {
						holder.spDiv.setVisibility(View.VISIBLE);
						holder.spAll.setText("共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品, " + "充值赠品");
					} else
						holder.spAll.setText("共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品");
				}
				holder.spSum.setText(mDataUtils.getPricePoint(false, money));
				holder.tripSp.setText(mDataUtils.getPricePoint(true, money) + " (含运费￥" + adaDiv + ")");
				holder.saySp.setVisibility(View.VISIBLE);
				holder.paySp.setVisibility(View.GONE);
				holder.canceSp.setVisibility(View.GONE);
				holder.saySp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						enterAsset(mShop);
					}
				});
				// Only the trailing group reaches here; its header parts are hidden and the footer
				// follows which.
				if (pos == shopList.size()) {
					holder.view1.setVisibility(View.GONE);
					holder.view2.setVisibility(View.GONE);
					switch (which) {
						case FOOT_LOADING:
							holder.foot.setVisibility(View.VISIBLE);
							holder.foot1.setVisibility(View.VISIBLE);
							holder.spLoad.setText("加载中...");
							break;
						case FOOT_LAST_PAGE:
							holder.foot.setVisibility(View.GONE);
							break;
						case FOOT_NO_MORE:
							holder.foot.setVisibility(View.VISIBLE);
							holder.foot1.setVisibility(View.GONE);
							holder.spLoad.setText("没有订单了");
							break;
						case FOOT_CLEARED:
							holder.foot.setVisibility(View.INVISIBLE);
							break;
						default:
							break;
					}
				}
			}
		}

		/**
		 * objectId 2 opens screen 13 with key 1 and waits for a result; other values open screen
		 * 14 without one.
		 */
		protected void enterAsset(ShopData mShop) {
			Intent intent = new Intent(getActivity(), ActActivity.class);
			if (objectId == 2) {
				intent.putExtra("which", 13);
				intent.putExtra("key", 1);
				intent.putExtra("shopData", mShop);
				startActivityForResult(intent, 0);
			} else {
				intent.putExtra("which", 14);
				intent.putExtra("shopData", mShop);
				startActivity(intent);
			}
		}

		protected void updateFoot(int which) {
			this.which = which;
		}

		/**
		 * Passes objectId so the detail screen knows which side's order it shows.
		 */
		protected void enterOrderDetail(ShopData mShop) {
			Intent intent = new Intent(getActivity(), AetActivity.class);
			intent.putExtra("object", objectId);
			intent.putExtra("shopData", mShop);
			startActivity(intent);
		}

		@Override
		public ShopData getGroup(int groupPosition) {
			// Positions past the list, such as the trailing group, yield null; callers check the
			// position first.
			return groupPosition < shopList.size() ? shopList.get(groupPosition) : null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Child views read goods straight from the shop, so this accessor is not used for
			// binding.
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, so they stay stable only while the list is not reordered.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	// Groups start collapsed, so each one is expanded after every data change to keep goods
	// visible.
	protected void updateAdapter() {
		myAdapter.notifyDataSetChanged();
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}

	protected void exitDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	class ListScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Only page 3 loads from scrolling; other pages need updateData.
			if (page == 3) {
				// With an empty list any scroll event loads page 1 as a first page, provided no
				// load is pending and orders were not reported missing.
				if (shopList.size() == 0) {
					nextPage = 1;
					if (isHasOrder && finish) {
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						} else {
							// finish is set back to true by messages 0 and 4 or when the request
							// fails or returns no orders, so a scroll cannot start a second
							// request while one is pending.
							finish = false;
							loadData("02", 0, nextPage, false);
						}
					}
				} else {
					// Reaching the bottom means the last item is visible, for example first 5 plus
					// 10 visible equals 15 total.
					int totalItem = firstVisibleItem + visibleItemCount;
					if (totalItem == totalItemCount && isHasOrder && finish) {
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						} else {
							finish = false;
							loadData("02", 1, nextPage, false);
						}
					}
				}
			}
		}
	}

	// Shared by group and child rows; each layout fills only the fields it binds.
	class ViewHolder {
		View foot, foot1, view, view1, view2;
		TextView spDiv, spLoad, dpName, stateDd, spAll, spSum, tripSp, saySp, paySp, canceSp;
		SimpleDraweeView logo;
	}

	// Page number for the next request, starting at 1 and reset to 1 by updateData and an
	// empty-list scroll.
	private int	nextPage	= 1;
	// isHasOrder false stops scroll loading after an empty or failed reply; finish false marks a
	// load in progress.
	private boolean	isHasOrder	= true, finish = true;
	// Passed to the member-side parser and cleared on refresh and destroy.
	private Map<String, Boolean>	isShoped;
}
