/*
 * Shows orders in the shipped, awaiting-receipt state, as the status labels read, in an expandable
 * list. Each shop order is a group and its goods are the children, loaded page by page from the
 * service. loadData runs each request on an AsyncTask and posts the parsed shops to the handler.
 * The handler's message codes append rows, switch between the list and the empty layout, and set
 * the footer mode of ExpandAdapter. ListScrollListener starts the first load and each next page,
 * and confirming receipt walks an order's goods one request at a time before reloading page one.
 * The helper constructor and setData must run before onCreateView.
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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams") 
public class OrderDshFragment extends Fragment {
	private View layout,foot,mainView;
	private ExpandableListView mListView;
	private List<ShopData> shopList;
	/**
	 * Passed to setHyOrders when a page is parsed and cleared whenever the list is reset, so it
	 * lives as long as the rows currently shown.
	 */
	private Map<String,Boolean> isShoped;
	/**
	 * Labels for the return choices, fetched from mDataUtils on the first exitMoney and reused
	 * after that.
	 */
	private String[] moneys;
	/**
	 * isHasOrder turns false once a page comes back unsuccessful or empty, and it blocks further
	 * scroll loads until a reset. finish is false while a scroll- or refresh-started load is
	 * pending.
	 */
	private boolean isHasOrder = true, finish = true;
	/**
	 * nextPage is the 1-based page to request next and advances once per delivered page. count is
	 * the index of the next goods item to confirm. whichOne holds the return-dialog choice. page
	 * gates the scroll listener.
	 */
	private int nextPage = 1, objectId, whichOne, count, page;
	private CustomProgressDialog mDialog;
	private ExpandAdapter myAdapter;
	private DecimalFormat format;
	/**
	 * shopData is the order being confirmed, set by alertHave and read by haveGoods and updateTwo.
	 * saveShop is read only when objectId is 1 and feeds both the parser and the shop name.
	 */
	private ShopData shopData,saveShop;
	private ListScrollListener mListScroll;
	private Const mConst;
	private YstxService ystxService;
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private YstxHttpClientHelper mYstxHttp;
	private SpUtil spUtil;
	private String phone;
	/**
	 * Runs on the main thread. Every message is dropped once onDestroy has cleared myAdapter, so
	 * late task or thread results reach no dead views.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (myAdapter == null) {
				return;
			}
			switch (msg.what) {
			case 0:
				// Result of a load-more page after the addShops delay. Only the page counter and
				// rows change; the footer mode stays as it was.
				nextPage++;
				List<ShopData> newList = (List<ShopData>) msg.obj;
				shopList.addAll(newList);
				finish = true;
				updateAdapter();
				break;
			case 1:
				spUtil.setLoginNum(2);
				updateTwo();
				break;
			case 2:
				// Sent after every goods item of an order is confirmed. The list restarts from
				// page one with num 2, so the result goes through case 4 or the empty layout
				// again.
				shopList.clear();
				isShoped.clear();
				nextPage = 1;
				isHasOrder = true;
				loadData("01",2,nextPage,false);
				break;
			case 4:
				nextPage++;
				myAdapter.updateFoot(0);
				foot.setVisibility(View.GONE);
				mainView.setVisibility(View.VISIBLE);
				shopList.addAll((List<ShopData>) msg.obj);
				finish = true;
				// A total that is not a multiple of 20 is taken as a short last page. For example,
				// 33 rows leaves 13, so the footer is hidden and scroll loading is removed; 40
				// rows keeps the listener.
				if (shopList.size() % 20 > 0) {
					myAdapter.updateFoot(1);
					mListView.setOnScrollListener(null);
				} else {
					mListView.setOnScrollListener(mListScroll);
				}
				updateAdapter();
				break;
			case 5:
				// Load-more rows are delayed by addShops and come back as case 0.
				addShops((List<ShopData>) msg.obj);
				break;
			case 6:
				// No rows, so the list layout is swapped for the empty layout.
				mainView.setVisibility(View.GONE);
				foot.setVisibility(View.VISIBLE);
				break;
			case 7:
				// Load more found nothing, so footer mode 2 shows the no-more-orders text.
				myAdapter.updateFoot(2);
				updateAdapter();
				break;
			default:
				break;
			}
		}
		// Called after each confirmed item, when count already points past it. With 3 goods,
		// successes raise count to 1, 2 and 3. The first two send goods 1 and 2; at 3 the toast
		// appears after 700 ms, the dialog closes and message 2 reloads the list.
		private void updateTwo() {
			if (count == shopData.getGoodsList().size()) {
				postDelayed(new Runnable() {
					@Override
					public void run() {
						mAppUtils.showToast(getActivity(), "已确认收货，赶紧去评价哦...");
						exitDialog();
						handler.sendEmptyMessage(2);
					}
				}, 700);
			} else {
				haveGoods(shopData.getGoodsList().get(count).getGoodsId());
			}
		}
	};
	
	/**
	 * The framework creates fragments through a public no-argument constructor; an instance made
	 * this way has none of the helpers set.
	 */
	public OrderDshFragment() {}
	public OrderDshFragment(AppUtils mAppUtils, YstxService ystxService,
			SpUtil sp, CustomProgressDialog mDialog, Const mConst,
			DataUtils mDataUtils, YstxHttpClientHelper mYstxHttp, JsonUtils mJsonUtils) {
		this.mAppUtils = mAppUtils;
		this.ystxService = ystxService;
		this.mDialog = mDialog;
		this.spUtil = sp;
		this.mDataUtils = mDataUtils;
		this.mYstxHttp = mYstxHttp;
		this.mConst = mConst;
	}
	/**
	 * Must be called before onCreateView. objectId (1 or 2) picks the order query, parser and
	 * labels, page gates the scroll listener, and format is passed to the price helper.
	 */
	public void setData(int objectId,int page,DecimalFormat format) {
		this.objectId = objectId;
		this.page = page;
		this.format = format;
	}
	/**
	 * Clears the list and sets footer mode 3 before fetching, so stale rows and the footer are
	 * gone while page one reloads. Passing isUpdate as true keeps the dialog up until the result
	 * is handled. finish is cleared so that the scroll listener starts no second load of the
	 * emptied list.
	 */
	public void updateData(int page) {
		this.page = page;
		shopList.clear();
		isShoped.clear();
		myAdapter.updateFoot(3);
		updateAdapter();
		nextPage = 1;
		isHasOrder = true;
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			finish = false;
			loadData("01",0,nextPage,true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.bin_six, container, false);
		// saveShop is needed by both the parser and setOneData when objectId is 1.
		if (objectId == 1) saveShop = mAppUtils.getSaveShop();
		initView();
		return layout;
	}
	private void initView() {
		shopList = new ArrayList<ShopData>();
		isShoped = new HashMap<String, Boolean>();
		// The account key sent with every request: the open id when the stored password is empty,
		// otherwise the user name.
		if ("".equals(spUtil.getPassword())) {
			phone = spUtil.getOpenId();
		} else {
			phone = spUtil.getUsername();
		}
		mainView = layout.findViewById(R.id.lay_aa);
		foot = layout.findViewById(R.id.lay_null);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
		myAdapter = new ExpandAdapter();
		mListView.setAdapter(myAdapter);
		mListScroll = new ListScrollListener();
		// AbsListView reports onScroll once a listener is set and after layout, so with an empty
		// list and page 2 this starts the first load.
		mListView.setOnScrollListener(mListScroll);
	}
	/**
	 * num tells who asked: 0 is the first load and shows the dialog, 1 is load more, and 2 is the
	 * reload after confirmation. It picks the handler code on success (4 for 0 and 2, 5 for 1) and
	 * the empty-case code in noOrders. isUpdate only moves the dialog dismissal from before the
	 * result is handled to after it.
	 */
	protected void loadData(final String type,final int num, final int page,
			final boolean isUpdate) {
		if (num == 0) mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
					@Override
					protected JSONObject doInBackground(Object... params) {
						JSONObject object = null;
						try {
							DataResp req = new DataResp();
							req.setPhone(phone);
							req.setType(type);
							req.setPage(page);
							// objectId 1 sends the dfkSjOrder request and parses with saveShop;
							// other values send dfkOrder and parse with setHyOrders and isShoped.
							if (objectId == 1) {
								object = ystxService.getJSONObject(mAppUtils, mConst,
										mYstxHttp, req.dfkSjOrder(mAppUtils, mConst));
							} else {
								object = ystxService.getJSONObject(mAppUtils, mConst,
										mYstxHttp, req.dfkOrder(mAppUtils, mConst));
							}
						} catch (Exception e) {}
						return object;
					}

					@Override
					protected void onPostExecute(JSONObject result) {
						// The fragment may have been detached while the request ran; nothing is
						// touched then, the dialog included.
						if (getActivity() == null) return;
						if (!isUpdate) exitDialog();
						if (result == null) {
							// Only the guard is reopened. isHasOrder stays true, so the next
							// scroll retries the same page.
							finish = true;
							mAppUtils.showToast(getActivity(), "订单不存在");
						} else {
							try {
								OrderInfoResp resp = new OrderInfoResp();
								if (objectId == 1) {
									resp.setSjOrders(result, saveShop);
								} else {
									resp.setHyOrders(result,isShoped);
								}
								List<ShopData> shoplist = resp.getShops();
								// Success needs msgcode 00 and at least one shop. Otherwise
								// further scroll loads stop until a reset sets isHasOrder back.
								if (result.getString("msgcode").equals("00")
										&& shoplist.size() != 0) {
									List<ShopData> infos = shoplist;
									if (infos.size() == 0) {
										noOrders(num);
									} else {
										Message msg = new Message();
										msg.obj = resp.getShops();
										switch (num) {
										case 0:msg.what = 4;
											break;
										case 1:msg.what = 5;
											break;
										case 2:msg.what = 4;
											break;
										}
										handler.sendMessage(msg);
									}
								} else {
									isHasOrder = false;
									Log.e("loadData", resp.getErrorMsg());
									noOrders(num);
								}
							} catch (Exception e) {
								Log.e("handler", "Exception221");
								noOrders(num);
							}
						}
						if (isUpdate) exitDialog();
					}
				}.execute();
	}
	/**
	 * Reopens the guard and picks the empty display: the empty layout for a first load or reload,
	 * the no-more footer for load more.
	 */
	protected void noOrders(int num) {
		finish = true;
		switch (num) {
		case 0://没有查到新数据
			handler.sendEmptyMessage(6);
			break;
		case 1://加载更多没有数据
			handler.sendEmptyMessage(7);
			break;
		case 2://刷新没有数据
			handler.sendEmptyMessage(6);
			break;
		}
	}
	/**
	 * Holds load-more rows for 300 ms on a plain thread, then posts them as message 0. That
	 * message runs on the main thread because handler was created there.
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
	
	//判断是否已收货
	protected void alertHave(final ShopData shopData) {
		// Stored before the dialog so that haveGoods and updateTwo read the same order after
		// confirmation.
		this.shopData = shopData;
		Log.e("shopData", shopData.toString());
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("是否已收到货?");
		builder.setNegativeButton("取消",null);
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Confirmation always restarts from the first goods item.
				count = 0;
				haveGoods(shopData.getGoodsList().get(count).getGoodsId());
			}
		});
		builder.create().show();
	}
	/**
	 * Sends one receipt confirmation per goods item. Each success continues the chain through
	 * message 1 and updateTwo.
	 */
	private void haveGoods(final String goodsId) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			exitDialog();
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			// The dialog opens only for the first item. Toasts are likewise limited to the first
			// item, and later failures are only logged. Any failure closes the dialog and ends the
			// loop with count left at the items already confirmed; an answer that finds the screen
			// gone is dropped.
			if (count == 0) mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						DataResp req = new DataResp();
						req.setPhone(phone);
						// The request reuses DataResp fields: type carries the order id, start
						// time the shop id and end time the goods id.
						req.setType(shopData.getOrderId());
						req.setStartTime(shopData.getShopId());
						req.setEndTime(goodsId);
						object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
								req.fahuoOrder(mAppUtils, mConst));
					} catch (Exception e) {}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					if (getActivity() == null) return;
					if (result == null) {
						exitDialog();
						if (count == 0) {
							mAppUtils.showToast(getActivity(), "该订单不存在");
						} else {
							Log.e("onPostExecute", "该订单不存在");
						}
					} else {
						try {
							if ("00".equals(result.getString("msgcode"))) {
								count++;
								handler.sendEmptyMessage(1);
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
							Log.e("onPostExecute", "onPostExecute11");
						}
					}
				}
			}.execute();
		}
	}
	
	//退货协商
	protected void exitMoney(final String saler) {
		// Reset on each opening so it matches the preselected first item even if the user confirms
		// without choosing.
		whichOne = 0;
		if (moneys == null) moneys = mDataUtils.moneys();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle("两种退货方式");
		builder.setSingleChoiceItems(moneys, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int which) {
				whichOne = which;
			}
		});
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The first choice shows the seller's number for a call; any other opens the
				// reason dialog, titled with the chosen label.
				if (whichOne == 0) {
					exitOne(saler);
				} else {
					exitTwo(moneys[whichOne]);
				}
			}
		}).setNegativeButton("取消",null).show();
	}
	
	//直接协商
	protected void exitOne(final String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle("直接与卖家协商");
		builder.setMessage("卖家联系电话 :"+msg);
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
        		// ACTION_CALL dials at once rather than opening the dialer screen, and it needs
        		// the CALL_PHONE permission.
        		Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+msg));
        		startActivity(intent);
        	}
        }).setNegativeButton("取消",null).show();
    }
	/**
	 * New groups start collapsed, so expanding every group after each refresh keeps goods rows
	 * visible. The trailing footer group has no children.
	 */
	protected void updateAdapter() {
		myAdapter.notifyDataSetChanged();
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}
	
	//填写退货理由
	protected void exitTwo(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(msg);
		View bodyView=LayoutInflater.from(getActivity()).inflate(R.layout.dialog_two, null);
		// lay_bb is made visible here so the reason input shows in this dialog.
		View view = bodyView.findViewById(R.id.lay_bb);
		view.setVisibility(View.VISIBLE);
		final EditText editMoney= (EditText) bodyView.findViewById(R.id.exit_je);
		builder.setView(bodyView);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A reason that is blank after trimming only gets a toast; the dialog closes on
				// either button.
				String trim = editMoney.getText().toString().trim();
				if (trim.length() == 0) {
					mAppUtils.showToast(getActivity(), "退货理由不能为空");
				}
			}
		}).setNegativeButton("取消",null).show();
	}
	/**
	 * Fetches shipping details for one order and opens the tracking screen with them.
	 */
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
						// The order id travels in the phone field and the shop id in the type
						// field.
						req.setPhone(shopInfo.getOrderId());
						req.setType(shopInfo.getShopId());
						Log.e("getWulData", req.toString());
						object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp,
								req.divOrder());
					} catch (Exception e) {}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					if (getActivity() == null) return;
					exitDialog();
					if (result == null) {
						mAppUtils.showToast(getActivity(), "该物流信息不存在");
					} else {
						try {
							if ("00".equals(result.getString("msgcode"))) {
								// The reply's result object supplies expresstype and express,
								// which are stored on shopInfo before it goes to the next screen.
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
	protected void enterWul(ShopData shopInfo) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		// ActActivity receives which set to 12 and the order under the shopData extra.
		intent.putExtra("which", 12);
		intent.putExtra("shopData", shopInfo);
		startActivity(intent);
	}
	public void sendPhoneMessage(String m) {
		// Opens an SMS composer addressed to m through the smsto scheme.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + m));
		startActivity(intent);
	}
	protected void exitDialog() {
		// Dismissing a dialog that is not showing does nothing, so callers close it on every path
		// without checking.
		if (mDialog != null) mDialog.dismiss();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		myAdapter = null;
		mListScroll = null;
		mListView.setAdapter(myAdapter);
		mListView.setOnScrollListener(mListScroll);
		shopList.clear();
		isShoped.clear();
	}
	
	class ListScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Scrolling loads anything only when page is 2; other values leave the list as
			// updateData filled it.
			if (page == 2 ) {
				// An empty list means nothing is shown yet, so page one is requested as a first
				// load, with the dialog.
				if (shopList.size() == 0) {
					nextPage = 1;
					if (isHasOrder && finish) {
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						} else {
							finish = false;
							loadData("01",0,nextPage,false);
						}
					}
				} else {
					// The last row is on screen when first plus visible equals total, for example
					// rows 10 to 19 of 20.
					if (firstVisibleItem + visibleItemCount == totalItemCount) {
						if (isHasOrder && finish) {
							if (!mAppUtils.isNetworkConnected(getActivity())) {
								mAppUtils.showToast(getActivity(), R.string.bad_network);
							} else {
								// finish stays false until the handler or noOrders reopens it, so
								// further scroll callbacks send nothing meanwhile.
								finish = false;
								loadData("01",1,nextPage, false);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Group g holds the goods of shop g as its children. Group view g > 0 shows the totals and
	 * buttons of shop g - 1 and the name of shop g. A single extra trailing group carries only the
	 * load footer. For example, 2 shops give 3 groups.
	 */
	class ExpandAdapter extends BaseExpandableListAdapter {
		/**
		 * Footer mode set by updateFoot: 0 shows the loading text, 1 hides it, 2 shows the no-more
		 * text, and 3 is invisible but keeps its space. The start value -1 matches no case, so the
		 * footer stays gone.
		 */
		private int which = -1;
		@Override
		public int getGroupCount() {
			// An empty list gives zero groups, so no footer shows; otherwise there is one group
			// per shop plus the footer group.
			int count = 0;
			if (shopList != null && shopList.size() > 0) {
				count = shopList.size() + 1;
			}
			return count;
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			// The footer group has no children.
			return groupPosition < shopList.size() ? getGroup(groupPosition)
					.getGoodsList().size() : 0;
		}
		@Override
		public ShopData getGroup(int groupPosition) {
			return groupPosition < shopList.size() ? shopList.get(groupPosition) : null;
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
		/**
		 * Views are recycled, so every visibility is reset before the branch for this position
		 * sets its own.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder view;
			if (convertView == null) {
				view = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ad,null);
				view.view = convertView.findViewById(R.id.lay_ee);
				view.view1 = convertView.findViewById(R.id.bb_null);
				view.view2 = convertView.findViewById(R.id.lay_aa);
				view.foot = convertView.findViewById(R.id.lay_sroll);
				view.foot1 = convertView.findViewById(R.id.scoll_aa);
				view.spLoad = (TextView) convertView.findViewById(R.id.setload);
				view.dpName = (TextView) convertView.findViewById(R.id.title);
				view.stateDd = (TextView) convertView.findViewById(R.id.order);
				view.spAll = (TextView) convertView.findViewById(R.id.count);
				view.spDiv = (TextView) convertView.findViewById(R.id.area);
				view.spSum = (TextView) convertView.findViewById(R.id.money);
				view.tripSp = (TextView) convertView.findViewById(R.id.point);
				view.saySp = (TextView) convertView.findViewById(R.id.asset);
				view.paySp = (TextView) convertView.findViewById(R.id.pay);
				view.canceSp = (TextView) convertView.findViewById(R.id.cancel);
				view.frendSp = (TextView) convertView.findViewById(R.id.repay);
				view.view1.setOnClickListener(null);
				convertView.setTag(view);
			} else {
				view = (ViewHolder) convertView.getTag();
			}
			view.view.setVisibility(View.GONE);
			view.foot.setVisibility(View.GONE);
			view.spDiv.setVisibility(View.GONE);
			view.view1.setVisibility(View.VISIBLE);
			view.view2.setVisibility(View.VISIBLE);
			view.stateDd.setVisibility(View.VISIBLE);
			ShopData mShop = null;
			// Group 0 has no previous shop, so it shows only the name and status of shop 0; later
			// groups first close shop g - 1.
			if (groupPosition == 0) {
				mShop = getGroup(groupPosition);
				setOneData(view,getGroup(groupPosition),groupPosition);
			} else {
				view.view.setVisibility(View.VISIBLE);
				mShop = getGroup(groupPosition-1);
				setOneData(view,getGroup(groupPosition-1),groupPosition);
			}
			final ShopData shopMe = mShop;
			// The footer group has no next shop, so its header click falls back to the last shop.
			final ShopData headShop = groupPosition < shopList.size() ? getGroup(groupPosition) : mShop;
			view.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					enterOrderDetail(shopMe);
				}
			});
			view.view2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					enterOrderDetail(headShop);
				}
			});
			return convertView;
		}
		/**
		 * pos is the group position, and mShop is the shop whose totals are shown (shop pos - 1
		 * when pos > 0).
		 */
		private void setOneData(ViewHolder view, final ShopData mShop, int pos) {
			Drawable nav_up =getResources().getDrawable(R.drawable.home_arrow);
	        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
	        view.dpName.setCompoundDrawables(null, null, nav_up, null);
	        if (objectId == 1) {
	        	view.dpName.setText(saveShop.getShopName()+"  ");
	        	view.stateDd.setText("等待买家收货");
			} else {
				// In the footer group pos equals the list size, so the name falls back to mShop.
				view.dpName.setText((pos < shopList.size() ? getGroup(pos) : mShop).getShopName()+"  ");
				view.stateDd.setText("卖家已发货");
			}
			if (pos > 0) {
				// adaDiv is shown as the shipping part and is also passed into the total.
				// getPricePoint then formats the two displayed amounts from that total.
				String adaDiv = mDataUtils.getOrderDiv(mShop.getGoodsList());
				String money = mDataUtils.getListPrice(mShop.getGoodsList(),adaDiv,format);
				if (objectId == 1) {
					view.spAll.setText("共"+mDataUtils.getListNum(mShop.getGoodsList())+"件商品");
		        } else {
		        	// payStatus 5 shows the extra spDiv view and the added label.
		        	if (mShop.getPayStatus().equals("5")) {
			        	view.spDiv.setVisibility(View.VISIBLE);
						view.spAll.setText("共"+mDataUtils.getListNum(mShop.getGoodsList())+"件商品, 充值赠品");
		        	} else {
		        		view.spAll.setText("共"+mDataUtils.getListNum(mShop.getGoodsList())+"件商品");
		        	}
				}
				view.spSum.setText(mDataUtils.getPricePoint(false, money));
				view.tripSp.setText(mDataUtils.getPricePoint(true,money)+" (含运费￥"+adaDiv+")");
				view.saySp.setVisibility(View.VISIBLE);
				view.paySp.setVisibility(View.GONE);
				if (objectId == 1) {
					view.frendSp.setVisibility(View.GONE);
					view.saySp.setText("提醒收货");
					view.canceSp.setText("联系买家");
				} else {
					view.frendSp.setVisibility(View.VISIBLE);
					view.saySp.setText("确认收货");
					view.canceSp.setText("全部退货");
					view.frendSp.setText("查看物流");
				}
				view.saySp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The action runs only when objectId is 2.
						if (objectId == 2) alertHave(mShop);
					}
				});
				view.canceSp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callPhone(mShop);
					}
				});
				view.frendSp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getWulData(mShop);
					}
				});
				// In the footer group the shop header rows are hidden, leaving lay_ee with the
				// last shop's totals plus the footer.
				if (pos == shopList.size()) {
					view.view1.setVisibility(View.GONE);
					view.view2.setVisibility(View.GONE);
					switch (which) {
						case 0:
							view.foot.setVisibility(View.VISIBLE);
							view.foot1.setVisibility(View.VISIBLE);
							view.spLoad.setText("加载中...");
							break;
						case 1:
							view.foot.setVisibility(View.GONE);
							break;
						case 2:
							view.foot.setVisibility(View.VISIBLE);
							view.foot1.setVisibility(View.GONE);
							view.spLoad.setText("没有订单了");
							break;
						case 3:
							view.foot.setVisibility(View.INVISIBLE);
							break;
					}
				}
			}
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder view;
			if (convertView == null) {
				view = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ae,null);
				view.view = convertView.findViewById(R.id.lay_aa);
				view.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
				view.spAll = (TextView) convertView.findViewById(R.id.title);
				view.spSum = (TextView) convertView.findViewById(R.id.price);
				view.tripSp = (TextView) convertView.findViewById(R.id.money);
				view.saySp = (TextView) convertView.findViewById(R.id.stock);
				convertView.setTag(view);
			} else {
				view = (ViewHolder) convertView.getTag();
			}
			final int groupPos = groupPosition;
			// getChildrenCount already gives the footer group no children, and this guard also
			// skips positions past the shops.
			if (groupPos < shopList.size()) {
				view.view.setVisibility(View.VISIBLE);
				List<GoodsInfo> list = getGroup(groupPos).getGoodsList();
				GoodsInfo mGoods = list.get(childPosition);
				// The image URL is the server address from mConst followed by getPath of the goods
				// URL with index 0.
				String imageUrl = mConst.getIp()+mDataUtils.getPath(mGoods.getGoodsUrl(), 0);
				view.logo.setImageURI(Uri.parse(imageUrl));
				view.spAll.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
				view.spSum.setText("￥"+mGoods.getPromot());
				view.tripSp.setText("￥"+mGoods.getPrice());
				// OR-ing the flag leaves it set across rebinds of a recycled row.
				view.tripSp.getPaint().setFlags(view.tripSp.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				view.saySp.setText("x"+mGoods.getStock());
				view.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						enterOrderDetail(shopList.get(groupPos));
					}
				});
			}
			return convertView;
		}
		/**
		 * For objectId 2 this opens the return choices with the seller contact. Otherwise it texts
		 * the second comma-separated part of the mobile field, so A,B sends to B, and a value
		 * without a comma gets an error toast.
		 */
		protected void callPhone(final ShopData shopInfo) {
			if (objectId == 2) {
				exitMoney(shopInfo.getSaler());
			} else {
				if (shopInfo.getMobile().indexOf(",") != -1) {
					String[] split = shopInfo.getMobile().split(",", -1);
					sendPhoneMessage(split[1]);
				} else {
					mAppUtils.showToast(getActivity(), "买家电话有误");
				}
			}
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		protected void enterOrderDetail(ShopData mShop) {
			Intent intent = new Intent(getActivity(), AetActivity.class);
			// AetActivity receives objectId along with the order.
			intent.putExtra("object", objectId);
			intent.putExtra("shopData", mShop);
			startActivity(intent);
		}
		protected void updateFoot(int which) {
			// Only stores the mode; a later updateAdapter call is what redraws the footer.
			this.which = which;
		}
	}
	
	class ViewHolder{
		View foot,foot1,view,view1,view2;
		TextView spLoad,spSum,paySp,tripSp,dpName,stateDd,canceSp,frendSp,saySp,spAll,spDiv;
		SimpleDraweeView logo;
	}
}
