/*
 * Shows a paged list of orders awaiting shipment in an ExpandableListView and runs the actions on
 * them. Data flows from loadData's AsyncTask, which posts each parsed page as a message, into the
 * handler. The handler appends the page to shopList on the main thread and refreshes
 * ExpandAdapter. ListScrollListener starts these loads when the list is empty or scrolled to its
 * end, and the finish, isHasOrder and nextPage fields decide whether a scroll may load. setData
 * must run before the view is created and updateData after it; shipping and reminders post their
 * own requests, and a successful shipment removes the order through the handler.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AetActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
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
 * 说明 :待发货订单Fragment
 */
@SuppressLint({ "InflateParams", "ShowToast" })
public class OrderDfhFragment extends Fragment {
	
	//工具类
	private AppUtils mAppUtils;

	//数据Service
	private YstxService ystxService;

	//加载提示对话框
	private CustomProgressDialog mDialog;

	//操作SharedPreferences文件
	private SpUtil spUtil;

	//待发货数据转换
	private DataUtils mDataUtils;
	
	//HttpClient类的封装
	private YstxHttpClientHelper mYstxHttp;
	
	//提供全局变量
	private Const mConst;
	
	//页源对象
	private int objectId;

	// 当前页面
	private int page;

	// 待发货所有订单
	private List<ShopData> shopList;

	//待发货界面
	private View layout, mainView, mainFoot;

	// Each group is an order slot, plus one trailing footer group; a group's children are the
	// goods of that order, and updateAdapter expands every group so the goods show without a tap.
	private ExpandableListView mListView;

	//适配器
	private ExpandAdapter myAdapter;

	//滚动加载
	private ListScrollListener mListScroll;

	//退款方式
	private String[] moneys;
	// Index of the refund option picked in exitMoney's dialog. It is reset to 0 on each opening; 0
	// leads to exitOne, any other index to exitTwo.
	private int whichOne;

	//快递
	private String[] wulIds, wuls;

	//货运EditText
	private EditText editId;

	//保留数据
	private Map<String, Boolean> isShoped;

	//系统订单数据
	private ShopData saveShop;

	//哪一个订单
	private ShopData shopMain;

	//登录用户名
	private String phone;

	//保留两位小数
	private DecimalFormat format;

	//消息处理
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the main thread, so the list changes after each load happen here. Codes: 4 first
		// page, 5 later page (delayed by addShops into 0), 0 append, 1 shipped, 2 reload, 6 empty,
		// 7 no more pages.
		public void handleMessage(Message msg) {
			// myAdapter is nulled in onDestroy, so a message arriving later, such as one from an
			// addShops thread still sleeping, is dropped here.
			if (myAdapter == null) {
				return;
			}
			switch (msg.what) {
			case 0:
				// 加载下一页
				nextPage++;
				// msg.obj is the ShopData list built in loadData. This case leaves the scroll
				// listener as it is, so loading ends when a later response is empty or not "00".
				List<ShopData> newList = (List<ShopData>) msg.obj;
				shopList.addAll(newList);
				finish = true;
				updateAdapter();
				break;
			case 1:
				// 发货成功，删除
				spUtil.setLoginNum(2);
				// shopMain was set by setGood before its request, so this removes the order just
				// shipped; the list changes at once while the dialog stays up for 700 ms.
				shopList.remove(shopMain);
				postDelayed(new Runnable() {
					public void run() {
						exitDialog();
						// If the removal empties the list, message 2 reloads page 1 instead of
						// leaving an empty adapter.
						if (shopList.size() == 0) {
							handler.sendEmptyMessage(2);
						} else {
							updateAdapter();
						}
					}
				}, 700);
				((YstxOrderActivity) getActivity())
						.updateCount(shopMain.getGoodsList());
				break;
			case 2:
				// 重新刷新
				nextPage = 1;
				// Resetting isHasOrder lets loading resume even after an earlier page reported no
				// more orders; num 0 shows the dialog and routes the result to message 4 or 6.
				isHasOrder = true;
				loadData("00", 0, nextPage, false);
				break;
			case 4:
				//第一页订单
				nextPage++;
				// The footer starts in loading mode 0, and the main list replaces the empty layout
				// that message 6 may have shown.
				myAdapter.updateFoot(0);
				mainFoot.setVisibility(View.GONE);
				mainView.setVisibility(View.VISIBLE);
				List<ShopData> showList = (List<ShopData>) msg.obj;
				shopList.addAll(showList);
				finish = true;
				// A total that is not a multiple of 20 is taken as a short last page: the footer
				// is hidden (mode 1) and the listener removed. Example: 20 orders give remainder 0
				// and keep loading, while 13 orders give 13 and stop.
				if (shopList.size() % 20 > 0) {
					myAdapter.updateFoot(1);
					mListView.setOnScrollListener(null);
				} else {
					mListView.setOnScrollListener(mListScroll);
				}
				updateAdapter();
				break;
			case 5:
				// Later pages are not appended here but passed to addShops, which returns them as
				// message 0 after a short pause.
				addShops((List<ShopData>) msg.obj);
				break;
			case 6:
				//没有订单
				mainView.setVisibility(View.GONE);
				mainFoot.setVisibility(View.VISIBLE);
				break;
			case 7:
				// Mode 2 makes the footer group show 没有订单了 once updateAdapter redraws it.
				myAdapter.updateFoot(2);
				updateAdapter();
				break;
			default:
				break;
			}
		}
	};

	// 有订单
	private boolean isHasOrder = true;

	// 完成
	private boolean finish = true;

	// 第几页订单
	private int nextPage = 1;

	/**
	 * 说明：默认构造函数
	 */
	public OrderDfhFragment() {
	}

	/**
	 * 说明：待发货Fragment构造函数
	 */
	public OrderDfhFragment(AppUtils mAppUtils, YstxService ystxService,
			SpUtil spUtil, CustomProgressDialog mDialog, Const mConst,
			DataUtils mDataUtils, YstxHttpClientHelper mYstxHttp,
			JsonUtils mJsonUtils) {
		// initView and every request read these helpers, so they must come through this
		// constructor before the view is created.
		this.mAppUtils = mAppUtils;
		this.ystxService = ystxService;
		this.mDialog = mDialog;
		this.spUtil = spUtil;
		this.mDataUtils = mDataUtils;
		this.mYstxHttp = mYstxHttp;
		this.mConst = mConst;
	}

	// 第一次进入
	public void setData(int objectId, int page, DecimalFormat format) {
		// objectId picks the order request, the header source and the buttons; page gates scroll
		// loading, which runs only when it is 1; format goes to getListPrice for the totals.
		this.objectId = objectId;
		this.page = page;
		this.format = format;
	}

	// 刷新
	public void updateData(int page) {
		// This needs the view created first, since shopList and myAdapter come from initView.
		// Footer mode 3 keeps the footer space while page 1 reloads. finish is cleared so that the
		// scroll listener starts no second load of the emptied list.
		this.page = page;
		shopList.clear();
		isShoped.clear();
		myAdapter.updateFoot(3);
		updateAdapter();
		nextPage = 1;
		isHasOrder = true;
		// Without a network the list stays cleared with the footer space kept, and finish stays
		// true, so a later scroll event on page 1 can still load.
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			finish = false;
			loadData("00", 0, nextPage, true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.bin_six, container, false);
		// saveShop is read only in mode 1, where it supplies each header's shop name and is passed
		// to setSjOrders.
		if (objectId == 1) {
			saveShop = mAppUtils.getSaveShop();
		}
		initView();
		return layout;
	}

	/**
	 * 说明：初始化View
	 */
	private void initView() {
		// The adapter reads shopList directly, so the list must exist before setAdapter.
		shopList = new ArrayList<ShopData>();
		isShoped = new HashMap<String, Boolean>();
		// With an empty stored password the open id is used, otherwise the user name; this phone
		// value goes into every list request and into the reminder.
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
		// onScroll is also delivered when the list is laid out, which is how the empty list's
		// first page gets requested when page is 1.
		mListView.setOnScrollListener(mListScroll);
	}

	/**
	 * 说明：待发货数据
	 */
	protected void loadData(final String type, final int num, final int page,
			final boolean isUpdate) {
		// num 0 is a first-page load with the dialog, its results on message 4 or 6; num 1 is a
		// next-page load without it, on 5 or 7.
		if (num == 0) {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				// Any exception while building or sending the request leaves object null, which
				// onPostExecute reports as bad data.
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(phone);
					req.setType(type);
					req.setPage(page);
					// objectId 1 builds the request with dfkSjOrder, any other value with
					// dfkOrder; both carry the same phone, type and page.
					object = objectId == 1 ? ystxService.getJSONObject(
							mAppUtils, mConst, mYstxHttp,
							req.dfkSjOrder(mAppUtils, mConst)) : ystxService
							.getJSONObject(mAppUtils, mConst, mYstxHttp,
									req.dfkOrder(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// The fragment may be detached when the task ends, and the toasts below need an
				// activity.
				if (getActivity() == null) {
					return;
				}
				// For normal loads the dialog closes before parsing; for an updateData refresh it
				// closes after, at the end of this method.
				if (!isUpdate) {
					exitDialog();
				}
				if (result == null) {
					// finish is reset so scrolling can retry; isHasOrder stays true.
					finish = true;
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						OrderInfoResp resp = new OrderInfoResp();
						if (objectId == 1) {
							// Mode 1 parses with saveShop, other modes with isShoped, which
							// updateData clears on refresh.
							resp.setSjOrders(result, saveShop);
						} else {
							resp.setHyOrders(result, isShoped);
						}
						List<ShopData> infos = resp.getShops();
						// A non-"00" code or an empty page ends the orders: isHasOrder becomes
						// false, blocking scroll loads until message 2 or updateData resets it.
						if (!result.getString("msgcode").equals("00")
								|| infos.size() == 0) {
							isHasOrder = false;
							Log.e("loadData", resp.getErrorMsg());
							noOrders(num);
						} else {
							if (infos.size() == 0) {
								noOrders(num);
							} else {
								// For a num other than 0 or 1, what stays 0 and the handler
								// appends the page directly.
								Message msg = new Message();
								msg.obj = infos;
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
						// A missing msgcode or a parse failure is handled as if no orders came
						// back, but isHasOrder stays true.
						Log.e("Exception", "Exception222");
						noOrders(num);
					}
				}
				if (isUpdate) {
					exitDialog();
				}
			}
		}.execute();
	}

	/**
	 * 说明：没有订单了/待发货订单查询失败
	 */
	protected void noOrders(int num) {
		// finish is set first so a later scroll can request again.
		finish = true;
		switch (num) {
		case 0:
			//没有此状态相应的订单了
			handler.sendEmptyMessage(6);
			break;
		case 1:
			//上拉加载数据
			handler.sendEmptyMessage(7);
			break;
		default:
			break;
		}
	}

	/**
	 * 说明：关闭对话框
	 */
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * 说明：刷新适配器
	 */
	protected void updateAdapter() {
		// Notifying first lets the group count include the new orders. Then every group, footer
		// included, is expanded, because new groups would otherwise start collapsed and hide their
		// goods.
		myAdapter.notifyDataSetChanged();
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}

	/**
	 * 说明：延时添加下一页订单
	 */
	protected void addShops(final List<ShopData> newList) {
		// The 300 ms pause runs on a plain thread so the UI thread is not blocked; message 0
		// brings the list back for appending on the main thread.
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
	 * 说明：退款方式
	 */
	protected void exitMoney(final String saler) {
		// Matches the preselected item 0, since the choice listener fires only when the user taps
		// an item.
		whichOne = 0;
		if (moneys == null) {
			// The option names are loaded once and reused.
			moneys = mDataUtils.moneys();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle("两种退款方式");
		builder.setSingleChoiceItems(moneys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int which) {
						whichOne = which;
					}
				});
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (whichOne == 0) {
							exitOne(saler);
						} else {
							// Any option other than the first opens the reason dialog titled with
							// that option's text.
							exitTwo(moneys[whichOne]);
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 说明：获取商家联系电话
	 */
	protected void exitOne(final String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle("直接与卖家协商");
		builder.setMessage("卖家联系电话 :" + msg);
		builder.setCancelable(false);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL dials the number at once instead of opening the dialer,
						// which on Android needs the CALL_PHONE permission; msg is the order's
						// saler value.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + msg));
						startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 说明：本地平台处理退款 - 填写退款理由
	 */
	protected void exitTwo(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(msg);
		View bodyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_two, null);
		View view = bodyView.findViewById(R.id.lay_bb);
		view.setVisibility(View.VISIBLE);
		final EditText editMoney = (EditText) bodyView
				.findViewById(R.id.exit_je);
		builder.setView(bodyView);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Trimming makes input of only spaces count as empty.
						String trim = editMoney.getText().toString().trim();
						if (trim.length() == 0) {
							mAppUtils.showToast(getActivity(), "退款理由不能为空");
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 说明：设置发货订单号
	 */
	protected void setCourierNumber(final String wulName, final String wulId,
			final ShopData mShop) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(wulName);
		View bodyView = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_one, null);
		View view = bodyView.findViewById(R.id.lay_aa);
		view.setVisibility(View.VISIBLE);
		TextView orderId = (TextView) bodyView.findViewById(R.id.wl_orderid);
		// editId is a field read by the button callback, and each call replaces it with the new
		// dialog's field.
		editId = (EditText) bodyView.findViewById(R.id.wl_editid);
		orderId.setText(mShop.getOrderId());
		builder.setView(bodyView);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String sendGoodId = editId.getText().toString().trim();
						// An empty number only shows a toast; a non-empty one is sent with the
						// courier id chosen in alertWul.
						if (sendGoodId.length() == 0) {
							mAppUtils.showToast(getActivity(), "请输入发货单号");
						} else {
							setGood(mShop, sendGoodId, wulId);
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 说明：发货
	 */
	private void setGood(final ShopData initShop, final String sendGoodId,
			final String wulId) {
		// Set before the request because message 1 removes this object from shopList and passes
		// its goods to updateCount.
		shopMain = initShop;
		final String goodsId = mDataUtils.getWulGoodsId(initShop
				.getGoodsList());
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
						paramsMap.put("orderid", initShop.getOrderId());
						paramsMap.put("shopid", initShop.getShopId());
						paramsMap.put("goodsid", goodsId);
						paramsMap.put("expressid", sendGoodId);// 发货单号
						paramsMap.put("exprestitle", wulId);// 物流公司
						Log.e("paramsMap", "" + paramsMap.toString());
						// The form is posted as UTF-8 to the deliver_goods action of the data
						// host; any exception leaves object null.
						object = ystxService
								.sendPostRequest(
										mAppUtils,
										mYstxHttp,
										mConst.getDataIp()
												+ "?m=Index&a=deliver_goods",
										paramsMap, "UTF-8");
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
							// On "00" the dialog stays open and message 1 closes it 700 ms later,
							// after removing the order. Every other outcome closes it here and
							// shows the server's result text or a retry toast.
							if ("00".equals(result
									.getString("msgcode"))) {
								mAppUtils.showToast(getActivity(), "发货成功");
								handler.sendEmptyMessage(1);
							} else {
								exitDialog();
								mAppUtils.showToast(getActivity(),
										result.getString("result"));
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception555");
							exitDialog();
							mAppUtils.showToast(getActivity(), "发货失败,重新操作");
						}
					}
				}
			}.execute();
		}
	}

	/**
	 * 说明:提醒商家发货
	 */
	protected void submitSys(final String goodsId, final ShopData shopMain) {
		// The shopMain parameter hides the field of the same name, so a reminder does not change
		// which order message 1 removes.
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
						// Posted to the goodsadvice action; the dialog closes and the server's
						// result text is shown whether or not it succeeded.
						object = ystxService.sendPostRequest(mAppUtils,
								mYstxHttp, mConst.getDataIp()
										+ "?m=index&a=goodsadvice", paramsMap,
								"UTF-8");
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
							mAppUtils.showToast(getActivity(),
									result.getString("result"));
						} catch (Exception e) {
							Log.e("httpPost", "Exception444");
						}
					}
				}
			}.execute();
		}
	}

	/**
	 * 说明：滚动监听
	 */
	class ListScrollListener implements AbsListView.OnScrollListener {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		/**
		 * Acts only when page is 1. An empty list requests page 1 with the dialog; otherwise
		 * nextPage is requested once the last visible row is the last row.
		 */
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (page == 1) {
				if (shopList.size() == 0) {
					nextPage = 1;
					if (isHasOrder && finish) {
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(),
									R.string.bad_network);
						} else {
							// finish is cleared before the request and set back to true by
							// messages 0 and 4 or when the request fails or returns no orders,
							// so later scroll events send no second request while one is pending.
							finish = false;
							loadData("00", 0, nextPage, false);
						}
					}
				} else {
					// Counts include the footer group and expanded goods rows. Example: first 10
					// plus visible 5 gives 15, so a total of 15 loads and a total of 16 does not.
					int totalItem = firstVisibleItem + visibleItemCount;
					if (totalItem == totalItemCount && isHasOrder && finish) {
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(),
									R.string.bad_network);
						} else {
							finish = false;
							loadData("00", 1, nextPage, false);
						}
					}
				}
			}
		}
	}

	/**
	 * 说明：待发货订单Adapter
	 */
	class ExpandAdapter extends BaseExpandableListAdapter {

		/**
		 * Returns null for the footer index, which equals shopList.size(), so callers check the
		 * index before using the result.
		 */
		public ShopData getGroup(int groupPosition) {
			ShopData obj = null;
			if (groupPosition < shopList.size()) {
				obj = shopList.get(groupPosition);
			}
			return obj;
		}

		/**
		 * One extra group holds the last order's totals and the footer, and an empty list gives 0
		 * groups with no footer. Example: 3 orders give 4 groups, indexes 0 to 3.
		 */
		public int getGroupCount() {
			int size = 0;
			if (shopList != null && shopList.size() > 0) {
				size = shopList.size() + 1;
			}
			return size;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.cin_ad, null);
				holder.view = convertView.findViewById(R.id.lay_ee);
				holder.view1 = convertView.findViewById(R.id.bb_null);
				holder.view2 = convertView.findViewById(R.id.lay_aa);
				holder.foot = convertView.findViewById(R.id.lay_sroll);
				holder.foot1 = convertView.findViewById(R.id.scoll_aa);
				holder.spLoad = (TextView) convertView.findViewById(R.id.setload);
				holder.dpName = (TextView) convertView.findViewById(R.id.title);// 标题
				holder.stateDd = (TextView) convertView.findViewById(R.id.order);// 订单状态
				holder.spAll = (TextView) convertView.findViewById(R.id.count);// 商品件数
				holder.spDiv = (TextView) convertView.findViewById(R.id.area);// 说明
				holder.spSum = (TextView) convertView.findViewById(R.id.money);// 金额
				holder.tripSp = (TextView) convertView.findViewById(R.id.point);// 含运费金额
				holder.saySp = (TextView) convertView.findViewById(R.id.asset);
				holder.paySp = (TextView) convertView.findViewById(R.id.pay);
				holder.canceSp = (TextView) convertView.findViewById(R.id.cancel);
				holder.view1.setOnClickListener(null);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 隐藏
			holder.foot.setVisibility(View.GONE);
			// Views are recycled between groups, so every visibility is reset before setOneData
			// applies this group's case.
			holder.view.setVisibility(View.GONE);
			holder.spDiv.setVisibility(View.GONE);
			holder.view1.setVisibility(View.VISIBLE);
			holder.view2.setVisibility(View.VISIBLE);
			holder.stateDd.setVisibility(View.VISIBLE);

			//订单
			final ShopData mShop;
			// Group 0 is filled from the first order with pos 0, which skips the totals and
			// buttons in setOneData. Any later group g shows the totals and link area of order g-1
			// and the header of order g.
			if (groupPosition == 0) {
				mShop = getGroup(groupPosition);
				setOneData(holder, getGroup(groupPosition), groupPosition);
			} else {
				holder.view.setVisibility(View.VISIBLE);
				mShop = getGroup(groupPosition - 1);
				setOneData(holder, getGroup(groupPosition - 1), groupPosition);
			}
			// The totals area is shown only for groups after 0, and it opens the order whose
			// totals it displays.
			holder.view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterOrderDetail(mShop);
				}
			});
			// The footer group has no order of its own, so its header click falls back to the
			// previous order.
			final ShopData headShop = groupPosition < shopList.size() ? getGroup(groupPosition) : mShop;
			holder.view2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterOrderDetail(headShop);
				}
			});
			return convertView;
		}

		/**
		 * Footer mode: -1 before any load, 0 loading, 1 hidden, 2 no more orders, 3 invisible but
		 * taking space; it is read only when the footer group is drawn.
		 */
		private int which = -1;

		protected void updateFoot(int which) {
			this.which = which;
		}

		/**
		 * 说明：商户和商品赋值
		 */
		private void setOneData(ViewHolder holder, final ShopData mShop,
				final int pos) {
			// 设置右箭头
			Drawable nav_up = getResources().getDrawable(R.drawable.home_arrow);
			// setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set
			// here or the arrow would not show.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			holder.dpName.setCompoundDrawables(null, null, nav_up, null);

			//赋值
			if (objectId == 1) {
				holder.dpName.setText(saveShop.getShopName() + "  ");
				holder.stateDd.setText("买家已付款");
			} else {
				// For the footer group pos equals the list size, so the name comes from the passed
				// order.
				ShopData head = pos < shopList.size() ? getGroup(pos) : mShop;
				holder.dpName.setText(head.getShopName() + "  ");
				holder.stateDd.setText("等待店主发货");
			}

			// 订单赋值
			if (pos > 0) {
				// Totals come from mShop, which for pos g is order g-1; adaDiv is the freight
				// shown in the 含运费 text and goes with format into money.
				String adaDiv = mDataUtils.getOrderDiv(mShop.getGoodsList());
				String money = mDataUtils.getListPrice(mShop.getGoodsList(),
						adaDiv, format);
				if (objectId == 1) {
					holder.spAll.setText("共"
							+ mDataUtils.getListNum(mShop.getGoodsList())
							+ "件商品");
				} else {
					// Pay status "5" adds the 充值赠品 suffix and shows spDiv, which getGroupView
					// hides again for other orders.
					if (mShop.getPayStatus().equals("5")) {
						holder.spDiv.setVisibility(View.VISIBLE);
						holder.spAll.setText("共"
								+ mDataUtils.getListNum(mShop.getGoodsList())
								+ "件商品, 充值赠品");
					} else {
						holder.spAll.setText("共"
								+ mDataUtils.getListNum(mShop.getGoodsList())
								+ "件商品");
					}
				}
				holder.spSum.setText(mDataUtils.getPricePoint(false, money));
				holder.tripSp.setText(mDataUtils.getPricePoint(true, money)
						+ " (含运费￥" + adaDiv + ")");
				if (objectId == 1) {
					holder.saySp.setVisibility(View.GONE);
					holder.paySp.setVisibility(View.VISIBLE);
					holder.canceSp.setVisibility(View.VISIBLE);
					holder.paySp.setText("发货");
					holder.canceSp.setText("订单号: " + mShop.getOrderId());
					// Listeners are set on each bind because recycled views would keep the
					// previous order's callbacks.
					holder.paySp.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							alertWul(mShop);
						}
					});
				} else {
					holder.saySp.setVisibility(View.VISIBLE);
					holder.paySp.setVisibility(View.GONE);
					holder.canceSp.setVisibility(View.VISIBLE);
					holder.canceSp.setText("全部退款");
					holder.saySp.setText("提醒发货");
					holder.saySp.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							subSystem(mShop);
						}
					});
					holder.canceSp.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							exitMoney(mShop.getSaler());
						}
					});
				}
				// 底部
				if (pos == shopList.size()) {
					// In the footer group the header areas are hidden, leaving the last order's
					// totals and the footer; which picks the footer text.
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

		//发提醒
		protected void subSystem(ShopData mShop) {
			// Each goods id is converted and concatenated in list order, then getDataed processes
			// the joined string once before sending.
			String cartId = "";
			for (int i = 0; i < mShop.getGoodsList().size(); i++) {
				GoodsInfo goods = mShop.getGoodsList().get(i);
				cartId += mDataUtils.getIdData(goods.getGoodsId());
			}
			cartId = mDataUtils.getDataed(cartId);
			submitSys(cartId, mShop);
		}

		//选物流
		protected void alertWul(final ShopData mShop) {
			// Names and ids are loaded together once and indexed by the same position, so both
			// arrays must share order and length.
			if (wuls == null) {
				wuls = mDataUtils.getWuls();
				wulIds = mDataUtils.getWulIds();
			}
			new AlertDialog.Builder(getActivity())
					.setTitle("选择物流")
					.setItems(wuls,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									setCourierNumber(wuls[which], wulIds[which], mShop);
								}
							}).show();
		}

		//跳转到订单详情
		protected void enterOrderDetail(ShopData mShop) {
			// The detail screen gets the mode under "object" and the order under "shopData".
			Intent intent = new Intent(getActivity(), AetActivity.class);
			intent.putExtra("object", objectId);
			intent.putExtra("shopData", mShop);
			startActivity(intent);
		}

		public int getChildrenCount(int groupPosition) {
			int size = 0;
			// The footer group has no children; every other group has one child per goods entry.
			if (groupPosition < shopList.size()) {
				size = getGroup(groupPosition).getGoodsList().size();
			}
			return size;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.cin_ae, null);
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
				holder.spAll = (TextView) convertView.findViewById(R.id.title);// 标题
				holder.spSum = (TextView) convertView.findViewById(R.id.price);// 现价
				holder.tripSp = (TextView) convertView.findViewById(R.id.money);// 原价
				holder.saySp = (TextView) convertView.findViewById(R.id.stock);// 数量
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			//赋值
			if (groupPosition < shopList.size()) {
				holder.view.setVisibility(View.VISIBLE);// 显示
				final int groupPos = groupPosition;
				List<GoodsInfo> goodsList = getGroup(groupPos).getGoodsList();
				GoodsInfo mGoods = goodsList.get(childPosition);
				// The image URL is the base host followed by getPath's result for the goods URL.
				String imageUrl = mConst.getIp() + mDataUtils.getPath(mGoods.getGoodsUrl(), 0);
				holder.logo.setImageURI(Uri.parse(imageUrl));
				holder.spAll.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
				holder.spSum.setText("￥" + mGoods.getPromot());
				holder.tripSp.setText("￥" + mGoods.getPrice());// 原价
				// The strike flag is added to the existing paint flags so other flags stay set.
				holder.tripSp.getPaint().setFlags(holder.tripSp.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
				holder.saySp.setText("x" + mGoods.getStock());// 数量
				holder.view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Reads the order from shopList at click time, not at bind time.
						enterOrderDetail(shopList.get(groupPos));
					}
				});
			}
			return convertView;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * 说明：销毁
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the delayed 700 ms runnable and any queued messages so none touches the list after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		myAdapter = null;
		mListScroll = null;
		mListView.setAdapter(myAdapter);
		mListView.setOnScrollListener(mListScroll);
		shopList.clear();
		isShoped.clear();
	}
	
	/**
	 * 说明 :缓存视图
	 */
	class ViewHolder {
		/**
		 * One holder class serves both row kinds: group rows fill the area, footer and header
		 * views, child rows fill view, logo and four texts.
		 */
		View view, view1, view2;
		View foot, foot1;
		TextView spLoad;
		SimpleDraweeView logo;
		TextView dpName, stateDd, spAll, spDiv, tripSp, spSum, saySp, paySp,
				canceSp, frendSp;
	}
}
