/*
 * Shows one shop order's details and handles what a user can do with it: pay, ship, send a
 * shipping reminder, confirm receipt, ask for a refund or return, or cancel. The host activity
 * passes in helpers through the constructor and must call setData before the view is created.
 * initView takes the order from the activity intent or, failing that, fetches it by orderId and
 * passes it to initData through handler message 1. initData picks button labels and keyMap flags
 * from objectId, status and fhState, then binds ExpandAdapter. Each network action runs in an
 * AsyncTask that shows the shared progress dialog, calls the service and closes the dialog through
 * exitDialog in onPostExecute.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.entity.ShopOrder;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "UseSparseArrays", "ShowToast" })
public class BuyOrderFragment extends Fragment {
	// Chooses the role-specific branch across the whole fragment: 2 gives the "contact seller"
	// side, and any other value gives the "contact buyer" side.
	private int objectId;
	private YstxApplication ystxApplication;
	private AppUtils mAppUtils;
	private AetActivity activity;
	private DataUtils mDataUtils;
	private Const mConst;
	private View layout, mainView;
	private TextView mPayFrend, mSayGoods,mCancel, mPayGoods;
	private ExpandAdapter myAdapter;
	private ExpandableListView mListView;
	private ShopData mShop;
	private YstxHttpClientHelper mYstxHttp;
	private ReceiveInfo receiveInfo;
	private ReceiveDb receiveDb;
	private YstxService ystxService;
	private JsonUtils mJsonUtils;
	private SpUtil spUtil;
	private List<ReceiveInfo> receiveList;
	private CustomProgressDialog mDialog;
	// Holds two flags read by ExpandAdapter.posOne. Key 0 turns on the shop header once it is not
	// -1. Key 1 is -1 when no address is shown, 0 to show the shipper's address, and 1 to show the
	// receiver's address.
	private Map<Integer, Integer> keyMap;
	// phone is the account identifier sent as the user in every request. orderId comes from
	// setData and is null when the order arrived through the intent, which the success handlers
	// check.
	private String orderId, phone;
	private DecimalFormat format;
	// Option labels for the refund/return chooser, loaded from mDataUtils on first use and kept
	// for later dialogs.
	private String[] moneys;
	// Index of the option chosen in the exitMoney dialog. It is reset to 0 on each opening so it
	// matches the preselected first item.
	private int whichOne;
	// Parallel arrays of courier names and ids. The same index is used in both, so they must stay
	// the same length and order.
	private String[] wuls, wulIds;
	// Input field of the most recently opened courier-number dialog. sendGoods reads it after the
	// dialog closes, so it always refers to the last dialog built.
	private EditText editId;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (mAppUtils.isNetworkConnected(getActivity())) {
					deleteOrder(mShop.getOrderId(), false);
					ystxApplication.exitMain(0);			
				} else {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				}
				break;
			case 1:
				mShop = (ShopData) msg.obj;
				Log.e("ShopData", mShop.toString());
				initData();
				break;
			case 0:
				// The order id still held by mShop is deleted on the server before being replaced
				// by the id returned from the payment call. Passing false keeps the delete quiet:
				// it shows no dialog and logs its result instead of toasting it.
				deleteOrder(mShop.getOrderId(), false);
				spUtil.setLoginNum(2);
				String orderId = (String) msg.obj;
				mShop.setOrderId(orderId);
				// updateData(1, null) sets the adapter's mode to 1 and redraws. From then on the
				// summary group shows only the new order number.
				myAdapter.updateData(1, null);
				activity.alertLayout(this, mShop, "");	
				break;
			default:
				break;
			}
		}

	};
	// Stays true when the order came from the intent. It becomes false when the order had to be
	// fetched, and then sendNativePost takes the cart id from shopData.getGoodsId() instead of
	// joining each item's goods id.
	private boolean isHas = true;
	// Order total formatted by format. sendNativePost fills it before askOrderRequest, which sends
	// it as the amount.
	private String sum = "";

	// The platform recreates fragments through this public no-argument constructor.
	public BuyOrderFragment() {
		super();
	}

	// Takes every helper the fragment calls. setData must also run before onCreateView, because
	// initView reads orderId while initData and the adapter read objectId and format.
	public BuyOrderFragment(AetActivity activity, AppUtils mAppUtils,
			YstxHttpClientHelper mYstxHttp, DataUtils mDataUtils, Const mConst,
			JsonUtils mJsonUtils, SpUtil spUtil, YstxApplication ystxApplication,
			YstxService ystxService, CustomProgressDialog mDialog) {
		super();
		this.activity = activity;
		this.mAppUtils = mAppUtils;
		this.mYstxHttp = mYstxHttp;
		this.mDataUtils = mDataUtils;
		this.mConst = mConst;
		this.mJsonUtils = mJsonUtils;
		this.spUtil = spUtil;
		this.ystxApplication = ystxApplication;
		this.ystxService = ystxService;
		this.mDialog = mDialog;
	}

	public void setData(int objectId, String orderId, DecimalFormat format) {
		this.objectId = objectId;
		this.orderId = orderId;
		this.format = format;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.bin_order, container, false);
		initView();
		return layout;
	}

	private void initView() {
		keyMap = new HashMap<Integer, Integer>();
		// Both keyMap flags start at -1, so header and address text stay unset until initData has
		// an order to show.
		for (int i = 0; i < 2; i++) {
			keyMap.put(i, -1);
		}
		// With no stored password the account is identified by its open id, otherwise by its
		// username.
		if ("".equals(spUtil.getPassword())) {
			phone = spUtil.getOpenId();
		} else {
			phone = spUtil.getUsername();
		}
		mainView = layout.findViewById(R.id.lay_aa);
		mPayFrend = (TextView) layout.findViewById(R.id.repay);
		mSayGoods = (TextView) layout.findViewById(R.id.asset);
		mPayGoods = (TextView) layout.findViewById(R.id.pay);
		mCancel = (TextView) layout.findViewById(R.id.cancel);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);	
		// The hosting activity's intent must carry extras, because getExtras() is dereferenced
		// directly. Either extra may be absent, which leaves the field null.
		mShop = (ShopData) getActivity().getIntent().getExtras().get("shopData");
		receiveInfo = (ReceiveInfo) getActivity().getIntent().getExtras().get("receiveInfo");
		// Without an order in the intent, nothing is drawn yet. getShopInfo loads it and initData
		// runs later from handler message 1. Without a network the screen stays hidden, because
		// only initData makes mainView visible.
		if (mShop == null) {
			isHas = false;
			if (mAppUtils.isNetworkConnected(getActivity())) {
				getShopInfo(orderId);				
			} else {
				mAppUtils.showToast(getActivity(), R.string.bad_network);		
			}
		} else {
			initData();
		}
	}

	private void initData() {
		mainView.setVisibility(View.VISIBLE);
		Log.e("ShopData", mShop.toString());
		myAdapter = new ExpandAdapter();
		// The objectId 2 branch sets buyer-side labels. With status "00", fhState "0" shows "提醒发货"
		// (remind to ship) and "全部退款" (full refund). fhState "1" adds "确认收货" (confirm receipt),
		// "全部退货" (return all) and "查看物流" (view shipping). fhState "2" offers "追加评价" (add a
		// review).
		if (objectId == 2) {
			if (mShop.getStatus().equals("00")) {
				if (mShop.getFhState().equals("0")) {
					mSayGoods.setVisibility(View.VISIBLE);
					mPayGoods.setVisibility(View.GONE);
					mSayGoods.setText("提醒发货");
					mCancel.setText("全部退款");
				} else if (mShop.getFhState().equals("1")) {
					mSayGoods.setVisibility(View.VISIBLE);
					mPayGoods.setVisibility(View.GONE);
					mPayFrend.setVisibility(View.VISIBLE);
					mSayGoods.setText("确认收货");
					mCancel.setText("全部退货");
					mPayFrend.setText("查看物流");
				} else if (mShop.getFhState().equals("2")) {
					mSayGoods.setVisibility(View.VISIBLE);
					mPayGoods.setVisibility(View.GONE);
					mCancel.setVisibility(View.GONE);
					mSayGoods.setText("追加评价");
				}
			}
			keyMap.put(0, 0);
			// For fhState "1" or "2" a non-null shipper address selects mode 0 (shipper).
			// Otherwise a non-null receiver address selects mode 1. A missing address leaves the
			// flag at -1, which hides the address text.
			if (mShop.getFhState().equals("1") || mShop.getFhState().equals("2")) {
				if (mShop.getFhAddress() != null) {
					keyMap.put(1, 0);
				}
			} else {
				if (mShop.getShAddress() != null) {
					keyMap.put(1, 1);
				}
			}
		} else {
			// The other role matches status "98" first and fhState only after it. So an order with
			// status "98" always gets the "提醒付款" (remind to pay) label, whatever its fhState is.
			if (mShop.getStatus().equals("98")) {
				mSayGoods.setVisibility(View.VISIBLE);
				mPayGoods.setVisibility(View.GONE);
				mCancel.setVisibility(View.GONE);
				mSayGoods.setText("提醒付款");
			} else if (mShop.getFhState().equals("0")) {
				mCancel.setVisibility(View.GONE);
				mPayGoods.setText("发货");
			} else if (mShop.getFhState().equals("1")) {
				mSayGoods.setVisibility(View.VISIBLE);
				mPayGoods.setVisibility(View.GONE);
				mCancel.setVisibility(View.GONE);
				mSayGoods.setText("提醒发货");
			} else {
				mSayGoods.setVisibility(View.VISIBLE);
				mPayGoods.setVisibility(View.GONE);
				mCancel.setVisibility(View.GONE);
				mSayGoods.setText("查看评价");
			}
			keyMap.put(0, 0);
			if (mShop.getShAddress() != null) {
				keyMap.put(1, 1);
			}				
		}
		// The goods list is given to the adapter before it is attached, so no change notice is
		// needed. Every group is then expanded, so the goods children show without a tap.
		myAdapter.updateData(0, mShop.getGoodsList());
		mListView.setAdapter(myAdapter);
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
		mSayGoods.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setEnterAct();
			}
		});
		mPayGoods.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				payBtn();
			}
		});
		mCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancelBtn();
			}
		});
		mPayFrend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The "查看物流" button only does something for objectId 2 with fhState "1", which is
				// the only state where initData makes it visible.
				if (objectId == 2) {
					if (mShop.getFhState().equals("1")) {
						if (mAppUtils.isNetworkConnected(getActivity())) {
							getWulData(mShop);
						} else {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						}
					}
				}
			}
		});
	}

	// For objectId 2 this starts payment and first needs a delivery address. It uses receiveInfo
	// if set, or else the local entry with id "0". If no local entries exist it fetches them from
	// the server. The other role opens a courier chooser that leads to setCourierNumber.
	protected void payBtn() {
		if (objectId == 2) {
			if (mAppUtils.isNetworkConnected(getActivity())) {
				if (receiveInfo == null) {
					// receiveList is loaded only when receiveDb is first created. Later calls
					// reuse the list that readQuest filled.
					if (receiveDb == null) {
						receiveDb = new ReceiveDb(getActivity());
						receiveList = receiveDb.getReceive();
					}
					if (receiveList.size() == 0) {
						readQuest();
					} else {
						receiveInfo = receiveDb.selectInfo("0");
						sendNativePost(mShop);
					}
				} else {
					sendNativePost(mShop);					
				}
			} else {
				mAppUtils.showToast(getActivity(), R.string.bad_network);
			}
		} else {
			if (wuls == null) {
				wuls = mDataUtils.getWuls();
				wulIds = mDataUtils.getWulIds();
			}
			// Each item index picks the same position in wuls and wulIds.
			new AlertDialog.Builder(getActivity())
			.setTitle("选择物流")
			.setItems(wuls, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					setCourierNumber(wuls[which], wulIds[which], mShop);
				}
			}).show();
		}
	}

	// Only objectId 2 can cancel. Status "98" offers deleting the order. Otherwise exitMoney opens
	// a refund dialog when fhState is not "1", and a return dialog when it is.
	protected void cancelBtn() {
		if (objectId == 2) {
			if (mShop.getStatus().equals("98")) {
				alertDelete(mShop);
			} else {
				if (mShop.getFhState().equals("1")) {
					exitMoney(mShop.getSaler(), 1);
				} else {
					exitMoney(mShop.getSaler(), 0);
				}
			}
		}
	}

	// Runs the main button's action. For objectId 2 with status "00": fhState "0" sends a shipping
	// reminder, "1" asks to confirm receipt, and other states open ActActivity screen 13 with the
	// order. For the other role only fhState "2" opens screen 14.
	protected void setEnterAct() {
		if (objectId == 2) {
			if (mShop.getStatus().equals("00")) {
				if (mShop.getFhState().equals("0")) {
					if (mAppUtils.isNetworkConnected(getActivity())) {
						String cartId = "";
						// Each item's goods id goes through getIdData and is appended. The joined
						// string then goes through getDataed once, and the result is sent as
						// goodsid.
						for (int i = 0; i < mShop.getGoodsList().size(); i++) {
							GoodsInfo goods = mShop.getGoodsList().get(i);
							cartId += mDataUtils.getIdData(goods.getGoodsId());		
						}
						cartId = mDataUtils.getDataed(cartId);
						submitSys(cartId, mShop);
					} else {
						mAppUtils.showToast(getActivity(), R.string.bad_network);								
					}
				} else if (mShop.getFhState().equals("1")){
					alertHave();
				} else {
					Intent intent = new Intent(getActivity(), ActActivity.class);
					intent.putExtra("which", 13);
					intent.putExtra("key", 1);
					intent.putExtra("object", objectId);
					intent.putExtra("shopData", mShop);
					startActivity(intent);					
				}
			}
		} else {
			if (mShop.getFhState().equals("2")) {
				Intent intent = new Intent(getActivity(), ActActivity.class);
				intent.putExtra("which", 14);
				intent.putExtra("key", 1);
				intent.putExtra("shopData", mShop);
				startActivity(intent);
			}
		}
	}

	// POSTs the order id to the orderdetail action. On msgcode "00" the "result" object is loaded
	// into a new ShopData and sent as handler message 1. Any other msgcode shows the server's
	// "result" text.
	private void getShopInfo(final String orderId) {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("orderid", orderId);
					Log.e("paramsMap", "" + paramsMap.toString());
					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp()+"?m=index&a=orderdetail",
							paramsMap, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							ShopData shopData = new ShopData();
							shopData.setOrderSc(result.getJSONObject("result"));							
							Message msg = new Message();
							msg.what = 1;
							msg.obj = shopData;
							handler.sendMessage(msg);
						} else {
							mAppUtils.showToast(getActivity(), result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception44");
					}
				}
			}
		}.execute();
	}

	// Builds a dialog with the order number and an input for the courier tracking number.
	// Confirming passes the chosen courier id to sendGoods. The dialog cannot be cancelled by
	// tapping outside.
	public void setCourierNumber(String wulName, final String wulId,
			final ShopData shopData) {
		Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(wulName);
		View bodyView = getActivity().getLayoutInflater().inflate(R.layout.dialog_one, null);
		View view = bodyView.findViewById(R.id.lay_aa);
		view.setVisibility(View.VISIBLE);
		TextView orderId = (TextView) bodyView.findViewById(R.id.wl_orderid);
		editId = (EditText) bodyView.findViewById(R.id.wl_editid);
		orderId.setText(shopData.getOrderId());
		builder.setView(bodyView);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						sendGoods(shopData, wulId);
					}
				}).setNegativeButton("取消", null).show();
	}

	// Checks the network first, then rejects a tracking number that is blank after trimming,
	// before anything is sent.
	protected void sendGoods(ShopData shopData, String wulId) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			String sendGoodId = editId.getText().toString().trim();
			if (sendGoodId.length() == 0) {
				mAppUtils.showToast(getActivity(), "请输入发货单号");
			} else {
				setGood(shopData, sendGoodId, wulId);
			}
		}
	}

	// POSTs the order id, shop id, goods ids (from getWulGoodsId), tracking number and courier id
	// to deliver_goods. On "00" it shows a long toast, sets login counter 2 and leaves through
	// exitMain(1).
	private void setGood(final ShopData shopData, final String sendGoodId,
			final String wulId) {
		final String goodsId = mDataUtils.getWulGoodsId(shopData.getGoodsList());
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
					Log.e("data", "" + data.toString());
					object = ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp()
									+ "?m=Index&a=deliver_goods", data,
							"UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), "发货失败,重新操作");
				} else {
					try {
						if ("00".equals(result.getString("msgcode"))) {
							Toast.makeText(getActivity(), "发货成功", Toast.LENGTH_LONG)
									.show();
							spUtil.setLoginNum(2);
							ystxApplication.exitMain(1);
						} else {
							mAppUtils.showToast(getActivity(),
									result.getString("result"));
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception11");
					}
				}
			}
		}.execute();
	}

	// Builds the parallel per-item fields of the payment request from shopData. For each item,
	// seller, shop, promotional price, quantity, a status of "0" and, when set, band id and phone
	// are each passed through getIdData and appended. Each string then goes through getDataed
	// once.
	protected void sendNativePost(ShopData shopData) {
		mShop = shopData;
		String saler = "", shopId = "", cartId = "", price = "", buyNum = "", goodsSta = "", bandId = "", bandPhone = "";
		double douSum = 0;
		// The total is the sum of quantity × promotional price. For example, items priced
		// "12.5"×"2" and "3"×"1" give 25 + 3 = 28, which format then renders. A price or quantity
		// that isn't numeric throws here, before any request is made.
		for (int i = 0; i < shopData.getGoodsList().size(); i++) {
			GoodsInfo goods = shopData.getGoodsList().get(i);					
			double douPrice = Double.parseDouble(goods.getPromot());
			douSum += Integer.parseInt(goods.getStock()) * douPrice;
			// Seller and shop id are appended once per item, so every field carries one entry for
			// each item.
			saler += mDataUtils.getIdData(shopData.getSaler());
			shopId += mDataUtils.getIdData(shopData.getShopId());
			price += mDataUtils.getIdData(goods.getPromot());
			if (isHas) {
				cartId += mDataUtils.getIdData(goods.getGoodsId());
			}
			buyNum += mDataUtils.getIdData(goods.getStock());
			goodsSta += mDataUtils.getIdData("0");
			// An item contributes band data only when both its band id and band phone are
			// non-empty.
			if (!"".equals(goods.getBandId())
					&& !"".equals(goods.getBandPhone())) {
				bandId += mDataUtils.getIdData(goods.getBandId());
				bandPhone += mDataUtils.getIdData(goods.getBandPhone());
			}
		}
		sum = format.format(douSum);
		saler = mDataUtils.getDataed(saler);
		shopId = mDataUtils.getDataed(shopId);
		if (isHas) {
			cartId = mDataUtils.getDataed(cartId);
		} else {
			cartId = shopData.getGoodsId();			
		}
		price = mDataUtils.getDataed(price);
		buyNum = mDataUtils.getDataed(buyNum);
		goodsSta = mDataUtils.getDataed(goodsSta);
		// Band fields are finalized only when both joined strings are non-empty. Otherwise they
		// are sent as they are.
		if (!"".equals(bandId) && !"".equals(bandPhone)) {
			bandId = mDataUtils.getDataed(bandId);
			bandPhone = mDataUtils.getDataed(bandPhone);
		}
		askOrderRequest(saler, shopId, cartId, price, buyNum, goodsSta, bandId, bandPhone);
	}

	// Sends the payment order. The buyer is phone, the amount is sum, and address and contact come
	// from receiveInfo. Pay type "12" goes through doNativeRequest and expects msgCode "000" with
	// the new id in "result". Any other pay type goes through getJSONObject and expects msgcode
	// "00" with the id in "orderid".
	private void askOrderRequest(final String saler, final String shopId,
			final String goodId, final String price, final String buyNum,
			final String goodsSta, final String bandId, final String bandPhone) {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					ShopOrder req = new ShopOrder();
					req.setBuyer(phone);
					req.setSaler(saler);
					req.setType(mShop.getPayType());
					req.setMoney(sum);
					// A null receiveInfo throws here. The catch below turns that into a null
					// result, which shows the "payment failed" toast.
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
					if ("12".equals(mShop.getPayType())) {
						object = ystxService.doNativeRequest(mAppUtils, mConst,
								mYstxHttp, req.scWxString(mAppUtils, mConst));												
					} else {
						object = ystxService.getJSONObject(mAppUtils, mConst,
								mYstxHttp, req.scZfbString(mAppUtils, mConst));	
					}
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), "付款失败，重新付款");
				} else {
					try {
						// The two pay types use different success keys and codes, so the check
						// must follow the same pay-type branch used for the request. Both branches
						// send the new order id as handler message 0.
						if ("12".equals(mShop.getPayType())) {
							if (result.getString("msgCode").equals("000")) {
								Message msg = new Message();
								msg.what = 0;
								msg.obj = result.getString("result");
								handler.sendMessage(msg);
							} else {
								mAppUtils.showToast(getActivity(),
										result.getString("result"));
							}
						} else {
							if (result.getString("msgcode").equals("00")) {
								Message msg = new Message();
								msg.what = 0;
								msg.obj = result.getString("orderid");
								handler.sendMessage(msg);
							} else {
								mAppUtils.showToast(getActivity(),
										result.getString("result"));
							}
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception651");
					}
				}
			}
		}.execute();
	}

	// POSTs a fixed "please ship soon" message for the order to goodsadvice. Whatever msgcode
	// comes back, the server's "result" text is shown.
	protected void submitSys(final String goodsId, final ShopData shopMain) {
		Log.e("submitSys", shopMain.toString());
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
							mConst.getDataIp()+"?m=index&a=goodsadvice",
							paramsMap, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), "提醒失败,重新操作");
				} else {
					try {
						mAppUtils.showToast(getActivity(), result.getString("result"));
					} catch (Exception e) {
						Log.e("httpPost", "Exception1321");
					}
				}
			}
		}.execute();
	}

	// Asks the user to confirm that the goods arrived. Only "确定" (OK) goes on, and only with a
	// network, to haveGoods.
	protected void alertHave() {
		Builder builder = new Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("是否已收到货?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mAppUtils.isNetworkConnected(getActivity())) {
							haveGoods();
						} else {
							mAppUtils.showToast(getActivity(),
									R.string.bad_network);
						}
					}
				});
		builder.create().show();
	}

	// Marks the order as received. The DataResp fields carry different data: type holds the order
	// id, startTime the shop id and endTime the first item's goods id, so the goods list must not
	// be empty.
	private void haveGoods() {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(phone);
					req.setType(mShop.getOrderId());
					req.setStartTime(mShop.getShopId());
					req.setEndTime(mShop.getGoodsList().get(0).getGoodsId());
					Log.e("haveGoods", req.toString());
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, req.fahuoOrder(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), "该订单不存在");
				} else {
					try {
						if ("00".equals(result.getString("msgcode"))) {
							mAppUtils.showToast(getActivity(), "提交成功,赶紧去评价哦...");
							// Login counter 2 is set only when the order came through the intent,
							// that is, when setData gave no orderId.
							if (orderId == null) {
								spUtil.setLoginNum(2);
							}
							ystxApplication.exitMain(0);
						} else {
							mAppUtils.showToast(getActivity(), result.getString("result"));
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception45");
					}
				}
			}
		}.execute();
	}

	// Deletes an order on the server. b is true when the user asked for it: then the progress
	// dialog shows and results are toasted. When false, as from the handler, results are only
	// logged. On a user-requested success, objectId 1 sets counter 2 and leaves with exitMain(1).
	// Other roles leave with exitMain(0).
	protected void deleteOrder(final String ordersId, final boolean b) {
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
					paramsMap.put("id", ordersId);
					Log.e("paramsMap", "" + paramsMap.toString());
					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp()+"?m=index&a=deleteorder", 
							paramsMap, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// This dismisses the shared dialog even when b is false and the dialog was never
				// shown here, so it also closes a dialog still open from another request.
				exitDialog();
				if (result == null) {
					if (b) {
						mAppUtils.showToast(getActivity(), "订单不存在");
					} else {
						Log.e("deleteOrder", "订单不存在");
					}
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							if (b) {
								mAppUtils.showToast(getActivity(), "删除订单成功");
								if (objectId == 1) {
									spUtil.setLoginNum(2);
									ystxApplication.exitMain(1);
								} else {
									if (orderId == null) {
										spUtil.setLoginNum(2);										
									}
									ystxApplication.exitMain(0);
								}
							} else {
								Log.e("deleteOrder", "删除订单成功");
							}
						} else {
							if (b) {
								mAppUtils.showToast(getActivity(), "删除订单失败");
							} else {
								Log.e("deleteOrder", "删除订单失败");
							}
						}
					} catch (Exception e) {
						Log.e("deleteOrder", "deleteOrder");
					}
				}
			}
		}.execute();
	}

	// Looks up shipping info. DataResp's phone field carries the order id and type carries the
	// shop id. On "00" it copies expresstype and express into shopInfo and opens the tracking
	// screen.
	protected void getWulData(final ShopData shopInfo) {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(shopInfo.getOrderId());
					req.setType(shopInfo.getShopId());
					Log.e("getWulData", "" + req.toString());
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, req.divOrder());
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), "该物流信息不存在");
				} else {
					try {
						if ("00".equals(result.getString("msgcode"))) {
							JSONObject json = result.getJSONObject("result");
							shopInfo.setDivType(json.getString("expresstype"));
							shopInfo.setDivCode(json.getString("express"));
							enterWul(shopInfo);
						} else {
							mAppUtils.showToast(getActivity(), result.getString("result"));
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception12");
					}
				}
			}
		}.execute();
	}

	// Opens ActActivity screen 12 with the shop data, including the courier fields copied by
	// getWulData.
	protected void enterWul(ShopData shopInfo) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 12);
		intent.putExtra("key", 1);
		intent.putExtra("shopData", shopInfo);
		startActivity(intent);
	}

	// ACTION_CALL dials directly instead of opening the dialer, so the app needs Android's
	// CALL_PHONE permission at the moment of the tap.
	protected void callPhone(String msg, final String phone) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setCancelable(false)
				.setTitle(getString(R.string.tip))
				.setMessage(msg + phone)
				.setPositiveButton(getString(R.string.common_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(Intent.ACTION_CALL,
										Uri.parse("tel:" + phone));
								startActivity(intent);
							}
						})
				.setNegativeButton(getString(R.string.common_no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		dialog.show();
	}

	protected void alertDelete(final ShopData shopInfo) {
		Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("确认要取消该订单吗?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mAppUtils.isNetworkConnected(getActivity())) {
							deleteOrder(shopInfo.getOrderId(), true);
						} else {
							mAppUtils.showToast(getActivity(),
									R.string.bad_network);
						}
					}
				});
		builder.create().show();
	}

	// Shows a single-choice list of moneys, titled for a refund when payWhich is 0 and for a
	// return otherwise. Option 0 offers calling the seller through exitOne. Any other option opens
	// exitTwo for a written reason, titled with the chosen label.
	protected void exitMoney(final String saler, final int payWhich) {
		whichOne = 0;
		if (moneys == null) {
			moneys = mDataUtils.moneys();
		}
		Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		if (payWhich == 0) {
			builder.setTitle("两种退款方式");
		} else {
			builder.setTitle("两种退货方式");
		}
		builder.setSingleChoiceItems(moneys, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						whichOne = which;
					}
				});
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (whichOne == 0) {
							exitOne(saler);
						} else {
							exitTwo(moneys[whichOne], payWhich);
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	// msg is used both as the shown number and as the number dialed. cancelBtn passes the seller's
	// value as msg.
	protected void exitOne(final String msg) {
		Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle("直接与卖家协商");
		builder.setMessage("卖家联系电话 :" + msg);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + msg));
						startActivity(intent);
					}
				}).setNegativeButton("取消", null).show();
	}

	// Asks for a reason in dialog_two. Blank input only shows a toast, worded by payWhich, and the
	// dialog closes either way. Non-blank input calls submitAdvice.
	protected void exitTwo(String msg, final int payWhich) {
		Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(msg);
		View bodyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_two, null);
		View view = bodyView.findViewById(R.id.lay_bb);
		view.setVisibility(View.VISIBLE);
		final EditText editMoney = (EditText) bodyView
				.findViewById(R.id.exit_je);
		builder.setView(bodyView);	
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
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

	// Fetches this account's addresses with type 3. On "00" mJsonUtils fills receiveList from the
	// "result" array and payment continues through enterAdress. Any other code sends the user to
	// create an address.
	protected void readQuest() {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, "?m=index&a=receive&phone=" + phone
									+ "&type=3");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							mJsonUtils.getReceiveInfo(phone, mAppUtils,
									result.getJSONArray("result"), receiveList);
							enterAdress();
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
	
	// Opens AbtActivity screen 14, where a new address can be entered. Payment does not continue
	// from here.
	protected void createAddress() {
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		intent.putExtra("which", 14);
		startActivity(intent);			
	}

	// Rebuilds the local address table from receiveList. The old default (id "0") is read before
	// everything is deleted. With no old default, ids are the list indexes, so the first entry
	// becomes "0". Otherwise the entry whose merId matches the old default gets "0" and the rest
	// get index+1. For example, old default "B" with list A,B,C gives A "1", B "0", C "3".
	protected void enterAdress() {
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
		receiveDb.delReceive();
		if (mReceive == null) {
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo receiveInfo = receiveList.get(i);
				receiveInfo.setShId(i + "");
				receiveDb.addReceive(receiveInfo, 0);
			}
		} else {
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo receiveInfo = receiveList.get(i);
				// An old default without a merId can't be matched, so the first entry becomes the
				// default instead.
				if (mReceive.getMerId() == null && i == 0) {
					receiveInfo.setShId("0");
				} else {
					if (mReceive.getMerId() != null && mReceive.getMerId().equals(receiveInfo.getMerId())) {
						receiveInfo.setShId("0");
					} else {
						receiveInfo.setShId(i + 1 + "");
					}
				}
				receiveDb.addReceive(receiveInfo, 0);
			}
		}
		// Payment resumes with whichever entry selectDefault returns.
		receiveInfo = receiveDb.selectDefault(receiveList);
		sendNativePost(mShop);
	}
	
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	// objectId 2 texts the seller value. The other role texts the part after the first comma of
	// mobile, read as "name,phone". split with -1 keeps trailing empty parts, so "name," yields an
	// empty number.
	protected void sendMessage(ShopData mShop) {
		if (objectId == 2) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+ mShop.getSaler()));  
			startActivity(intent);		
		} else {
			if (mShop.getMobile().indexOf(",") != -1) {
				String[] split = mShop.getMobile().split(",", -1);				
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+ split[1]));  
				startActivity(intent);							
			} else {
				mAppUtils.showToast(getActivity(), "买家电话有误");
			}
		}
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping pending messages stops handler cases from running on a destroyed fragment.
		// Clearing the adapter lets the list release it.
		handler.removeCallbacksAndMessages(null);
		myAdapter = null;
		mListView.setAdapter(myAdapter);
	}

	// Two fixed groups: group 0 shows the shop, status and address header with the goods as
	// children, and group 1 shows the order summary and has no children. which is -1 until
	// updateData runs.
	class ExpandAdapter extends BaseExpandableListAdapter {
		private List<GoodsInfo> list;
		private int which = -1;

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Only group 0 has children, one per item. Before updateData(0) gives a list, it
			// reports none.
			if (groupPosition < 1 && list != null) {
				return list.size();
			}
			return 0;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.cin_ae, null);
				holder = new ViewHolder();
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.view1 = convertView.findViewById(R.id.lay_bb);
				holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.money = (TextView) convertView.findViewById(R.id.price);
				holder.price = (TextView) convertView.findViewById(R.id.money);
				holder.buyNum = (TextView) convertView.findViewById(R.id.stock);
				holder.cancel = (TextView) convertView.findViewById(R.id.bb_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The refund link on each item shows only for objectId 2 with status "00" and fhState
			// "0", matching the full-refund state set up in initData.
			if (groupPosition < 1) {
				holder.view.setVisibility(View.VISIBLE);
				if (objectId == 2) {
					if (mShop.getStatus().equals("00")) {
						if (mShop.getFhState().equals("0")) {
							holder.view1.setVisibility(View.VISIBLE);
						} else {
							holder.view1.setVisibility(View.GONE);
						}
					} else {
						holder.view1.setVisibility(View.GONE);
					}
				} else {
					holder.view1.setVisibility(View.GONE);
				}
				// holder.money, bound to R.id.price, shows the promotional price. holder.price,
				// bound to R.id.money, shows the regular price struck through.
				GoodsInfo mGoods = list.get(childPosition);
				String imageUrl = mConst.getIp()
						+ mDataUtils.getSubImage(mGoods.getGoodsUrl());
				holder.logo.setImageURI(Uri.parse(imageUrl));
				holder.title.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
				holder.money.setText("￥" + mGoods.getPromot());
				holder.price.setText("￥" + mGoods.getPrice());
				// The strike-through flag is OR-ed into the paint's existing flags, so other flags
				// survive on recycled rows.
				holder.price.getPaint().setFlags(
						holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.buyNum.setText("x" + mGoods.getStock());
				holder.cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						exitMoney(mShop.getSaler(), 0);
					}
				});
			}
			return convertView;
		}

		@Override
		public ShopData getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			return 2;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.bin_bt, null);
				holder = new ViewHolder();
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.view1 = convertView.findViewById(R.id.lay_bb);
				holder.view2 = convertView.findViewById(R.id.send_msg);
				holder.view3 = convertView.findViewById(R.id.call_phone);
				holder.orderZt = (TextView) convertView.findViewById(R.id.is_pay);
				holder.title = (TextView) convertView.findViewById(R.id.sh_ren);
				holder.shName = (TextView) convertView.findViewById(R.id.sh_name);
				holder.shPhone = (TextView) convertView.findViewById(R.id.sh_phone);
				holder.shAddress = (TextView) convertView.findViewById(R.id.sh_address);
				holder.dpName = (TextView) convertView.findViewById(R.id.dp_name);
				holder.tripSp = (TextView) convertView.findViewById(R.id.sp_trip);
				holder.point = (TextView) convertView.findViewById(R.id.sp_point);
				holder.price = (TextView) convertView.findViewById(R.id.sp_price);
				holder.cancel = (TextView) convertView.findViewById(R.id.sp_order);
				holder.buyNum = (TextView) convertView.findViewById(R.id.lianxi);
				holder.money = (TextView) convertView.findViewById(R.id.cre_time);
				holder.payTime = (TextView) convertView.findViewById(R.id.pay_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Recycled group rows may come from either position, so both sections are hidden and
			// the header click is cleared before posOne or posTwo turns on its own part.
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			holder.view.setOnClickListener(null);
			if (groupPosition == 0) {
				posOne(holder);
			} else {
				posTwo(holder);
			}
			return convertView;
		}

		/**
		 * Fills the group 0 header. The shop name and status text need keyMap key 0. Address text
		 * needs key 1: mode 0 shows the shipper, mode 1 shows the receiver, and the other role
		 * always shows the receiver.
		 */
		private void posOne(ViewHolder holder) {
			holder.view.setVisibility(View.VISIBLE);
			if (keyMap.get(0) != -1) {
				Drawable nav_up = getResources().getDrawable(
						R.drawable.home_arrow);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				holder.dpName.setCompoundDrawables(null, null, nav_up, null);
				holder.dpName.setText(mShop.getShopName() + "  ");
				holder.orderZt.setText(mDataUtils.getOrderChange(mShop.getStatus(), mShop.getFhState()));
			}
			if (keyMap.get(1) != -1) {
				if (objectId == 2) {
					if (keyMap.get(1) == 0) {
						holder.title.setText("发货人:");
						// Addresses joined with "_." are split by regex, so the dot is escaped.
						// Indexes 0 and 1 are name and phone, 2 is skipped, and 3–6 are joined
						// into the address, so at least seven parts are needed. For example
						// "a_.b_.c_.d_.e_.f_.g" shows a, b and "defg".
						if (mShop.getFhAddress().indexOf("_.") != -1) {
							String[] split = mShop.getFhAddress().split("_\\.");
							holder.shName.setText(split[0]);
							holder.shPhone.setText(split[1]);
							holder.shAddress.setText("发货地址:" + split[3] + split[4] + split[5] + split[6]);
						} else {
							// Without that separator, name and phone come from mobile instead,
							// split at its first comma. When mobile has no comma, the whole value
							// goes in the name field.
							if (mShop.getMobile().indexOf(",") != -1) {
								String[] split = mShop.getMobile().split(",", -1);
								holder.shName.setText(split[0]);
								holder.shPhone.setText(split[1]);							
							} else {
								holder.shName.setText(mShop.getMobile());
							}
							holder.shAddress.setText("发货地址:" + mShop.getFhAddress());
						}
					} else {
						holder.title.setText("收货人:");
						if (mShop.getMobile().indexOf(",") != -1) {
							String[] split = mShop.getMobile().split(",", -1);
							holder.shName.setText(split[0]);
							holder.shPhone.setText(split[1]);							
						} else {
							holder.shName.setText(mShop.getMobile());
						}
						holder.shAddress.setText("收货地址:" + mShop.getShAddress());
					}
				} else {
					holder.title.setText("收货人:");
					if (mShop.getMobile().indexOf(",") != -1) {
						String[] split = mShop.getMobile().split(",", -1);
						holder.shName.setText(split[0]);
						holder.shPhone.setText(split[1]);							
					} else {
						holder.shName.setText(mShop.getMobile());
					}
					holder.shAddress.setText("收货地址:" + mShop.getShAddress());
				}
			}
		}

		/**
		 * Fills the group 1 summary. Mode 0 shows creation time, totals from getOrderDiv and
		 * getListPrice, the order number, the pay time and the message and call handlers. Mode 1,
		 * set after payment, only refreshes the order number.
		 */
		private void posTwo(final ViewHolder holder) {
			holder.view1.setVisibility(View.VISIBLE);
			if (which == 0) {
				if (keyMap.get(0) != -1) {
					if (objectId == 2) {
						// objectId 2 formats the creation time through getStrTime. The other role
						// shows the raw value.
						holder.money.setText("创建时间: "
								+ mDataUtils.getStrTime(mShop.getCreTime()));
						holder.buyNum.setText("联系卖家");
					} else {
						holder.money
								.setText("创建时间: " + mShop.getCreTime());
						holder.buyNum.setText("联系买家");
					}
					String adaDiv = mDataUtils.getOrderDiv(mShop.getGoodsList());
					String money = mDataUtils.getListPrice(mShop.getGoodsList(), adaDiv, format);
					holder.price.setText(mDataUtils.getPricePoint(false, money));
					holder.point.setText(mDataUtils.getPricePoint(true, money));
					holder.tripSp.setText("￥" + adaDiv);
					holder.cancel.setText("订单编号: " + mShop.getOrderId());
					// The pay time row is hidden when the value is empty or "无" (none).
					if (!"".equals(mShop.getPayTime()) && !"无".equals(mShop.getPayTime())) {
						holder.payTime.setVisibility(View.VISIBLE);							
						holder.payTime.setText("成交时间: " + mDataUtils.getStrTime(mShop.getPayTime()));							
					} else {
						holder.payTime.setVisibility(View.GONE);								
					}
				}
				holder.view2.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						sendMessage(mShop);
					}
				});
				holder.view3.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						setCallPhone();
					}
				});
			} else {
				holder.cancel.setText("订单编号: " + mShop.getOrderId());
			}
		}

		/**
		 * objectId 2 offers to call the seller value. The other role calls the phone part of
		 * mobile, read as "name,phone", and shows a toast when it has no comma.
		 */
		protected void setCallPhone() {
			if (objectId == 2) {
				callPhone("是否拨打卖家联系电话:", mShop.getSaler());		
			} else {
				if (mShop.getMobile().indexOf(",") != -1) {
					String[] split = mShop.getMobile().split(",", -1);
					callPhone("是否拨打买家联系电话:", split[1]);							
				} else {
					mAppUtils.showToast(getActivity(), "买家电话有误");
				}
			}
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		/**
		 * Mode 0 replaces the goods list without a notify, because initData attaches the adapter
		 * right after. Mode 1 only redraws. Either way the mode is stored for posTwo.
		 */
		public void updateData(int which, List<GoodsInfo> list) {
			this.which = which;
			switch (which) {
			case 0:
				this.list = list;
				break;

			case 1:
				notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}
	
    
	// Shared by item rows and group rows. Each layout fills only the fields it uses, so the others
	// stay null for that row type.
	class ViewHolder {
		TextView title, buyNum, cancel, money, price, dpName, orderZt, point;
		View view, view1, view2, view3;
		SimpleDraweeView logo;
		TextView shName, shPhone, shAddress, tripSp, payTime;
	}
}
