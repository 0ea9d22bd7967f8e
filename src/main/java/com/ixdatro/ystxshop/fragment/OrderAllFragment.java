/*
 * Shows a paged, expandable list of orders fetched from the server and runs the order actions
 * behind each row's buttons. objectId selects one of two modes: objectId 1 uses the saved shop and
 * the dfkSjOrder request, and any other value uses dfkOrder. Background AsyncTasks do the network
 * calls, then post integer messages to one Handler. The Handler mutates shopList, nextPage, finish
 * and isHasOrder on the thread that created the fragment. Action flows such as payment, receipt
 * confirmation, shipping and deletion share shopMain and the number/count fields. setData must run
 * before onCreateView, because objectId, page and format are read while views are built.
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
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ValidFragment", "UseSparseArrays", "InflateParams" })
public class OrderAllFragment extends Fragment {
	// number picks which branch handler message 3 takes after a successful action: 0 after
	// setGood, 1 after a dialog-driven deleteOrder, 2 after each haveGoods step.
	private int objectId, number;
	// nextPage is the page the next loadData request asks for; it is reset to 1 on every reload
	// and incremented by handler messages 0 and 4. whichOne holds the choice made in the exitMoney
	// single-choice dialog.
	private int page, nextPage = 1, whichOne;
	private List<ShopData> shopList;
	private ShopData shopMain;
	// These arrays are filled lazily from mDataUtils on first use and then reused for every later
	// dialog.
	private String[] wuls, wulIds, moneys;
	private EditText editId;
	private ReceiveInfo receiveInfo;
	private ReceiveDb receiveDb;
	// Handed to OrderInfoResp.setHyOrders while parsing, and cleared together with shopList
	// whenever the list is rebuilt from page 1.
	private Map<String, Boolean> isShoped;
	private View layout, mainView, mainFoot;
	private String type, phone;
	private List<ReceiveInfo> receiveList;
	// Loaded only when objectId is 1; the adapter then takes its shop name from this instead of
	// from each order.
	private ShopData saveShop;
	private ExpandAdapter myAdapter;
	private ExpandableListView mListView;
	private ListScrollListener mListScroll;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// onDestroy nulls myAdapter, so a message that arrives after destruction, such as one
			// from the sleeping addShops thread, is dropped here.
			if (myAdapter == null) {
				return;
			}
			switch (msg.what) {
			// Follow-up page delivered by addShops after its delay. Unlike message 4, this case
			// does not check for a short page; the load stops only when a later request returns
			// nothing.
			case 0:
				nextPage += 1;
				List<ShopData> newList = (List<ShopData>) msg.obj;
				shopList.addAll(newList);
				finish = true;
				updateAdapter();
				break;
			// Sent by askOrderRequest once the server returns a new order id. The old order is
			// first deleted without a dialog, and payment is then opened through the activity with
			// the new id stored on shopMain.
			case 1:
				// 删除订单
				deleteOrder(shopMain, false);
				spUtil.setLoginNum(2);
				// 发起支付
				String orderId = (String) msg.obj;
				shopMain.setOrderId(orderId);
				activity.alertLayout(this, 1, shopMain, orderId, "", format, mDataUtils, mAppUtils);
				break;
			// Shared success path after an action. For number 2 it either sends the next haveGoods
			// request or, once count reaches the goods count, refreshes. For 0 and 1 it dismisses
			// the dialog after 700 ms. The delay lets the preceding success toast show.
			case 3:
				spUtil.setLoginNum(2);
				if (number == 2) {
					// 判断是否有次商品了，没有退出并刷新数据
					if (count == shopMain.getGoodsList().size()) {
						postDelayed(new Runnable() {
							@Override
							public void run() {
								mAppUtils.showToast(getActivity(), "已确认收货，赶紧去评价哦...");
								exitDialog();
								// An empty message carries a null obj, so case 9 reloads with
								// loadData(2), which shows no progress dialog.
								handler.sendEmptyMessage(9);
							}
						}, 700);
					} else {
						haveGoods(shopMain.getGoodsList().get(count).getGoodsId());
					}
				} else {
					if (number == 0) {
						// After setGood succeeds, the shipped order is dropped locally and no
						// request is made. The list is reloaded from page 1 only when this leaves
						// it empty.
						shopList.remove(shopMain);
					}
					postDelayed(new Runnable() {
						@Override
						public void run() {
							exitDialog();
							if (number == 1) {
								handler.sendEmptyMessage(9);
							} else {
								if (shopList.size() == 0) {
									handler.sendEmptyMessage(8);
								} else {
									updateAdapter();
								}
							}
						}
					}, 700);
				}
				if (number == 0) {
					((YstxOrderActivity) getActivity()).updateCount(shopMain.getGoodsList());
				}
				break;
			// First page result, reached when loadData runs with num 0 or 2. It swaps the empty
			// view back for the list and decides whether scrolling can fetch more.
			case 4:
				nextPage += 1;
				myAdapter.updateFoot(0);
				mainFoot.setVisibility(View.GONE);
				mainView.setVisibility(View.VISIBLE);
				shopList.addAll((List<ShopData>) msg.obj);
				finish = true;
				// 不满一页时不再加载
				if (shopList.size() % 20 > 0) {
					myAdapter.updateFoot(1);
					mListView.setOnScrollListener(null);
				} else {
					mListView.setOnScrollListener(mListScroll);
				}
				updateAdapter();
				break;
			case 5:
				// The next page is not shown here. addShops re-posts it as message 0 after 300 ms,
				// and that case appends it.
				addShops((List<ShopData>) msg.obj);
				break;
			// No orders on a first-page load: the list is hidden and the empty view is shown.
			case 6:
				mainView.setVisibility(View.GONE);
				mainFoot.setVisibility(View.VISIBLE);
				break;
			// No orders on a follow-up load: footer state 2 is shown below the list.
			case 7:
				myAdapter.updateFoot(2);
				updateAdapter();
				break;
			// Reload from page 1 without the progress dialog. It is used when the last order has
			// been removed locally.
			case 8:
				nextPage = 1;
				isHasOrder = true;
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					loadData(2, nextPage, false);
				}
				break;
			// Full refresh. obj null reloads silently with num 2, and a Boolean reloads with num
			// 0, which shows the dialog. Boolean false also deletes shopMain on the server first,
			// without a dialog.
			case 9:
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					Boolean isNew = (Boolean) msg.obj;
					shopList.clear();
					isShoped.clear();
					nextPage = 1;
					isHasOrder = true;
					if (isNew != null && !isNew) {
						deleteOrder(shopMain, false);
					}
					if (isNew == null) {
						loadData(2, nextPage, false);
					} else {
						loadData(0, nextPage, false);
					}
				}
				break;
			default:
				break;
			}
		}
	};
	// finish is false while a page request is in flight, so the scroll listener cannot start a
	// second one. isHasOrder turns false once the server answers without orders, and scroll
	// loading then stops until a reload resets it.
	private boolean finish = true, isHasOrder = true;

	// Order total built by sendNativePost and sent as the money field by askOrderRequest.
	private String sum = "0.00";
	// Index into shopMain's goods for the sequential haveGoods requests. It also tells haveGoods
	// whether to show the dialog and toasts, which happens only when count is 0.
	private int count = 0;

	private AppUtils mAppUtils;
	private YstxService ystxService;
	private SpUtil spUtil;
	private Const mConst;
	private JsonUtils mJsonUtils;
	private DecimalFormat format;
	private DataUtils mDataUtils;

	private CustomProgressDialog mDialog;
	private YstxOrderActivity activity;
	private YstxHttpClientHelper mYstxHttp;

	// The system recreates fragments through the no-argument constructor. An instance made this
	// way has none of the helpers below set.
	public OrderAllFragment() {
	}

	public OrderAllFragment(YstxOrderActivity activity, AppUtils mAppUtils, YstxService ystxService, SpUtil spUtil,
			CustomProgressDialog mDialog, Const mConst, DataUtils mDataUtils, YstxHttpClientHelper mYstxHttp,
			JsonUtils mJsonUtils) {
		this.activity = activity;
		this.mAppUtils = mAppUtils;
		this.ystxService = ystxService;
		this.spUtil = spUtil;
		this.mJsonUtils = mJsonUtils;
		this.mDialog = mDialog;
		this.mConst = mConst;
		this.mDataUtils = mDataUtils;
		this.mYstxHttp = mYstxHttp;
	}

	// Must be called before onCreateView. objectId selects the mode, page gates the scroll
	// listener, which acts only for page 4, and format renders money.
	public void setData(int objectId, int page, DecimalFormat format) {
		this.objectId = objectId;
		this.page = page;
		this.format = format;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// In objectId 1 mode saveShop is read here, once per view creation, and the adapter then
		// takes its shop name from it.
		layout = inflater.inflate(R.layout.bin_six, container, false);
		if (objectId == 1) {
			saveShop = mAppUtils.getSaveShop();
		}
		initView();
		return layout;
	}

	private void initView() {
		shopList = new ArrayList<ShopData>();
		isShoped = new HashMap<String, Boolean>();
		// The request identity is the stored openId when no password is saved, otherwise the
		// username. Every request below sends this value as phone.
		if ("".equals(spUtil.getPassword())) {
			phone = spUtil.getOpenId();
		} else {
			phone = spUtil.getUsername();
		}
		mainView = layout.findViewById(R.id.lay_aa);
		mainFoot = layout.findViewById(R.id.lay_null);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
		myAdapter = new ExpandAdapter();
		mListView.setAdapter(myAdapter);
		mListScroll = new ListScrollListener();
		mListView.setOnScrollListener(mListScroll);
	}

	public void updateData(int page) {
		this.page = page;
		shopList.clear();
		isShoped.clear();
		// Footer state 3 hides the footer while the list reloads page 1 with the dialog. finish is
		// cleared so that the scroll listener starts no second load of the emptied list.
		myAdapter.updateFoot(3);
		updateAdapter();
		nextPage = 1;
		isHasOrder = true;
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			finish = false;
			loadData(0, nextPage, true);
		}
	}

	// num decides the follow-up: 0 shows the dialog and, like 2, routes results to message 4 and
	// empty replies to message 6. 1 routes results to message 5 and empty replies to message 7.
	// isUpdate moves dialog dismissal until after the reply is processed.
	protected void loadData(final int num, final int page, final boolean isUpdate) {
		if (num == 0) {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(phone);
					req.setType("");
					req.setPage(page);
					// Request exceptions are swallowed, so any failure reaches onPostExecute as a
					// null result.
					object = objectId == 1
							? ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
									req.dfkSjOrder(mAppUtils, mConst))
							: ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
									req.dfkOrder(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// The fragment may have been detached while the request ran; without this check
				// getActivity() calls below would get null.
				if (getActivity() == null) {
					return;
				}
				if (!isUpdate) {
					exitDialog();
				}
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
						// A reply counts as orders only when msgcode is "00" and parsing yielded
						// at least one shop; anything else takes the no-orders path.
						if (result.getString("msgcode").equals("00") && shoplist.size() != 0) {
							List<ShopData> infos = shoplist;
							if (infos.size() == 0) {
								noOrders(num);
							} else {
								Message msg = new Message();
								msg.obj = infos;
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
								default:
									break;
								}
								handler.sendMessage(msg);
							}
						} else {
							// Once the server reports no orders, isHasOrder blocks further scroll
							// loads until a reload sets it back to true.
							isHasOrder = false;
							Log.e("isHasOrder",resp.getErrorMsg());
							noOrders(num);
						}
					} catch (Exception e) {
						// finish is reset here so a later scroll can retry after a reply that
						// fails to parse.
						finish = true;
						Log.e("Exception", "Exception213");
						noOrders(num);
					}
				}
				if (isUpdate) {
					exitDialog();
				}
			}
		}.execute();
	}

	// Maps the load kind to the empty-state message: 0 and 2 show the empty view through message
	// 6, and 1 sets the footer through message 7.
	protected void noOrders(int num) {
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
		default:
			break;
		}
	}

	// Delays appending the next page by 300 ms on a plain thread; the list itself changes only
	// when the handler runs message 0.
	protected void addShops(final List<ShopData> newList) {
		new Thread() {
			public void run() {
				SystemClock.sleep(300);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = newList;
				handler.sendMessage(msg);
			}
		}.start();
	}

	// Confirmation before a user-initiated delete. deleteOrder runs with b true, so it shows the
	// dialog and toasts the result.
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

	// notifyDataSetChanged alone would leave new groups collapsed, so every group is expanded
	// again to keep each order's goods visible.
	protected void updateAdapter() {
		myAdapter.notifyDataSetChanged();
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}

	// b true is the user-driven path with the dialog and toasts; on success the dialog stays up
	// for handler message 3 to dismiss. b false is the silent path used during payment and
	// refresh, and it only logs.
	protected void deleteOrder(final ShopData shopMain, final boolean b) {
		if (b) {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("phone", phone);
					paramsMap.put("id", shopMain.getOrderId());
					Log.e("paramsMap", "" + paramsMap.toString());
					// The request carries phone and the order id as POST fields to the deleteorder
					// action.
					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + "?m=index&a=deleteorder", paramsMap, "UTF-8");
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
					if (b) {
						exitDialog();
						mAppUtils.showToast(getActivity(), "订单不存在");
					} else {
						Log.e("deleteOrder", "订单不存在");
					}
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							if (b) {
								mAppUtils.showToast(getActivity(), "删除订单成功");
								number = 1;
								handler.sendEmptyMessage(3);
							} else {
								Log.e("deleteOrder", "删除订单成功");
							}
						} else {
							if (b) {
								exitDialog();
								mAppUtils.showToast(getActivity(), "删除订单失败");
							} else {
								Log.e("deleteOrder", "删除订单失败");
							}
						}
					} catch (Exception e) {
						if (b) {
							exitDialog();
						}
						Log.e("deleteOrder", e.getMessage());
					}
				}
			}
		}.execute();
	}

	// Builds the per-good fields for a new order from shopMain's goods and stores shopMain for the
	// handler. Each list is built entry by entry with getIdData and then passed once through
	// getDataed. saler and shopId are repeated once per good.
	protected void sendNativePost(final ShopData shopMain) {
		this.shopMain = shopMain;
		String saler = "", shopId = "", cartId = "", price = "", buyNum = "", goodsSta = "", bandId = "",
				bandPhone = "";
		double douSum = 0;
		for (int i = 0; i < shopMain.getGoodsList().size(); i++) {
			GoodsInfo goods = shopMain.getGoodsList().get(i);
			double douPrice = Double.parseDouble(goods.getPromot());
			// Total is stock times promot, summed over the goods. Example: two goods at promot
			// "12.5" stock "2" and promot "3" stock "1" give 25.0 + 3.0 = 28.0, then formatted
			// with the DecimalFormat from setData.
			douSum += Integer.parseInt(goods.getStock()) * douPrice;
			saler += mDataUtils.getIdData(shopMain.getSaler());
			shopId += mDataUtils.getIdData(shopMain.getShopId());
			price += mDataUtils.getIdData(goods.getPromot());
			cartId += mDataUtils.getIdData(goods.getGoodsId());
			buyNum += mDataUtils.getIdData(goods.getStock());
			goodsSta += mDataUtils.getIdData("0");
			// bandId and bandPhone get an entry only for goods that have both. These two lists
			// can therefore be shorter than the others.
			if (!"".equals(goods.getBandId()) && !("".equals(goods.getBandPhone()))) {
				bandId += mDataUtils.getIdData(goods.getBandId());
				bandPhone += mDataUtils.getIdData(goods.getBandPhone());
			}
		}
		sum = format.format(douSum);
		saler = mDataUtils.getDataed(saler);
		shopId = mDataUtils.getDataed(shopId);
		cartId = mDataUtils.getDataed(cartId);
		price = mDataUtils.getDataed(price);
		buyNum = mDataUtils.getDataed(buyNum);
		goodsSta = mDataUtils.getDataed(goodsSta);
		// getDataed is applied to the band lists only when at least one good contributed;
		// otherwise both are sent as empty strings.
		if (!"".equals(bandId) && !("".equals(bandPhone))) {
			bandId = mDataUtils.getDataed(bandId);
			bandPhone = mDataUtils.getDataed(bandPhone);
		}
		askOrderRequest(saler, shopId, cartId, price, buyNum, goodsSta, bandId, bandPhone);
	}

	// Needs receiveInfo and type to be set first; payGoodsClick and enterAdress do this before
	// calling sendNativePost.
	private void askOrderRequest(final String saler, final String shopId, final String goodId, final String price,
			final String buyNum, final String goodsSta, final String bandId, final String bandPhone) {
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
					// The address is city and detail joined with no separator. The mobile field is
					// "name,phone", the same form callPhone splits on its comma.
					req.setAddress(receiveInfo.getCity() + receiveInfo.getDetail());
					req.setStatus("1");
					req.setMobile(receiveInfo.getName() + "," + receiveInfo.getPhone());
					req.setShopId(shopId);
					req.setGoodsId(goodId);
					req.setAbout("示例商店");
					req.setPrice(price);
					req.setNumber(buyNum);
					req.setStatus(goodsSta);
					req.setBandId(bandId);
					req.setBandPhone(bandPhone);
					// type "12" goes through doNativeRequest with scWxString; any other type goes
					// through getJSONObject with scZfbString. The two replies use different keys.
					object = "12".equals(type) ? ystxService.doNativeRequest(mAppUtils, mConst, mYstxHttp,
							req.scWxString(mAppUtils, mConst))
							: ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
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
							// On this path success is msgCode "000" and the order id sits under
							// "result". The other path uses msgcode "00" and "orderid". Both hand
							// the id to handler message 1.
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
						Log.e("httpPost", "Exception6511");
					}
				}
			}
		}.execute();
	}

	// Shows either payGoods or sayGoods, never both. In objectId 2 mode payGoods shows only for
	// status "98". In the other modes it shows only for status "00" with fahStae "0".
	protected void paySayGoods(TextView payGoods, TextView sayGoods, String payStae, String fahStae) {
		if (objectId == 2) {
			if ("98".equals(payStae)) {
				sayGoods.setVisibility(View.GONE);
				payGoods.setVisibility(View.VISIBLE);
			} else {
				payGoods.setVisibility(View.GONE);
				sayGoods.setVisibility(View.VISIBLE);
			}
		} else {
			if ("00".equals(payStae) && "0".equals(fahStae)) {
				sayGoods.setVisibility(View.GONE);
				payGoods.setVisibility(View.VISIBLE);
			} else {
				payGoods.setVisibility(View.GONE);
				sayGoods.setVisibility(View.VISIBLE);
			}
		}
	}

	// Chooses the sayGoods label from the pay and shipping states. In objectId 2 mode the text is
	// left untouched unless payState is "00".
	protected void setSayGoods(TextView sayGoods, String payState, String fahState) {
		if (objectId == 2) {
			if ("00".equals(payState)) {
				if ("0".equals(fahState)) {
					sayGoods.setText("提醒发货");
				} else if ("1".equals(fahState)) {
					sayGoods.setText("确认收货");
				} else {
					sayGoods.setText("追加评价");
				}
			}
		} else {
			if ("98".equals(payState)) {
				sayGoods.setText("提醒付款");
			} else {
				if ("1".equals(fahState)) {
					sayGoods.setText("提醒收货");
				} else {
					sayGoods.setText("查看评价");
				}
			}
		}
	}

	// The payGoods label depends only on objectId; payState is not read.
	protected void setPayGoods(TextView payGoods, String payState) {
		if (objectId == 1) {
			payGoods.setText("发货");
		} else {
			payGoods.setText("付款");
		}
	}

	// In objectId 1 mode the view shows the order id for status "00" with fahStae "0", and a
	// contact label for "98" or fahStae "1". In other modes "98" takes precedence over the fahStae
	// checks. Combinations not listed hide the view.
	protected void setCancel(TextView cancel, String orderId, String payStae, String fahStae) {
		if (objectId == 1) {
			if ("00".equals(payStae) && "0".equals(fahStae)) {
				cancel.setVisibility(View.VISIBLE);
				cancel.setText("订单号:" + orderId);
			} else if ("98".equals(payStae) || "1".equals(fahStae)) {
				cancel.setVisibility(View.VISIBLE);
				cancel.setText("联系买家");
			} else {
				cancel.setVisibility(View.GONE);
			}
		} else {
			if ("98".equals(payStae)) {
				cancel.setVisibility(View.VISIBLE);
				cancel.setText("取消订单");
			} else if ("0".equals(fahStae)) {
				cancel.setVisibility(View.VISIBLE);
				cancel.setText("全部退款");
			} else if ("1".equals(fahStae)) {
				cancel.setVisibility(View.VISIBLE);
				cancel.setText("全部退货");
			} else {
				cancel.setVisibility(View.GONE);
			}
		}
	}

	// The view is shown only in objectId 2 mode with fahStae "1"; it is hidden whenever fahStae is
	// not "1".
	protected void setPayFrend(TextView payFrend, String fahStae) {
		if ("1".equals(fahStae)) {
			if (objectId == 2) {
				payFrend.setVisibility(View.VISIBLE);
				payFrend.setText("查看物流");
			}
		} else {
			payFrend.setVisibility(View.GONE);
		}
	}

	// Action for the sayGoods button. In objectId 2 mode fhState "0" posts a reminder for all the
	// order's goods, "1" asks to confirm receipt, and other states open ActActivity with which 13.
	// In other modes only fhState "2" does anything.
	protected void sayGoodsClick(ShopData shopInfo) {
		if (objectId == 2) {
			if (shopInfo.getFhState().equals("0")) {
				String cartId = "";
				for (int i = 0; i < shopInfo.getGoodsList().size(); i++) {
					GoodsInfo goods = shopInfo.getGoodsList().get(i);
					cartId += mDataUtils.getIdData(goods.getGoodsId());
				}
				cartId = mDataUtils.getDataed(cartId);
				submitSys(cartId, shopInfo);
			} else if (shopInfo.getFhState().equals("1")) {
				alertHave(shopInfo);
			} else {
				Intent intent = new Intent(getActivity(), ActActivity.class);
				intent.putExtra("which", 13);
				intent.putExtra("key", 1);
				intent.putExtra("shopData", shopInfo);
				startActivity(intent);
			}
		} else {
			if (shopInfo.getFhState().equals("2")) {
				Intent intent = new Intent(getActivity(), ActActivity.class);
				intent.putExtra("which", 14);
				intent.putExtra("shopData", shopInfo);
				startActivity(intent);
			}
		}
	}

	// In objectId 2 mode this starts payment. In the other modes it opens the picker that leads to
	// setCourierNumber and setGood.
	protected void payGoodsClick(final ShopData mShop) {
		if (objectId == 2) {
			if (!mAppUtils.isNetworkConnected(getActivity())) {
				mAppUtils.showToast(getActivity(), R.string.bad_network);
			} else {
				// The local receive list is read once, on first use. When it is empty, readQuest
				// fetches addresses from the server before paying; otherwise the entry stored with
				// id "0" becomes receiveInfo.
				if (receiveDb == null) {
					receiveDb = new ReceiveDb(getActivity());
					receiveList = receiveDb.getReceive();
				}
				if (receiveList.size() == 0) {
					readQuest(mShop);
				} else {
					receiveInfo = receiveDb.selectInfo("0");
					type = mShop.getPayType();
					sendNativePost(mShop);
				}
			}
		} else {
			if (wuls == null) {
				wuls = mDataUtils.getWuls();
				wulIds = mDataUtils.getWulIds();
			}
			// Item index which selects the matching entries in wuls and wulIds, so the two arrays
			// must line up index by index.
			new AlertDialog.Builder(getActivity()).setTitle("选择物流").setItems(wuls, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					setCourierNumber(wuls[which], wulIds[which], mShop);
				}
			}).show();
		}
	}

	// Does nothing outside objectId 2 mode. For status "98" it offers deletion. Otherwise
	// exitMoney gets payWhich 0 when fhState is "0" and 1 when not.
	protected void cancelClick(ShopData shopInfo) {
		if (objectId == 2) {
			if (shopInfo.getStatus().equals("98")) {
				alertDelete(shopInfo);
			} else {
				if (shopInfo.getFhState().equals("0")) {
					exitMoney(shopInfo.getSaler(), 0);
				} else {
					exitMoney(shopInfo.getSaler(), 1);
				}
			}
		}
	}

	// Stores the order in shopMain, because haveGoods and handler message 3 read it. Confirming
	// starts the sequential per-good requests at count 0.
	protected void alertHave(final ShopData shopMain) {
		this.shopMain = shopMain;
		Log.e("shopData",shopMain.toString());
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("是否已收到货?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				count = 0;
				haveGoods(shopMain.getGoodsList().get(count).getGoodsId());
			}
		});
		builder.create().show();
	}

	// Sends one request per good, chained through handler message 3. orderId travels in the type
	// field, shopId in startTime and goodsId in endTime. When the network is down the dialog is
	// dismissed, which also covers a chain that was started earlier.
	private void haveGoods(final String goodsId) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			exitDialog();
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			if (count == 0) {
				mDialog.show();
			}
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						DataResp req = new DataResp();
						req.setPhone(phone);
						req.setType(shopMain.getOrderId());
						req.setStartTime(shopMain.getShopId());
						req.setEndTime(goodsId);
						Log.e("haveGoods", req.toString());
						object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
								req.fahuoOrder(mAppUtils, mConst));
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
						exitDialog();
						if (count == 0) {
							mAppUtils.showToast(getActivity(), "该订单不存在");
						} else {
							Log.e("onPostExecute", "该订单不存在");
						}
					} else {
						try {
							// On success count advances before message 3, which then compares it
							// with the goods count. A failure on any good stops the chain, and
							// only the first good's failure is shown to the user.
							if ("00".equals(result.getString("msgcode"))) {
								number = 2;
								count += 1;
								handler.sendEmptyMessage(3);
							} else {
								exitDialog();
								if (count == 0) {
									mAppUtils.showToast(getActivity(), result.getString("result"));
								} else {
									Log.e("onPostExecute", result.getString("result"));
								}
							}
						} catch (JSONException e) {
							exitDialog();
							Log.e("onPostExecute", "JSONException312");
						}
					}
				}
			}.execute();
		}
	}

	// Posts a reminder with the fixed message to the goodsadvice action. goodsId here is the
	// getDataed list built by sayGoodsClick, and the server's result text is toasted either way.
	protected void submitSys(final String goodsId, final ShopData shopMain) {
		Log.e("submitSys",shopMain.toString());
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						Map<String, String> paramsMap = new HashMap<String, String>();
						paramsMap.put("phone", phone);
						paramsMap.put("orderid", shopMain.getOrderId());
						paramsMap.put("shopId", shopMain.getShopId());
						paramsMap.put("goodsid", goodsId);
						paramsMap.put("message", "商家赶紧发货，等得花都谢了...");
						Log.e("paramsMap", "" + paramsMap.toString());
						object = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
								mConst.getDataIp() + "?m=index&a=goodsadvice", paramsMap, "UTF-8");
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
						mAppUtils.showToast(getActivity(), "提醒失败,重新操作");
					} else {
						try {
							mAppUtils.showToast(getActivity(), result.getString("result"));
						} catch (Exception e) {
							Log.e("httpPost", "Exception32");
						}
					}
				}
			}.execute();
		}
	}

	// Not cancelable, so the dialog closes only through its buttons. An empty number shows a toast
	// and sends nothing, and the dialog closes anyway.
	protected void setCourierNumber(final String wulName, final String wulId, final ShopData shopMain) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(wulName);
		View bodyView = getActivity().getLayoutInflater().inflate(R.layout.dialog_one, null);
		View view = bodyView.findViewById(R.id.lay_aa);
		view.setVisibility(View.VISIBLE);
		TextView orderId = (TextView) bodyView.findViewById(R.id.wl_orderid);
		editId = (EditText) bodyView.findViewById(R.id.wl_editid);
		orderId.setText(shopMain.getOrderId());
		builder.setView(bodyView);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String sendGoodId = editId.getText().toString().trim();
				if (sendGoodId.length() == 0) {
					mAppUtils.showToast(getActivity(), "请输入发货单号");
				} else {
					setGood(shopMain, sendGoodId, wulId);
				}
			}
		}).setNegativeButton("取消", null).show();
	}

	@SuppressLint("ShowToast")
	private void setGood(final ShopData shopData, final String sendGoodId, final String wulId) {
		shopMain = shopData;
		final String goodsId = mDataUtils.getWulGoodsId(shopMain.getGoodsList());
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						Map<String, String> data = new HashMap<String, String>();
						data.put("orderid", shopData.getOrderId());
						data.put("shopid", shopData.getShopId());
						data.put("goodsid", goodsId);
						data.put("expressid", sendGoodId);
						data.put("exprestitle", wulId);
						Log.e("paramsMap", "" + data.toString());
						object = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
								mConst.getDataIp() + "?m=Index&a=deliver_goods", data, "UTF-8");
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
						exitDialog();
						mAppUtils.showToast(getActivity(), "发货失败,重新操作");
					} else {
						try {
							if ("00".equals(result.getString("msgcode"))) {
								Toast.makeText(getActivity(), "发货成功", Toast.LENGTH_LONG).show();
								number = 0;
								handler.sendEmptyMessage(3);
							} else {
								exitDialog();
								mAppUtils.showToast(getActivity(), result.getString("result"));
							}
						} catch (JSONException e) {
							exitDialog();
						}
					}
				}
			}.execute();
		}
	}

	// whichOne is reset for each dialog to match the preselected index 0, so confirming without a
	// tap takes the first option.
	protected void exitMoney(final String saler, final int payWhich) {
		whichOne = 0;
		if (moneys == null) {
			moneys = mDataUtils.moneys();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		if (payWhich == 0) {
			builder.setTitle("两种退款方式");
		} else {
			builder.setTitle("两种退货方式");
		}
		builder.setSingleChoiceItems(moneys, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				whichOne = which;
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Option 0 passes the saler string to exitOne; any other option opens exitTwo
				// titled with the chosen moneys entry.
				if (whichOne == 0) {
					exitOne(saler);
				} else {
					exitTwo(moneys[whichOne], payWhich);
				}
			}
		}).setNegativeButton("取消", null).show();
	}

	protected void exitOne(final String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle("直接与卖家协商");
		builder.setMessage("卖家联系电话 :" + msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ACTION_CALL dials straight away and needs the CALL_PHONE permission at runtime.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + msg));
				startActivity(intent);
			}
		}).setNegativeButton("取消", null).show();
	}

	protected void exitTwo(final String msg, final int payWhich) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(msg);
		View bodyView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_two, null);
		View view = bodyView.findViewById(R.id.lay_bb);
		view.setVisibility(View.VISIBLE);
		final EditText editMoney = (EditText) bodyView.findViewById(R.id.exit_je);
		builder.setView(bodyView);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty reason shows a refund or return toast, depending on payWhich, and
				// nothing is submitted.
				String trim = editMoney.getText().toString().trim();
				if (trim.length() == 0) {
					if (payWhich == 0) {
						mAppUtils.showToast(getActivity(), "退款理由不能为空");
					} else {
						mAppUtils.showToast(getActivity(), "退货理由不能为空");
					}
				} else {
					submitAdvice();
				}
			}
		}).setNegativeButton("取消", null).show();
	}

	protected void submitAdvice() {
	}

	protected void getWulData(final ShopData shopInfo) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						DataResp req = new DataResp();
						// The order id is sent in the phone field and the shop id in the type
						// field of the divOrder request.
						req.setPhone(shopInfo.getOrderId());
						req.setType(shopInfo.getShopId());
						Log.e("getWulData", req.toString());
						object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, req.divOrder());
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
					exitDialog();
					if (result == null) {
						mAppUtils.showToast(getActivity(), "该物流信息不存在");
					} else {
						try {
							// On success the express type and code are copied onto the order
							// object before it is passed to ActActivity with which 12.
							if ("00".equals(result.getString("msgcode"))) {
								JSONObject json = result.getJSONObject("result");
								shopInfo.setDivType(json.getString("expresstype"));
								shopInfo.setDivCode(json.getString("express"));
								enterWul(shopInfo);
							} else {
								mAppUtils.showToast(getActivity(), result.getString("result"));
							}
						} catch (JSONException e) {
							Log.e("httpPost", "Exception555");
						}
					}
				}
			}.execute();
		}
	}

	protected void enterWul(final ShopData mShop) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 12);
		intent.putExtra("shopData", mShop);
		startActivity(intent);
	}

	public void sendPhoneMessage(String phone) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		startActivity(intent);
	}

	// Called only when the local receive list is empty. A "00" reply fills receiveList through
	// JsonUtils and continues to payment; any other code opens AbtActivity with which 14 so the
	// user can create an address first.
	protected void readQuest(final ShopData mShop) {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
							"?m=index&a=receive&phone=" + phone + "&type=3");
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

	protected void createAddress() {
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		intent.putExtra("which", 14);
		startActivity(intent);
	}

	// Rewrites the local receive table from receiveList and gives id "0" to the entry matching the
	// old default. Example: an old default with merId "m2" and a list m1, m2, m3 gives ids "1",
	// "0", "3". With no old default the ids are "0", "1", "2".
	protected void enterAdress(final ShopData mShop) {
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
		// The old default is read before the table is cleared, because it is needed to pick the
		// new id "0".
		receiveDb.delReceive();
		if (mReceive == null) {
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo receiveInfo = receiveList.get(i);
				receiveInfo.setShId("" + i);
				receiveDb.addReceive(receiveInfo, 0);
			}
		} else {
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo receiveInfo = receiveList.get(i);
				if (mReceive.getMerId() == null && i == 0) {
					receiveInfo.setShId("0");
				} else if (mReceive.getMerId() != null && mReceive.getMerId().equals(receiveInfo.getMerId())) {
					receiveInfo.setShId("0");
				} else {
					receiveInfo.setShId("" + (i + 1));
				}
				receiveDb.addReceive(receiveInfo, 0);
			}
		}
		// selectDefault picks receiveInfo from the rebuilt data before the order is sent.
		receiveInfo = receiveDb.selectDefault(receiveList);
		type = mShop.getPayType();
		sendNativePost(mShop);
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending messages and the 700 ms runnables of message 3, so none of them touch
		// views after destruction.
		handler.removeCallbacksAndMessages(null);
		// A null adapter makes handleMessage ignore anything that still arrives, such as the post
		// from a running addShops thread.
		myAdapter = null;
		mListScroll = null;
		mListView.setAdapter(myAdapter);
		mListView.setOnScrollListener(mListScroll);
		shopList.clear();
		isShoped.clear();
		if (receiveList != null) {
			receiveList.clear();
		}
	}

	// Uses one group more than there are orders. Group 0 shows only order 0's header. Group i
	// shows order i-1's totals and buttons plus order i's header. The last group shows the last
	// order's totals and the load footer. Children are the goods of order i, so they sit under
	// order i's header.
	class ExpandAdapter extends BaseExpandableListAdapter {
		/**
		 * Footer state: 0 loading, 1 hidden, 2 no more orders, 3 invisible during a reload, and -1
		 * before any is set.
		 */
		private int which = -1;

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ad, null);
				holder.view = convertView.findViewById(R.id.lay_ee);
				holder.view1 = convertView.findViewById(R.id.bb_null);
				holder.view2 = convertView.findViewById(R.id.lay_aa);
				holder.foot = convertView.findViewById(R.id.lay_sroll);
				holder.foot1 = convertView.findViewById(R.id.scoll_aa);
				holder.spLoad = (TextView) convertView.findViewById(R.id.setload);
				holder.dpName = (TextView) convertView.findViewById(R.id.title);
				holder.stateDd = (TextView) convertView.findViewById(R.id.order);
				holder.spAll = (TextView) convertView.findViewById(R.id.count);
				holder.spDiv = (TextView) convertView.findViewById(R.id.area);
				holder.spSum = (TextView) convertView.findViewById(R.id.money);
				holder.tripSp = (TextView) convertView.findViewById(R.id.point);
				holder.saySp = (TextView) convertView.findViewById(R.id.asset);
				holder.paySp = (TextView) convertView.findViewById(R.id.pay);
				holder.canceSp = (TextView) convertView.findViewById(R.id.cancel);
				holder.frendSp = (TextView) convertView.findViewById(R.id.repay);
				holder.view1.setOnClickListener(null);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Recycled rows keep old visibility, so every toggled view is reset before this row is
			// filled.
			holder.view.setVisibility(View.GONE);
			holder.foot.setVisibility(View.GONE);
			holder.spDiv.setVisibility(View.GONE);
			holder.view1.setVisibility(View.VISIBLE);
			holder.view2.setVisibility(View.VISIBLE);
			holder.stateDd.setVisibility(View.VISIBLE);
			final ShopData mShop;
			// Example with 2 orders: group 0 uses order 0, group 1 uses order 0 for its totals and
			// order 1 for its header, and group 2 uses order 1 for its totals.
			if (groupPosition == 0) {
				mShop = getGroup(groupPosition);
				setOneData(holder, getGroup(groupPosition), groupPosition);
			} else {
				holder.view.setVisibility(View.VISIBLE);
				mShop = getGroup(groupPosition - 1);
				setOneData(holder, getGroup(groupPosition - 1), groupPosition);
			}
			// For the last group there is no next order, so the header falls back to mShop; that
			// header is hidden by setOneData anyway.
			final ShopData mHead = groupPosition < shopList.size() ? getGroup(groupPosition) : mShop;
			// Overwrites the state and name that setOneData set from mShop, so the header shows
			// the order whose goods follow.
			holder.stateDd.setText(mDataUtils.getOrderChange(mHead.getStatus(), mHead.getFhState()));
			holder.dpName.setText((objectId == 1 ? saveShop.getShopName() : mHead.getShopName()) + "  ");
			holder.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterOrderDetail(mShop);
				}
			});
			holder.view2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterOrderDetail(mHead);
				}
			});
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ae, null);
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
				holder.spAll = (TextView) convertView.findViewById(R.id.title);
				holder.spSum = (TextView) convertView.findViewById(R.id.price);
				holder.tripSp = (TextView) convertView.findViewById(R.id.money);
				holder.saySp = (TextView) convertView.findViewById(R.id.stock);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final int groupPos = groupPosition;
			// Always true for real children, because getChildrenCount returns 0 for the extra last
			// group.
			if (groupPos < shopList.size()) {
				holder.view.setVisibility(View.VISIBLE);
				List<GoodsInfo> list = getGroup(groupPos).getGoodsList();
				GoodsInfo mGoods = list.get(childPosition);
				String imageUrl = mConst.getIp() + mDataUtils.getPath(mGoods.getGoodsUrl(), 0);
				holder.logo.setImageURI(Uri.parse(imageUrl));
				holder.spAll.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
				holder.spSum.setText("￥" + mGoods.getPromot());
				holder.tripSp.setText("￥" + mGoods.getPrice());
				// The flag is OR-ed into the current paint flags, so the original price is drawn
				// struck through and other flags stay intact.
				holder.tripSp.getPaint().setFlags(holder.tripSp.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.saySp.setText("x" + mGoods.getStock());
				holder.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterOrderDetail(shopList.get(groupPos));
					}
				});
			}
			return convertView;
		}

		@Override
		public int getGroupCount() {
			// An empty list gives zero groups, so the footer row disappears as well. Otherwise
			// there is one extra group for the final totals and footer.
			int count = 0;
			if (shopList != null && shopList.size() > 0) {
				count = shopList.size() + 1;
			}
			return count;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return groupPosition < shopList.size() ? getGroup(groupPosition).getGoodsList().size() : 0;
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
		public ShopData getGroup(int groupPosition) {
			// The extra last group has no order of its own and returns null.
			return groupPosition < shopList.size() ? shopList.get(groupPosition) : null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * pos 0 is the first group, which has no previous order, so only the name and state are
		 * set. Larger positions fill the totals, the button labels and visibility, and their click
		 * handlers.
		 */
		private void setOneData(ViewHolder holder, final ShopData mShop, int pos) {
			Drawable nav_up = getResources().getDrawable(R.drawable.home_arrow);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			holder.dpName.setCompoundDrawables(null, null, nav_up, null);
			holder.stateDd.setText(mDataUtils.getOrderChange(mShop.getStatus(), mShop.getFhState()));
			if (objectId == 1) {
				holder.dpName.setText(saveShop.getShopName() + "  ");
			} else {
				holder.dpName.setText(mShop.getShopName() + "  ");
			}
			if (pos > 0) {
				String adaDiv = mDataUtils.getOrderDiv(mShop.getGoodsList());
				String money = mDataUtils.getListPrice(mShop.getGoodsList(), adaDiv, format);
				if (objectId == 1) {
					holder.spAll.setText(
							"共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品");
				} else {
					// A pay status of "5" reveals spDiv and appends an extra note to the goods
					// count.
					if (mShop.getPayStatus().equals("5")) {
						holder.spDiv.setVisibility(View.VISIBLE);
						holder.spAll.setText(
								"共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品, 充值赠品");
					} else {
						holder.spAll.setText(
								"共" + mDataUtils.getListNum(mShop.getGoodsList()) + "件商品");
					}
				}
				holder.spSum.setText(mDataUtils.getPricePoint(false, money));
				holder.tripSp.setText(
						mDataUtils.getPricePoint(true, money) + " (含运费￥" + adaDiv + ")");
				paySayGoods(holder.paySp, holder.saySp, mShop.getStatus(), mShop.getFhState());
				setSayGoods(holder.saySp, mShop.getStatus(), mShop.getFhState());
				setPayGoods(holder.paySp, mShop.getStatus());
				setCancel(holder.canceSp, mShop.getOrderId(), mShop.getStatus(), mShop.getFhState());
				setPayFrend(holder.frendSp, mShop.getFhState());

				holder.saySp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sayGoodsClick(mShop);
					}
				});
				holder.paySp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						payGoodsClick(mShop);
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
						getWulData(mShop);
					}
				});

				// Only the extra last group gets here. Its header part is hidden and the footer
				// shows according to which, set through updateFoot.
				if (pos == shopList.size()) {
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
					default:
						break;
					}
				}
			}
		}

		/**
		 * In objectId 2 mode this is the cancel action. In the other modes it texts the phone part
		 * of mobile. Example: "A,555" splits to "A" and "555", so the SMS goes to 555.
		 */
		protected void callPhone(final ShopData mShop) {
			if (objectId == 2) {
				cancelClick(mShop);
			} else {
				if (mShop.getMobile().indexOf(",") != -1) {
					String[] split = mShop.getMobile().split(",", -1);
					sendPhoneMessage(split[1]);
				} else {
					mAppUtils.showToast(getActivity(), "买家电话有误");
				}
			}
		}

		/**
		 * Only stores the state; it takes effect when the last group is next bound, for example
		 * after updateAdapter.
		 */
		protected void updateFoot(int which) {
			this.which = which;
		}

		protected void enterOrderDetail(final ShopData mShop) {
			Intent intent = new Intent(getActivity(), AetActivity.class);
			intent.putExtra("object", objectId);
			intent.putExtra("shopData", mShop);
			startActivity(intent);
		}
	}

	// Loads pages as the user scrolls, and only when page is 4. finish and isHasOrder keep at most
	// one request in flight and stop requests after an empty reply.
	class ListScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (page == 4) {
				// An empty list loads page 1 with num 0, which shows the dialog. A non-empty list
				// loads nextPage with num 1 once the last item is visible, that is when first plus
				// visible equals total.
				if (shopList.size() == 0) {
					nextPage = 1;
					if (isHasOrder && finish) {
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						} else {
							finish = false;
							loadData(0, nextPage, false);
						}
					}
				} else {
					int totalItem = firstVisibleItem + visibleItemCount;
					if (totalItem == totalItemCount) {
						if (isHasOrder && finish) {
							if (!mAppUtils.isNetworkConnected(getActivity())) {
								mAppUtils.showToast(getActivity(), R.string.bad_network);
							} else {
								finish = false;
								loadData(1, nextPage, false);
							}
						}
					}
				}
			}
		}
	}

	// One holder type serves both row layouts. Child rows reuse spAll, spSum, tripSp and saySp for
	// the title, price, original price and stock, and set only view and logo of the rest.
	class ViewHolder {
		View view, view1, view2, foot, foot1;
		TextView dpName, stateDd, spAll, spDiv, spSum, tripSp, saySp, paySp, canceSp, frendSp, spLoad;
		SimpleDraweeView logo;
	}
}
