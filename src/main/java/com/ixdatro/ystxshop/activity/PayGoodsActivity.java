/*
 * Shows an order-confirmation screen, submits the order to the server and then pays for it by
 * WeChat, Alipay or a wallet password. Order data comes from the launching Intent in one of two
 * modes: several shops' cart goods, or one directly bought item with an editable quantity. An
 * ExpandableListView draws the address header, the shops and goods, and the payment-method
 * chooser, with some UI state kept as strings in valMap. Submitting runs an AsyncTask; on success
 * updateOrder slides in a pay panel, and payResult dispatches on the type field. Payment results
 * come back through the Handler (Alipay), onResume (WeChat) or the wallet response, and lead to an
 * order screen.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.PayResult;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONObject;

/**
 * 提交订单并支付页面
 */
@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class PayGoodsActivity extends FragmentActivity implements OnClickListener {

	// Pay panel views: mFootOne is the container made visible or GONE, mFootTwo is the part
	// animated in and out, and mFootThr and mFootFor are swapped so that either the wallet
	// password layer or the method layer shows.
	private View mFootOne, mFootTwo, mFootThr, mFootFor;

	// Formats money with exactly two decimals, and at least one integer digit, so prices shown as
	// "￥12.50" always have a '.' followed by two digits.
	private DecimalFormat format;
	private EditText mPayEdit;
	private IWXAPI api;
	private TextView mPayPrice, mPaySum, mPayWay;

	private SpUtil spUtil;
	private GoodsInfo mGoods;
	private String shopDiv, orderId, address, sumPrice;
	private ExpandableListView mListView;

	// In direct-buy mode div holds the shipping fee (0 when the goods string is "包邮"), and sum is
	// div plus quantity times unit price.
	private double sum = 0.0;
	private double div = 0.0;
	// buyNum is the starting direct-buy quantity; loginNum saves the SpUtil login number read at
	// start so onResume can restore it.
	private int buyNum = 0, loginNum;
	// Intent extra "key": 0 selects cart mode (shopList from the Intent); any other value selects
	// direct-buy mode (single mGoods).
	private int key;
	// Payment type sent with the order and used by payResult: "12" WeChat, "13" Alipay, "19"
	// wallet. It starts at "12", matching valMap key 1 starting at "1".
	private String newShopId = "", type = "12";
	private List<GoodsInfo> cartList;
	private List<ShopData> shopList;
	private List<ReceiveInfo> receiveList;
	// isWindow is true while the pay panel is up, so Back goes to exitPay. isWx marks a WeChat
	// request whose result onResume must read. isFinish blocks a second wallet query while one is
	// running.
	private boolean isChanged = false, isFinish = true, isAddress = false, isWx = false, isWindow = false;

	// Set once the server says a wallet password exists, so later pay taps open the password layer
	// without querying again.
	private boolean isPwd;
	// True while the wallet password layer is slid in; exitPay then slides it back instead of
	// asking to abandon payment.
	private boolean isYs;
	private Const mConst;
	private ReceiveInfo mReceiveInfo;
	private ReceiveDb receiveDb;
	private CartDb cartDb;
	private AppUtils mAppUtils;
	private Context context;
	private YstxApplication ystxApplication;
	private YstxHttpClientHelper mYstxHttp;
	private YstxService ystxService;
	private DataUtils mDataUtils;
	private JsonUtils mJsonUtils;
	// Cart mode only: goods id to the delivery-area prefix that the receiver city must start with,
	// filled only for goods whose address is not null.
	private Map<String, String> addressMap;

	// Runs on the main thread. what == 0 carries the Alipay result string posted by the payment
	// thread in payZfbBtn.
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				setZfbRes((String) msg.obj);
				break;
			}
		}
	};
	private CustomProgressDialog mDialog;
	// Key/value results from parsing the WeChat reply; payWxBtn passes this activity to xml2JSON
	// and then reads "return_code" and "prepay_id" from this map.
	public Map<String, String> msgMap;
	private ExpandAdapter myAdapter;
	// String UI state keyed by slot: 0 address ("-1" unknown, "0" none, "1" present), 1 selected
	// method ("1" WeChat, "0" Alipay, "2" wallet), 2 direct-buy quantity, 3 direct-buy total. "-1"
	// means not yet set.
	private Map<Integer, String> valMap;

	// The fullscreen flag and no-title feature are set before setContentView, which window
	// features must precede. initView has to run before initData because initData calls
	// setReceiveData, which uses the adapter.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//界面布局
		setContentView(R.layout.ain_order);
		//初始化控件
		initView();
		//加载数据
		initData();
	}

	/** 初始化控件 */
	private void initView() {

		// Registers this activity with the application, so exitMain in enterOrderDetail can close
		// it together with the other screens.
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		context = PayGoodsActivity.this;
		cartDb = new CartDb(this);
		mConst = Const.getInstance();
		receiveDb = new ReceiveDb(this);
		spUtil = SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(this);
		mDataUtils = DataUtils.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);

		msgMap = new HashMap<>();
		valMap = new HashMap<>();
		// For example, 61.5 formats as "61.50" and 0.5 as "0.50".
		format = new DecimalFormat("#########0.00");

		loginNum = spUtil.getLoginNum();
		// The WeChat API handle is created here; genPayReq registers the app id and sends the pay
		// request through it.
		api = WXAPIFactory.createWXAPI(this, mConst.getWXAPP_ID());

		mFootOne = findViewById(R.id.frame_anim);
		mFootTwo = findViewById(R.id.linear_anim);
		mFootThr = findViewById(R.id.fra_ab);
		mFootFor = findViewById(R.id.linear_aa);
		mPayEdit = (EditText) findViewById(R.id.spi_edit);
		mPayWay = (TextView) findViewById(R.id.pay_way);
		mPayPrice = (TextView) findViewById(R.id.price);
		mPaySum = (TextView) findViewById(R.id.sum);
		
		mListView = (ExpandableListView) findViewById(R.id.listView1);
		
		mFootOne.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.tjdddd).setOnClickListener(this);
		findViewById(R.id.spi_fu).setOnClickListener(this);
		findViewById(R.id.img_exit).setOnClickListener(this);
		findViewById(R.id.ok_text).setOnClickListener(this);
		findViewById(R.id.spi_img).setOnClickListener(this);

		// Sets keys 0, 2 and 3 to "-1" (unset) and key 1 to "1", so WeChat shows as selected,
		// matching the default type "12".
		for (int i = 0; i < 4; i++) {
			valMap.put(i, "-1");
			if (i == 1) {
				valMap.put(i, "1");
			}
		}

		key = getIntent().getIntExtra("key", 0);
		if (key == 0) {
			shopList = (List<ShopData>) getIntent().getSerializableExtra(
					"shoplist");
			sumPrice = getIntent().getStringExtra("sum");
			cartList = new ArrayList<>();
			addressMap = new HashMap<>();
			// Flattens every shop's goods into cartList for order submission. Goods with a
			// delivery address are also indexed by goods id for the city check in submitOrder.
			for (int i = 0; i < shopList.size(); i++) {
				List<GoodsInfo> goodsList = shopList.get(i).getGoodsList();
				for (int j = 0; j < goodsList.size(); j++) {
					cartList.add(goodsList.get(j));
					String city = goodsList.get(j).getAddress();
					if (city != null) {
						addressMap.put(goodsList.get(j).getGoodsId(), city);
					}
				}
			}
		} else {
			// Direct-buy mode wraps the single goods' shop fields in a one-item shopList, so the
			// adapter's group count and getGroup work as they do in cart mode.
			address = getIntent().getStringExtra("address");
			mGoods = (GoodsInfo) getIntent().getExtras().get("goods");
			
			ShopData shopData = new ShopData();
			shopData.setShopId(mGoods.getShopId());
			shopData.setShopName(mGoods.getShopName());
			shopData.setShopUrl(mGoods.getShopUrl());
			shopList = new ArrayList<>();
			shopList.add(shopData);

			shopDiv = mGoods.getGoodsDiv();
			// Any shipping text other than "包邮" must parse as a number, or parseDouble throws and
			// onCreate fails.
			if (!shopDiv.equals("包邮")) {
				div = Double.parseDouble(shopDiv);
				sum = div;
			}

			double price = Double.parseDouble(mGoods.getPromot());
			buyNum = mGoods.getCartNum();

			// Example: shipping "10", promot "25.5", quantity 2 gives sum = 10 + 2 × 25.5 = 61.0,
			// shown as "61.00".
			sum += buyNum * price;
			sumPrice = format.format(sum);
		}

		mPaySum.setText("￥" + sumPrice);

		myAdapter = new ExpandAdapter();
		mListView.setAdapter(myAdapter);
		// Expands every group so the goods children are visible without the user tapping the shop
		// rows.
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}

	/** 加载数据 */
	private void initData() {

		// When no addresses are stored locally, they are fetched from the server; otherwise the
		// default record (shId "0") is shown at once.
		receiveList = receiveDb.getReceive();

		if (receiveList.size() == 0) {
			// Account users are looked up by username; an empty stored password means an openId
			// login, so the openId is used as the phone key.
			if (!"".equals(spUtil.getPassword())) {
				readQuest(spUtil.getUsername(), true);
			} else {
				readQuest(spUtil.getOpenId(), true);
			}
		} else {
			mReceiveInfo = receiveDb.selectInfo("0");
			setReceiveData();
		}
	}

	/** 查询收货地址 */
	private void readQuest(final String phone, final boolean isView) {

		// isView true is the initial load and shows the progress dialog; false is the address row
		// tap, which opens the address manager on success instead.
		if (isView) {
			mDialog.show();
		}
		
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					// The phone value is appended to the query string as is, with no encoding.
					String	url = "?m=index&a=receive&phone=" + phone + "&type=3";
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, url);
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// Runs on the main thread. Any exception in the background, including network
				// failure, arrives here as a null result.
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							Log.e("receiveList", "" + receiveList.size());
							mJsonUtils.getReceiveInfo(phone, mAppUtils,
									result.getJSONArray("result"), receiveList);
							updateReceive();
							
							// Only the tap path (isView false) goes on to the address manager
							// after the local table has been rewritten.
							if (!isView) {
								enterAdress();
							}
						} else if (!isView) {
							// When the server reports no addresses for a tap, the local ones for
							// this phone are deleted and the header is redrawn, which may show the
							// "create address" row.
							receiveDb.delReceive(phone, 0);
							setReceiveData();
							mAppUtils.showToast(context,
									result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception555");
					}
				}
				// The initial load always rereads the default record and refreshes the header,
				// even after a failure, so valMap key 0 leaves "-1".
				if (isView) {
					mReceiveInfo = receiveDb.selectInfo("0");
					setReceiveData();
				}
			}
		}.execute();
	}

	/** 设置新的收货地址 */
	protected void updateReceive() {

		// Rewrites the local address table from receiveList and keeps the default marker (shId
		// "0") on the same address when it can. The previous default must be read before
		// delReceive clears the table.
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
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

				// Previous default without a merId: the first entry becomes default, and the
				// others get i + 1, so 1..n-1 are skipped. Otherwise the entry with the same merId
				// keeps "0". With no previous default, ids are 0..n-1, so the first is default.
				if (mReceive.getMerId() == null && i == 0) {
					receiveInfo.setShId("0");
				} else if (mReceive.getMerId() != null
						&& mReceive.getMerId().equals(receiveInfo.getMerId())) {
					receiveInfo.setShId("0");
				} else {
					receiveInfo.setShId("" + (i + 1));
				}
				receiveDb.addReceive(receiveInfo, 0);
			}
		}

		// mReceiveInfo is set from selectDefault over the fresh list, not from the rewritten
		// table.
		mReceiveInfo = receiveDb.selectDefault(receiveList);
	}

	@Override
	public void onClick(View v) {

		// Routes the pay panel and submit buttons; both the close image and img_exit go through
		// exitPay, which handles the password layer first.
		switch (v.getId()) {

		case R.id.back:
			exitBack();
			break;

		// 隐藏支付页面
		case R.id.img_exit:
			exitPay();
			break;

		// 弹出支付结果
		case R.id.ok_text:
			payResult();
			break;

		case R.id.spi_img:
			exitPay();
			break;

		// 银商钱包支付
		case R.id.spi_fu:
			payYsResult();
			break;

		// 提交订单
		case R.id.tjdddd:

			setSubMitOrder();

			break;
		default:
			break;
		}
	}

	/** 点击提交订单的事件 */
	private void setSubMitOrder() {

		// isAddress is set by the adapter when it draws the address header, so submitting depends
		// on that header having rendered with an address.
		if (isAddress) {
			if (key == 0) {
				// A single-item cart whose receiver city does not start with the goods' area opens
				// the area selector (alertLayout(false)) instead of submitting. Multi-item carts
				// are checked item by item in submitOrder.
				if (cartList.size() == 1) {
					String city = cartList.get(0).getAddress();
					if (city != null && mReceiveInfo.getCity() != null) {
						if (!mReceiveInfo.getCity().startsWith(city)) {
							mAppUtils.showToast(this, "收货地址与配送地不一致");
							alertLayout(false);
						} else {
							submitOrder();
						}
					} else {
						submitOrder();
					}
				} else {
					submitOrder();
				}
			} else {
				// Direct buy compares the receiver city with the "address" extra. Example: area
				// "北京" and city "北京市…" match by prefix.
				if (address != null && !"".equals(address)) {
					if (!mReceiveInfo.getCity().startsWith(address)) {
						mAppUtils.showToast(this, "收货地址与配送地不一致");
						alertLayout(false);
					} else {
						submitOrder();
					}
				} else {
					submitOrder();
				}
			}
			
		} else {
			mAppUtils.showToast(this, "您还没有创建收货地址,请先创建");
		}
	}

	/** 银商钱包支付 */
	private void payYsResult() {

		// Validates the wallet password, then pays the already created order (orderId) with it.
		// Success leads to the order detail with isResult true.
		final String payStr = mPayEdit.getText().toString().trim();
		if (payStr.length() == 0) {
			mAppUtils.showToast(context, "请输入支付密码");
		} else if (payStr.length() < 6) {
			mAppUtils.showToast(context, "密码长度不能少于6位");
		} else {

			// Rejects input made only of digits or only of letters. For example "123456" and
			// "abcdef" are refused, while "abc123" is sent.
			Pattern p = Pattern.compile("[0-9]*");
			Pattern p1 = Pattern.compile("[a-zA-Z]*");
			Matcher m = p.matcher(payStr);
			Matcher m1 = p1.matcher(payStr);

			if (m.matches() || m1.matches()) {
				mAppUtils.showToast(context, "支付密码必须由数字与字母组合而成");
			} else {
				new AsyncTask<Object, JSONObject, JSONObject>() {
					@Override
					protected JSONObject doInBackground(Object... params) {
						JSONObject object = null;
						try {
							ShopOrder req = new ShopOrder();
							// Same buyer rule as elsewhere: username for password logins, openId
							// when the stored password is empty.
							if (!"".equals(spUtil.getPassword())) {
								req.setBuyer(spUtil.getUsername());
							} else {
								req.setBuyer(spUtil.getOpenId());
							}
							req.setShopId(orderId);
							req.setAbout(payStr);
							// The amount is the total label without its leading "￥", e.g. "￥61.00"
							// becomes "61.00".
							req.setPrice(mPaySum.getText().toString()
									.substring(1));
							object = ystxService.doNativeRequest(mAppUtils,
									mConst, mYstxHttp,
									req.ysWalletString(mAppUtils, mConst));
						} catch (Exception e) {
						}
						return object;
					}

					@Override
					protected void onPostExecute(JSONObject result) {

						if (result != null) {
							try {
								// The wallet endpoint signals success with msgCode "000". Either
								// way the server's "result" text is shown.
								if (result.getString("msgCode").equals("000")) {
									mAppUtils.showToast(context,
											result.getString("result"));
									enterOrderDetail(true);
								} else {
									mAppUtils.showToast(context,
											result.getString("result"));
								}
							} catch (Exception e) {
								Log.e("httpPost", "Exception111");
							}
						} else {
							mAppUtils.showToast(context, R.string.bad_data);
						}

					}
				}.execute();
			}
		}
	}

	/** 消除支付弹窗 */
	protected void exitWindow() {

		// Clears isWindow first so Back no longer routes to exitPay, then hides the container
		// after the 257 ms delay and opens the order detail as unpaid.
		isWindow = false;
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_out);
		mFootTwo.startAnimation(anim);
		// The delay lets the slide-out animation play before mFootOne becomes GONE.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFootOne.setVisibility(View.GONE);
				enterOrderDetail(false);
			}
		}, 257);

	}

	/** 请求服务器提交订单 */
	private void submitOrder() {

		// With no network nothing is sent and only a toast is shown.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {

			String saler = "", price = "", cartId = "", goodsSta = "", buyNum = "";

			// Cart mode builds parallel per-item fields with getIdData, then finishes each with
			// getDataed. newShopId is kept in a field because enterOrderDetail later decides the
			// target screen from it.
			if (key == 0) {
				newShopId = "";
				for (int i = 0; i < cartList.size(); i++) {
					saler += mDataUtils.getIdData(cartList.get(i).getPhone());
					newShopId += mDataUtils.getIdData(cartList.get(i)
							.getShopId());
					price += mDataUtils.getIdData(cartList.get(i).getPromot());
					cartId += mDataUtils
							.getIdData(cartList.get(i).getGoodsId());
					goodsSta += mDataUtils.getIdData("0");
					buyNum += mDataUtils.getIdData(""
							+ cartList.get(i).getCartNum());

					// Stops at the first goods whose area the receiver city does not start with,
					// shows its name in a dialog and returns before any request is sent.
					if (addressMap.containsKey(cartList.get(i).getGoodsId())) {
						if (!mReceiveInfo.getCity().startsWith(
								cartList.get(i).getAddress())) {
							alertAddress(cartList.get(i).getGoodsName());
							return;
						}
					}
				}

				// Each accumulated string is finished only after the loop, so an early return
				// above leaves nothing half-sent.
				saler = mDataUtils.getDataed(saler);
				newShopId = mDataUtils.getDataed(newShopId);
				price = mDataUtils.getDataed(price);
				cartId = mDataUtils.getDataed(cartId);
				goodsSta = mDataUtils.getDataed(goodsSta);
				buyNum = mDataUtils.getDataed(buyNum);

				requestOrder(saler, newShopId, cartId, price, buyNum, goodsSta,
						false, "", "");
			} else {
				// Direct buy sends the single goods' fields and the quantity currently held in
				// mGoods, which updateData keeps in step with the stepper, with state "0".
				buyNum = "" + mGoods.getCartNum();
				requestOrder(mGoods.getPhone(), mGoods.getShopId(),
						mGoods.getGoodsId(), mGoods.getPromot(), buyNum, "0",
						true, "", "");
			}
		}

	}

	// Shows the goods name followed by a fixed "cannot be delivered" text in the dialog_for
	// layout's lay_bb section.
	private void alertAddress(String msg) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_for,
				null);
		View view1 = view.findViewById(R.id.lay_bb);
		TextView title = (TextView) view.findViewById(R.id.txt);
		view1.setVisibility(View.VISIBLE);
		title.setText(msg + "地址配送不了");
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setView(view)
				.setNegativeButton("确定", null)
				.create()
				.show();
	}
	
	/** 提交订单信息 */
	private void requestOrder(final String saler, final String shopId,
			final String goodId, final String price, final String buyNum,
			final String goodsSta, final boolean isRightNow,
			final String bandId, final String bandPhone) {
		// Builds a ShopOrder from the chosen address, the total label and the given goods fields,
		// and sends it with the builder that matches type. Both callers pass "" for bandId and
		// bandPhone.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;
				try {
					ShopOrder req = new ShopOrder();

					// The buyer is the openId when the stored password is empty, otherwise the
					// username.
					if ("".equals(spUtil.getPassword())) {
						req.setBuyer(spUtil.getOpenId());
					} else {
						req.setBuyer(spUtil.getUsername());
					}
					req.setSaler(saler);
					req.setType(type);
					// The money is taken from the on-screen total, so updateData must already have
					// refreshed it for direct-buy quantity changes.
					req.setMoney(mPaySum.getText().toString().substring(1));
					req.setAddress(mAppUtils.getCitys(mReceiveInfo.getCity())
							+ mReceiveInfo.getDetail());
					req.setStatus("1");
					req.setMobile(mReceiveInfo.getName() + ","
							+ mReceiveInfo.getPhone());
					req.setShopId(shopId);
					req.setGoodsId(goodId);
					req.setAbout("示例商店");
					req.setPrice(price);
					req.setNumber(buyNum);
					req.setState(goodsSta);
					req.setBandId(bandId);
					req.setBandPhone(bandPhone);

					Log.e("bandPhone", req.toString());

					// Types "12" and "19" use doNativeRequest with their own builders; any other
					// type, such as Alipay's "13", uses the scZfbString builder through
					// getJSONObject.
					if ("12".equals(type)) {
						result = ystxService
								.doNativeRequest(mAppUtils, mConst, mYstxHttp,
										req.scWxString(mAppUtils, mConst));
					} else if ("19".equals(type)) {
						result = ystxService
								.doNativeRequest(mAppUtils, mConst, mYstxHttp,
										req.scYsString(mAppUtils, mConst));
					} else {
						result = ystxService.getJSONObject(mAppUtils, mConst,
								mYstxHttp, req.scZfbString(mAppUtils, mConst));
					}
				} catch (Exception e) {
				}
				return result;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(context, "提交订单失败，重新提交");
				} else {

					try {
						// The two reply styles differ: native replies use msgCode "000" with the
						// order id in "result", while the other uses msgcode "00" with the id in
						// "orderid". On success updateOrder receives that id.
						if ("12".equals(type)) {
							if (result.getString("msgCode").equals("000")) {
								updateOrder(result.getString("result"), "");
							} else {
								mAppUtils.showToast(context,
										result.getString("result"));
							}
						} else if ("19".equals(type)) {
							if (result.getString("msgCode").equals("000")) {
								updateOrder(result.getString("result"), "");
							} else {
								mAppUtils.showToast(context,
										result.getString("result"));
							}
						} else {
							if (result.getString("msgcode").equals("00")) {
								updateOrder(result.getString("orderid"), "");
							} else {
								mAppUtils.showToast(context,
										result.getString("result"));
							}
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception111");
					}
				}

			}
		}.execute();
	}

	/** 完成服务器提交订单后的操作 */
	protected void updateOrder(String order, String tnn) {

		// 清除数据库的订单
		if (key == 0) {
			// After a cart order succeeds, the ordered rows are removed from the local cart. The
			// login number stored afterwards differs between cart (1) and direct buy (2).
			for (int i = 0; i < cartList.size(); i++) {
				cartDb.delCart(cartList.get(i).getGoodsId());
			}
			spUtil.setLoginNum(1);
		} else {
			spUtil.setLoginNum(2);
		}

		// 显示订单信息
		orderId = order;
		// orderId must be set before the pay panel opens, because every payment path reads it.
		alertLayout(true);
	}

	/** 弹起支付选择框 */
	private void alertLayout(boolean isOrder) {

		// true slides the pay panel in and labels the chosen method; false opens the area selector
		// (ActActivity, which 20) for the first goods' city, expecting result code 1 in
		// onActivityResult.
		if (isOrder) {
			
			isWindow = true;
			mFootOne.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_in);
			mFootTwo.startAnimation(anim);

			// The panel amount reuses the total label without "￥", followed by "元".
			mPayPrice.setText(mPaySum.getText().toString().substring(1) + "元");
			
			if (type.equals("12")) {
				mPayWay.setText("微信支付");
			} else if ("19".equals(type)) {
				mPayWay.setText("银商钱包");
			} else if ("6".equals(type)) {
				mPayWay.setText("银联支付");
			} else {
				mPayWay.setText("支付宝支付");
			}
		} else {

			// In cart mode the first goods' city is passed, because this branch is reached from
			// the single-item check.
			Intent intent = new Intent(this, ActActivity.class);
			intent.putExtra("which", 20);
			if (key == 0) {
				intent.putExtra("citys", cartList.get(0).getCity());
			} else {
				intent.putExtra("citys", mGoods.getCity());
			}
			startActivityForResult(intent, 0);
		}
	}

	/** 再次确认离开 */
	protected void exitBack() {

		// Leaving the screen needs a confirmation; Cancel does nothing.
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("三思而后行，物超所值，机会不等人哦...")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", null).create().show();
	}

	/** 更新界面收货地址 */
	protected void setReceiveData() {
		
		// Turns mReceiveInfo into valMap key 0 ("0" none, "1" present) and redraws, so the header
		// shows either the create row or the address.
		if (mReceiveInfo == null) {
			valMap.put(0, "0");
		} else {
			valMap.put(0, "1");
		}

		myAdapter.notifyDataSetChanged();
		// Scrolls back to group 0 so the changed address header is visible.
		mListView.setSelection(0);
	}

	/** 进入地址管理页面 */
	protected void enterAdress() {
		// Opens the address manager (ActActivity, which 22) with request code 0; onActivityResult
		// reloads the default when it returns 1.
		Intent intent = new Intent(this, ActActivity.class);
		intent.putExtra("which", 22);
		intent.putExtra("isOrder", true);
		startActivityForResult(intent, 0);
	}
	
	/** 支付按钮 */
	protected void payResult() {

		// Wallet: show the password layer if a password is already known; otherwise query the
		// server, but only if no query is in flight (isFinish). WeChat and Alipay start their SDK
		// flows directly.
		if (type.equals("19")) {
			if (isPwd) {
				updatePwd(true, "");
			} else if (isFinish) {
				payYsBtn();
			}
		} else if (type.equals("12")) {
			payWxBtn();
		} else {
			payZfbBtn();
		}
	}

	/** 查询是否有银商钱包 */
	private void payYsBtn() {

		// isFinish is cleared before the query and set again in onPostExecute, so repeated taps do
		// not start parallel requests.
		isFinish = false;
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(spUtil.getUsername());
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, req.pwdStr(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// isFinish is reset even when the request failed, so the user can retry.
				isFinish = true;
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						OrderInfoResp resp = new OrderInfoResp();
						resp.setPwdParams(result);
						// Error 0 means a wallet password exists: it is remembered in isPwd and
						// the password layer opens. Any other error opens AftActivity (which 8)
						// through updatePwd(false).
						if (resp.getError() == 0) {
							isPwd = true;
							updatePwd(true, resp.getErrorMsg());
						} else {
							updatePwd(false, resp.getErrorMsg());
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception31");
					}
				}
			}
		}.execute();

	}

	/** 更新钱包密码的支付功能 */
	protected void updatePwd(boolean b, String errorMsg) {
		// true starts the slide-left animation and swaps the layers only after 420 ms: password
		// layer visible, method layer INVISIBLE. false resets isFinish and opens AftActivity.
		if (b) {
			isYs = true;
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_left);
			mFootThr.startAnimation(anim);

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mFootThr.setVisibility(View.VISIBLE);
					mFootFor.setVisibility(View.INVISIBLE);
				}
			}, 420);
		} else {
			// isFinish is also cleared here because payResult can reach this path.
			isFinish = true;
			Intent intent = new Intent(this, AftActivity.class);
			intent.putExtra("which", 8);
			startActivity(intent);
		}
	}

	/** 微信支付方式 */
	private void payWxBtn() {

		// 发送给服务器,返回prepay_id
		spUtil.setWxResult(-2);
		// The -2 stored just above is the value onResume treats as cancelled, so if nothing
		// records a result it shows a cancel toast. The order id is passed through newOrderId
		// before it is used as out_trade_no.
		orderId = mDataUtils.newOrderId(orderId);

		// String.format is called with no arguments, so the configured address is returned as is
		// unless it holds format specifiers.
		final String url = String.format(mConst.getWxPayIp());
		// The XML body is built on the main thread before the task starts, so it reads the current
		// total label and orderId.
		final String entity = genProductArgs();

		mAppUtils.showToast(this, "微信授权中...");
		new AsyncTask<Object, Object, byte[]>() {
			@Override
			protected byte[] doInBackground(Object... params) {
				return mAppUtils.httpPost(url, entity);
			}

			@Override
			protected void onPostExecute(byte[] buf) {
				// A null byte array from httpPost means the connection failed; a reply without
				// return_code "SUCCESS" is treated as bad data.
				if (buf != null) {
					String content = new String(buf);
					mAppUtils.xml2JSON(PayGoodsActivity.this, content, "return_code");
					// The XML is parsed a second time for prepay_id only after return_code is
					// confirmed.
					if (msgMap.containsKey("return_code")
							&& msgMap.get("return_code").equals("SUCCESS")) {
						
						mAppUtils.xml2JSON(PayGoodsActivity.this, content, "prepay_id");
						String prepayId = msgMap.get("prepay_id");
						genPayReq(prepayId);
					} else {
						mAppUtils.showToast(PayGoodsActivity.this, "数据有误,支付失败");
					}
				} else {
					mAppUtils.showToast(PayGoodsActivity.this, "服务器连接失败");
				}
			}
		}.execute();

	}

	/** 生成微信支付 */
	private void genPayReq(String prepayId) {
		// Builds the client-side WeChat pay request from the prepay id and signs the six fields
		// below. The WeChat app reports the outcome out of band, which onResume reads through
		// SpUtil.
		PayReq req = new PayReq();
		req.appId = mConst.getWXAPP_ID();
		req.partnerId = mConst.getWxMerId();
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = mAppUtils.genNonceStr();
		req.timeStamp = String.valueOf(mAppUtils.genTimeStamp());

		// The signature parameters are added in alphabetical key order: appid, noncestr, package,
		// partnerid, prepayid, timestamp.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new NameValuePair("appid", req.appId));
		signParams.add(new NameValuePair("noncestr", req.nonceStr));
		signParams.add(new NameValuePair("package", req.packageValue));
		signParams.add(new NameValuePair("partnerid", req.partnerId));
		signParams.add(new NameValuePair("prepayid", req.prepayId));
		signParams.add(new NameValuePair("timestamp", req.timeStamp));

		req.sign = mAppUtils.genAppSign(mConst, signParams);
		
		api.registerApp(mConst.getWXAPP_ID());
		api.sendReq(req);
		// Set only after the request is sent, so the next onResume reads the stored result.
		isWx = true;
	}

	// Builds the signed unified-order XML. Any exception is swallowed and null is returned, which
	// is then posted as the body.
	private String genProductArgs() {
		String money = mPaySum.getText().toString();
		// Turns the yuan label into a fen integer string by cutting out the dot. Example: "￥61.50"
		// gives "61" + "50" = "6150". This relies on the label always holding exactly two
		// decimals.
		money = money.substring(1, money.indexOf(".")) + money.substring(money.indexOf(".") + 1);

		String s = null;
		try {
			String nonceStr = mAppUtils.genNonceStr();
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new NameValuePair("appid", mConst.getWXAPP_ID()));
			packageParams.add(new NameValuePair("body", "WeChat"));
			packageParams.add(new NameValuePair("mch_id", mConst.getWxMerId()));
			packageParams.add(new NameValuePair("nonce_str", nonceStr));
			packageParams.add(new NameValuePair("notify_url", mConst.getWxNotify()));
			packageParams.add(new NameValuePair("out_trade_no", orderId));
			packageParams.add(new NameValuePair("spbill_create_ip", mAppUtils.getIp(this)));
			packageParams.add(new NameValuePair("total_fee", money));
			packageParams.add(new NameValuePair("trade_type", "APP"));

			// The signature covers the nine fields already in the list and is added after them, so
			// it is not part of its own input.
			String sign = mAppUtils.genSign(mConst, packageParams);
			packageParams.add(new NameValuePair("sign", sign));
			s = mAppUtils.toXml(packageParams);

		} catch (Exception e) {

		}
		return s;
	}

	/** 支付宝支付方式 */
	private void payZfbBtn() {

		// Builds the Alipay order string for the current total and orderId, signs it, URL-encodes
		// the signature, and runs the SDK's blocking pay call on a new thread.
		String money = mPaySum.getText().toString().substring(1);
		String orderInfo = getOrderInfo("示例商店", "示例商店", money);

		// If URL-encoding fails, the raw signature is appended as is.
		String sign = mAppUtils.sign(mConst, orderInfo);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("httpPost", "sad");
		}
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ mConst.getSignType();

		// PayTask.pay blocks until the user finishes, so it runs off the UI thread. The result
		// comes back to setZfbRes through the handler with what 0.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(PayGoodsActivity.this);
				String result = alipay.pay(payInfo, true);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	// Produces quoted key="value" pairs joined by '&', e.g. partner="…"&seller_id="…". The payment
	// timeout is 30 minutes (it_b_pay "30m").
	private String getOrderInfo(String subject, String body, String price) {

		String orderInfo = "partner=\"" + mConst.getParter() + "\"";
		orderInfo += "&seller_id=\"" + mConst.getSeller() + "\"";
		orderInfo += "&out_trade_no=\"" + orderId + "\"";
		orderInfo += "&subject=\"" + subject + "\"";
		orderInfo += "&body=\"" + body + "\"";
		orderInfo += "&total_fee=\"" + price + "\"";
		orderInfo += "&notify_url=\"" + mConst.getZfbNotify() + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/** 消除窗口 */
	protected void exitPay() {

		// With the password layer open, this only slides it back (420 ms) and shows the method
		// layer again. Otherwise it asks whether to abandon payment and, on confirm, runs
		// exitWindow.
		if (isYs) {
			isYs = false;
			Animation anim = AnimationUtils.loadAnimation(this,
					R.anim.activity_translate_righ);
			mFootThr.startAnimation(anim);

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mFootThr.setVisibility(View.GONE);
					mFootFor.setVisibility(View.VISIBLE);
				}
			}, 420);
		} else {
			new AlertDialog.Builder(context).setTitle("提示")
					.setMessage("确定要放弃付款?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							exitWindow();
						}
					}).setNegativeButton("取消", null).create().show();
		}
	}

	/** 支付宝结果 */
	protected void setZfbRes(String result) {

		// Result status "9000" shows a success dialog that leads to the paid order view. Any other
		// status only shows a toast and leaves the pay panel up.
		String msg = "";
		PayResult payResult = new PayResult(result);
		// 交易状态码
		String resultStatus = payResult.getResultStatus();
		// 判断resultStatus 为“9000”则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			msg = "支付成功";
		} else {
			// msg stays empty here, so no dialog is built below.
			mAppUtils.showToast(this, "用户取消支付或支付失败");
		}
		if (!"".equals(msg)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			final String data = msg;
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if ("支付成功".equals(data)) {
								enterOrderDetail(true);
							} else {
								enterOrderDetail(false);
							}
							
						}
					});
			builder.create().show();
		}
	}

	/** 关闭dialog */
	protected void exitDialog() {
		if (mDialog != null){
			mDialog.dismiss();
		}
	}

	// Reads the WeChat result once after the WeChat app hands control back. If no WeChat payment
	// is pending and the login number is 6, the saved one is restored and the address is reloaded.
	@Override
	protected void onResume() {
		super.onResume();

		if (isWx) {
			String msg = "";
			int wxResult = spUtil.getWxResult();
			// 0 and -1 produce a dialog; -2, the value payWxBtn stores first, only shows a toast,
			// since alertResult ignores an empty message. Any other value shows nothing.
			switch (wxResult) {
			case 0:
				msg = "支付成功";
				break;
			case -1:
				msg = "支付失败";
				break;
			case -2:
				mAppUtils.showToast(this, "用户取消了支付");
				break;
			}

			alertResult(msg);
			isWx = false;
		} else if (spUtil.getLoginNum() == 6) {
			spUtil.setLoginNum(loginNum);
			mReceiveInfo = receiveDb.selectInfo("0");
			setReceiveData();
		}
	}

	/** 弹出交易结果 */
	private void alertResult(String msg) {
		// Does nothing for an empty message. Otherwise it shows a dialog that cannot be cancelled,
		// and its button opens the order view as paid only for the success text.
		if (!"".equals(msg)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			final String data = msg;
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if ("支付成功".equals(data)) {
								enterOrderDetail(true);
							} else {
								enterOrderDetail(false);
							}
							
						}
					});
			builder.create().show();

		}
	}

	// Back goes to exitPay while the pay panel is up, otherwise to the leave confirmation. The
	// method returns false for every key.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isWindow) {
				exitPay();
			} else {
				exitBack();
			}
		}
		return false;
	}
	
	// Request code 0 is shared by the address manager and the area selector; result code 1 from
	// either reloads the default address.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (resultCode == 1) {
				mReceiveInfo = receiveDb.selectInfo("0");
				setReceiveData();
			}
			break;
		default:
			break;
		}
	}

	/** 进入订单详情 */
	protected void enterOrderDetail(boolean isResult) {

		Intent intent = null;
		// Cart orders whose newShopId holds a comma are split and compared with the first shop id.
		// Mixed shops go to the order list, with page 1 if paid or 0 if not, and exitMain(0) is
		// called. A single shop or a direct buy opens AetActivity with orderId and the address.
		if (key == 0 && newShopId.indexOf(",") != -1) {

			String[] split = newShopId.split(",");

			boolean isTrue = true;
			// Example: "3,3,7" splits to [3,3,7]; "7" differs from "3", so isTrue becomes false.
			for (int i = 0; i < split.length; i++) {
				if (!split[0].equals(split[i])) {
					isTrue = false;
				}
			}

			if (!isTrue) {
				intent = new Intent(this, YstxOrderActivity.class);
				intent.putExtra("object", 2);
				if (isResult) {
					intent.putExtra("page", 1);
				} else {
					intent.putExtra("page", 0);
				}

				startActivity(intent);
				// The order list is opened before exitMain(0) is called, and the method returns so
				// AetActivity is not started as well.
				ystxApplication.exitMain(0);
				return;
			} else {
				intent = new Intent(this, AetActivity.class);
				intent.putExtra("object", 2);
				intent.putExtra("orderId", orderId);
				intent.putExtra("receiveInfo", mReceiveInfo);
			}

		} else {
			intent = new Intent(this, AetActivity.class);
			intent.putExtra("object", 2);
			intent.putExtra("orderId", orderId);
			intent.putExtra("receiveInfo", mReceiveInfo);
		}
		startActivity(intent);
	}

	/** 查询是否有其它地址 */
	protected void setNewAddress() {
		// Clears receiveList before the query, so readQuest's parser fills it from scratch and
		// updateReceive rewrites the table from the fresh list.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			receiveList.clear();
			if (!"".equals(spUtil.getPassword())) {
				readQuest(spUtil.getUsername(), false);
			} else {
				readQuest(spUtil.getOpenId(), false);
			}
		}
	}

	/** 点击加减按钮更改界面数据 */
	protected void updateData(int num) {

		// Direct-buy quantity change: stores the number in mGoods (used by submitOrder) and valMap
		// key 2, then recomputes the total from shipping plus quantity times price.
		mGoods.setCartNum(num);

		String str = "" + num;
		valMap.put(2, str);
		double price = Double.parseDouble(mGoods.getPromot());
		// A local sum based on div is used, so the shipping fee is counted once. Example: div 10,
		// price 25.5, num 3 gives 86.5, shown as "86.50".
		double sum = div;
		sum += num * price;
		String sumPrice = format.format(sum);

		valMap.put(3, sumPrice);
		mPaySum.setText("￥" + sumPrice);
		myAdapter.notifyDataSetChanged();
	}

	// The adapter is detached before the lists it reads are cleared.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		myAdapter = null;
		mListView.setAdapter(myAdapter);
		
		shopList.clear();
		msgMap.clear();
		valMap.clear();

		if (cartList != null) {
			cartList.clear();
		}
		if (receiveList != null) {
			receiveList.clear();
		}
		if (addressMap != null) {
			addressMap.clear();
		}
	}

	// =========================内部适配器================================================

	class ExpandAdapter extends BaseExpandableListAdapter {

		/**
		 * Group 0 shows the address header and, when a first shop exists, its header. Group i
		 * shows the summary of shop i-1 and, when it exists, the header of shop i. The last group
		 * (index shopList.size()) also shows the payment chooser.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			ViewHolder vh = null;

			if (convertView == null) {

				vh = new ViewHolder();

				convertView = getLayoutInflater().inflate(R.layout.bin_bo, null);

				vh.view = convertView.findViewById(R.id.lay_dd);
				vh.view1 = convertView.findViewById(R.id.aa_null);
				vh.view2 = convertView.findViewById(R.id.lay_ee);
				vh.view3 = convertView.findViewById(R.id.lay_ef);
				vh.view4 = convertView.findViewById(R.id.lay_aa);

				vh.creRess = convertView.findViewById(R.id.lay_sh);
				vh.resRess = convertView.findViewById(R.id.lay_fh);
				vh.resName = (TextView) convertView.findViewById(R.id.title);
				vh.resPhone = (TextView) convertView.findViewById(R.id.phone);
				vh.resDetail = (TextView) convertView.findViewById(R.id.xxdz);

				vh.logo = (SimpleDraweeView) convertView
						.findViewById(R.id.logo);
				vh.name = (TextView) convertView.findViewById(R.id.txt);

				vh.editOk = (TextView) convertView.findViewById(R.id.edit);
				vh.buyDes = (ImageView) convertView.findViewById(R.id.des);
				vh.buyAdd = (ImageView) convertView.findViewById(R.id.add);
				vh.goodsStock = (TextView) convertView.findViewById(R.id.stock);

				vh.txtDiv = (TextView) convertView.findViewById(R.id.div);
				vh.goodsDiv = (TextView) convertView.findViewById(R.id.baoy);
				vh.goodsPrice = (TextView) convertView.findViewById(R.id.count);
				vh.goodsMoney = (TextView) convertView.findViewById(R.id.mopery);

				vh.footOne = convertView.findViewById(R.id.lay_bb);
				vh.footTwo = convertView.findViewById(R.id.wxpay);
				vh.footThr = convertView.findViewById(R.id.zfbpay);
				vh.footFor = convertView.findViewById(R.id.yspay);

				vh.check1 = (TextView) convertView.findViewById(R.id.check1);
				vh.check2 = (TextView) convertView.findViewById(R.id.check3);
				vh.check3 = (TextView) convertView.findViewById(R.id.check2);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// Recycled rows may carry another position's visibility, so each optional section is
			// hidden first and then shown again only where it applies.
			vh.view.setVisibility(View.GONE);
			vh.view1.setVisibility(View.GONE);
			vh.view2.setVisibility(View.GONE);
			vh.view4.setVisibility(View.GONE);

			vh.footOne.setVisibility(View.GONE);

			if (groupPosition == 0) {

				vh.view.setVisibility(View.VISIBLE);
				vh.view1.setVisibility(View.VISIBLE);
				vh.view4.setVisibility(View.VISIBLE);

				vh.resRess.setVisibility(View.GONE);
				vh.creRess.setVisibility(View.GONE);

				// The header depends on valMap key 0 and also sets isAddress, which setSubMitOrder
				// checks. With "-1" both address rows stay hidden and isAddress keeps its earlier
				// value.
				if (!"-1".equals(valMap.get(0))) {
					if ("0".equals(valMap.get(0))) {
						vh.creRess.setVisibility(View.VISIBLE);
						
						isAddress = false;
					} else {
						vh.resRess.setVisibility(View.VISIBLE);

						vh.resName.setText(mReceiveInfo.getName());
						vh.resPhone.setText(mReceiveInfo.getPhone());
						vh.resDetail.setText(mAppUtils.getCitys(mReceiveInfo.getCity()) + mReceiveInfo.getDetail());
						
						isAddress = true;
					}
				}

				// Group 0 passes the first shop twice: as header source and as summary source, but
				// setOneData skips the summary for position 0.
				if (key == 0) {
					setOneData(vh, getGroup(groupPosition), getGroup(groupPosition), groupPosition);
				} else {
					setTwoData(vh, getGroup(groupPosition), groupPosition);
				}

				vh.creRess.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, AbtActivity.class);
						intent.putExtra("which", 14);
						startActivity(intent);
					}
				});

				// 查询是否有其它地址
				vh.resRess.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setNewAddress();
					}
				});

			} else {

				vh.view2.setVisibility(View.VISIBLE);

				// num points at the previous shop, whose totals this row shows under that shop's
				// goods.
				int num = groupPosition - 1;

				if (key == 0) {
					vh.view3.setVisibility(View.GONE);
					setOneData(vh, getGroup(num), getGroup(groupPosition),groupPosition);
				} else {
					setTwoData(vh, getGroup(num), groupPosition);
				}

				// Only the last group carries the payment chooser; exactly one check mark is
				// shown, from valMap key 1.
				if (groupPosition == shopList.size()) {

					vh.footOne.setVisibility(View.VISIBLE);
					vh.check1.setVisibility(View.GONE);
					vh.check2.setVisibility(View.GONE);
					vh.check3.setVisibility(View.GONE);

					// Key 1 is never "-1" after initView, so one mark always shows. Values other
					// than "1" and "2" (Alipay's "0") select check2.
					if (!"-1".equals(valMap.get(1))) {
						if ("1".equals(valMap.get(1))) {
							vh.check1.setVisibility(View.VISIBLE);
						} else if ("2".equals(valMap.get(1))) {
							vh.check3.setVisibility(View.VISIBLE);
						} else {
							vh.check2.setVisibility(View.VISIBLE);
						}
					}

					// 微信支付
					vh.footTwo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							// Each method click sets the type used by requestOrder and payResult,
							// together with the matching check slot, then redraws the list.
							type = "12";
							valMap.put(1, "1");
							myAdapter.notifyDataSetChanged();
						}
					});

					// 支付宝支付
					vh.footThr.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							type = "13";
							valMap.put(1, "0");
							myAdapter.notifyDataSetChanged();
						}
					});

					// 银商钱包支付
					vh.footFor.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							type = "19";
							valMap.put(1, "2");
							myAdapter.notifyDataSetChanged();
						}
					});

				}

			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// Children use the cin_aa layout. In cart mode child c of group g is goods c of shop
			// g; in direct-buy mode the single child of group 0 is mGoods.
			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();

				convertView = getLayoutInflater().inflate(R.layout.cin_aa, null);
				vh.view = convertView.findViewById(R.id.lay_aa);
				vh.view1 = convertView.findViewById(R.id.aa_null);
				vh.view2 = convertView.findViewById(R.id.lay_ae);

				vh.logo = (SimpleDraweeView) convertView
						.findViewById(R.id.logo);
				vh.name = (TextView) convertView.findViewById(R.id.title);
				vh.goodsMoney = (TextView) convertView.findViewById(R.id.price);
				vh.goodsStock = (TextView) convertView.findViewById(R.id.stock);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			int pos = childPosition;
			if (key == 0) {

				// The last group has no goods; its child count is 0, so this guard is never needed
				// for a real child.
				if (groupPosition < shopList.size()) {
					List<GoodsInfo> goodsList = getGroup(groupPosition).getGoodsList();

					vh.view.setVisibility(View.VISIBLE);
					vh.view1.setVisibility(View.GONE);
					vh.view2.setVisibility(View.VISIBLE);

					vh.view.setBackgroundColor(Color.parseColor("#F4F4F4"));
					if (pos < goodsList.size()) {
						vh.view1.setVisibility(View.VISIBLE);
						vh.view1.setBackgroundColor(Color.parseColor("#F4F4F4"));
					}

					GoodsInfo mCartSp = goodsList.get(pos);
					String imagUrl = mConst.getIp() + mCartSp.getGoodsUrl();

					vh.name.setText(mDataUtils.getGoodsName(mCartSp
							.getGoodsName()));
					vh.goodsMoney.setText(mCartSp.getPromot());
					vh.goodsStock.setText("x" + mCartSp.getCartNum());

					vh.logo.setImageURI(Uri.parse(imagUrl));
					
				}
			} else {

				// Direct buy shows mGoods' name, promot price and current cart number, which
				// updateData keeps in step.
				if (groupPosition < 1) {
					vh.view.setVisibility(View.VISIBLE);
					vh.view2.setVisibility(View.VISIBLE);
					
					vh.view.setBackgroundColor(Color.parseColor("#F4F4F4"));
					
					String imagUrl = mConst.getIp() + mGoods.getGoodsUrl();

					vh.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
					vh.goodsMoney.setText(mGoods.getPromot());
					vh.goodsStock.setText("x" + mGoods.getCartNum());
					
					vh.logo.setImageURI(Uri.parse(imagUrl));
				}

			}

			return convertView;
		}

		/**
		 * One more than the shop count, for the trailing summary and payment-chooser group.
		 */
		@Override
		public int getGroupCount() {
			return shopList.size() + 1;
		}

		/**
		 * Cart mode gives each real shop group its goods count and the trailing group none; direct
		 * buy gives group 0 one child and group 1 none.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			if (key == 0) {
				if (groupPosition < shopList.size()) {
					return getGroup(groupPosition).getGoodsList().size();
				}
			} else {
				if (groupPosition < 1) {
					return 1;
				}
			}
			return 0;
		}

		/** 设置店铺列表显示的数据 */
		private void setOneData(ViewHolder vh, ShopData shopData, ShopData shopTwo, int pos) {

			// The header is set from shopTwo only when pos is a real shop index, which also keeps
			// the null that getGroup returns for the last group from being used.
			if (pos < shopList.size()) {
				String imageUrl = mConst.getIp() + mDataUtils.getPath(shopTwo.getShopUrl(), 0);
				vh.logo.setImageURI(Uri.parse(imageUrl));
				vh.name.setCompoundDrawables(null, null, null, null);
				vh.name.setText(shopTwo.getShopName());
			}

			if (pos > 0) {
				
				if (pos < shopList.size()) {
					vh.view1.setVisibility(View.VISIBLE);
					vh.view4.setVisibility(View.VISIBLE);
				}
				
				// A shop's shipping text of "免邮" totals the goods without shipping; any other
				// value is passed to getShopPrice as the fee.
				String adaDiv = mDataUtils.getShopDiv(shopData.getGoodsList());
				if (adaDiv.equals("免邮")) {
					vh.txtDiv.setText("快递");
					vh.goodsMoney.setText("￥" + mDataUtils.getShopPrice(shopData.getGoodsList(), format));
				} else {
					vh.txtDiv.setText("运费￥");
					vh.goodsMoney.setText("￥" + mDataUtils.getShopPrice(shopData.getGoodsList(), adaDiv, format));
				}

				vh.goodsPrice.setText("共" + mDataUtils.getShopNum(shopData.getGoodsList()) + "件商品");
				vh.goodsDiv.setText(adaDiv);
				
				// The stepper listeners are cleared so the quantity controls in cart-mode rows do
				// nothing.
				vh.buyDes.setOnClickListener(null);
				vh.buyAdd.setOnClickListener(null);
				vh.goodsStock.setOnClickListener(null);
				
			}

		}

		/** 设置详情数据 */
		private void setTwoData(ViewHolder vh, ShopData mShop, int pos) {
			// Position 1 is the summary row and gets no shop header. The direct-buy summary shows
			// shipping, total and quantity, and wires the stepper and the quantity dialog.
			if (pos != 1) {

				String imageUrl = mConst.getIp() + mDataUtils.getPath(mShop.getShopUrl(), 0);
				vh.logo.setImageURI(Uri.parse(imageUrl));
				vh.name.setCompoundDrawables(null, null, null, null);
				vh.name.setText(mShop.getShopName());
			}

			if (pos > 0) {
				if (shopDiv.equals("包邮")) {
					vh.txtDiv.setText("快递");
					vh.goodsDiv.setText("免邮");
				} else {
					vh.txtDiv.setText("运费￥");
					vh.goodsDiv.setText(shopDiv);
				}

				// Key 3 and key 2 are filled lazily from the initial total and quantity the first
				// time the summary row is drawn; later updateData overwrites them.
				if ("-1".equals(valMap.get(3))) {
					valMap.put(3, sumPrice);
				}
				if ("-1".equals(valMap.get(2))) {
					
					String buyStr = "" + buyNum;
					valMap.put(2, buyStr);
				}

				vh.goodsMoney.setText("￥" + valMap.get(3));
				vh.goodsPrice.setText("共" + valMap.get(2) + "件商品");
				vh.goodsStock.setText(valMap.get(2));

				// 减
				vh.buyDes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String str = valMap.get(2);
						int buyNum = Integer.parseInt(str);

						// Decrementing stops at 1: from "1" the pre-decrement gives 0, so nothing
						// changes.
						if (--buyNum != 0) {
							str = "" + buyNum;
							updateData(Integer.parseInt(str));
						}
					}
				});

				// 加
				vh.buyAdd.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int stock = Integer.parseInt(mGoods.getStock());
						String strAdd = valMap.get(2);
						int addNum = Integer.parseInt(strAdd);

						// Incrementing stops at stock. Example: stock 5 and current 5 gives 6,
						// which is not ≤ 5, so the quantity stays 5.
						if (++addNum <= stock) {
							strAdd = "" + addNum;
							updateData(Integer.parseInt(strAdd));
						}
					}
				});

				// 对话框
				vh.goodsStock.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertData();
					}
				});
			}
		}

		/**
		 * Shows a dialog to type a quantity, with its own − and + buttons. Only the confirm button
		 * calls updateData, and only for a non-empty, non-zero value within stock.
		 */
		protected void AlertData() {

			final String strNum = valMap.get(2);
			final int stockNum = Integer.parseInt(mGoods.getStock());

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("修改购买数量");

			View view = getLayoutInflater().inflate(R.layout.dialog_for, null);
			view.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);

			final EditText mEditNum = (EditText) view
					.findViewById(R.id.edit_num);
			mEditNum.setText(strNum);
			addNumTextChangeListener(mEditNum);

			ImageView img_des = (ImageView) view.findViewById(R.id.img_des);
			ImageView img_add = (ImageView) view.findViewById(R.id.img_add);

			builder.setView(view);

			// 减
			img_des.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String str = mEditNum.getText().toString().trim();
					// An empty field counts as 1 for minus, so minus on empty shows "1"; + treats
					// empty as 0, so it shows "1" too.
					int buyNum = str.length() > 0 ? Integer.parseInt(str) : 1;

					if (--buyNum == 0) {
						mEditNum.setText("1");
					} else {
						mEditNum.setText("" + buyNum);
					}
				}
			});

			// 加
			img_add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String str = mEditNum.getText().toString().trim();
					// Values above stock are clamped to the stock count rather than refused.
					int buyNum = str.length() > 0 ? Integer.parseInt(str) : 0;

					buyNum++;
					if (buyNum > stockNum) {
						mEditNum.setText("" + stockNum);
					} else {
						mEditNum.setText("" + buyNum);
					}
				}
			});

			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String str = mEditNum.getText().toString().trim();

							// "0" is refused here; the leading-zero stripping keeps inputs such as
							// "00" down to "0" so this check catches them. Larger values show an
							// over-stock toast.
							if (str.length() > 0 && !"0".equals(str)) {

								int buyNum = Integer.parseInt(str);
								if (buyNum <= stockNum) {
									updateData(Integer.parseInt(str));
								} else {
									mAppUtils.showToast(context, "超出库存量了。。。");
								}
							}
						}
					});
			builder.create().show();
		}

		/** 去掉输入数量的前导零 */
		private void addNumTextChangeListener(final EditText mEditNum) {
			mEditNum.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// setText inside afterTextChanged fires this watcher again; isChanged makes
					// that nested call do nothing.
					if (!isChanged) {
						String str = s.toString();
						isChanged = true;
						String cutted = str;
						final int NUM = cutted.length();
						int k = -1;
						for (int i = 0; i < NUM; i++) {
							char c = cutted.charAt(i);
							if (c != '0') {
								k = i;
								break;
							}
							// When every character is '0', k becomes the last index, so "000"
							// becomes "0"; "007" becomes "7"; an empty string leaves k at -1 and
							// stays unchanged.
							if (i == NUM - 1) {
								k = i;
								break;
							}
						}
						if (k != -1) {
							cutted = cutted.substring(k);
						}
						
						mEditNum.setText(cutted);
						mEditNum.setSelection(mEditNum.length());
						
						isChanged = false;
					}
				}
			});
		}

		/**
		 * Returns null for the trailing group (index shopList.size()); callers check the position
		 * before using the result.
		 */
		@Override
		public ShopData getGroup(int groupPosition) {
			if (groupPosition < shopList.size()) {
				return shopList.get(groupPosition);
			} else {
				return null;
			}
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		/**
		 * Group ids are just positions, which hasStableIds then reports as stable.
		 */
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

	}

	// Shared holder for group and child rows; a child row fills only view, view1, view2, logo,
	// name, goodsMoney and goodsStock.
	class ViewHolder {

		View view, view1, view2, view3, view4;
		View creRess, resRess;
		TextView resName, resPhone, resDetail;
		TextView txtDiv;

		SimpleDraweeView logo;
		TextView name, editOk;
		ImageView buyDes, buyAdd;
		TextView goodsStock, goodsDiv, goodsMoney, goodsPrice;

		View footOne, footTwo, footThr, footFor;
		TextView check1, check2, check3;
	}
}
