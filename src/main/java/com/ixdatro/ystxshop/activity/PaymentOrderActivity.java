/*
 * Shows the payment screen for a cart checkout. On creation it registers an order with the server
 * from the intent's goods list, total and address, starts a countdown, and lets the user choose
 * WeChat or Alipay payment. The order id the server returns, held in orderId, gates every later
 * step. Switching the method updates the order's type on the server, and surePay launches the
 * selected SDK. Worker threads and AsyncTasks report back on the main thread through the handler
 * or onPostExecute. Once a result dialog is confirmed, the bought items are removed from the cart
 * database and both cart screens reread their data.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.PayResult;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.ShopOrder;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONObject;

/**
 * 
 * 支付订单
 * 
 */
public class PaymentOrderActivity extends Activity implements View.OnClickListener {
	private Const mConst;
	private ReceiveInfo receiveInfo;
	/**
	 * sumMoney is the order total as passed in the intent. id is an existing order id, which is
	 * present only when an order is being paid again.
	 */
	private String sumMoney, id;
	private TextView text_time, text_orderid, check1, check3;
	private DataUtils mDataUtils;
	private View diaglogBlack, diaglogwhite;
	private YstxApplication ystxApplication;
	private IWXAPI api;
	private String orderId;
	private List<GoodsInfo> splist;
	/**
	 * qsStr and flStr are filled once in askOrderRequest and never reset, so that request must run
	 * only once per activity.
	 */
	private StringBuffer qsStr, flStr;
	/**
	 * payCodeBtn reads return_code and prepay_id from this map after each xml2JSON2 call, and no
	 * method here writes to it.
	 */
	public Map<String, String> msgMap;
	private DecimalFormat format;
	private SpUtil spUtil;
	private CartDb cartDb;
	private YstxHttpClientHelper mYstxHttp;
	private YstxService ystxService;
	private AppUtils mAppUtils;
	private Thread countThread;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Only after this message is orderId non-null, which subMitData, zfbPay and wxPay
				// require.
				spUtil.setLoginNum(1);
				orderId = (String) msg.obj;
				text_orderid.setText("订单号：" + orderId);
				break;
			case 1:// 支付宝
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				setPayRes(resultStatus);
				break;
			case 2:// 计时器
				String time = (String) msg.obj;
				text_time.setText("请你在提交订单后" + time + "内完成支付，否则订单自动取消！");
				break;
			case 3:
				// The check marks follow type, which wxPay or zfbPay set before sending the
				// update.
				if (type.equals("12")) {
					check1.setVisibility(View.VISIBLE);
					check3.setVisibility(View.GONE);
				} else {
					check1.setVisibility(View.GONE);
					check3.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};
	/**
	 * Seconds left on the countdown, decremented once per tick by the timer thread.
	 */
	private int timeCount = 2000;
	/**
	 * isWx marks that a WeChat request was sent, so onResume knows to show its result. isFail
	 * decides in payResult whether the result screen opens.
	 */
	private boolean isWx = false, isFail = true;
	/**
	 * Built up by sendNativePost by appending each item's shop id.
	 */
	private String newShopId = "";
	/**
	 * Selected payment method: wxPay sets "12" and zfbPay sets "13". It starts as "12", so wxPay
	 * does nothing until Alipay has been chosen.
	 */
	private String type = "12";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除应用title
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_at);
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		mAppUtils = AppUtils.getInstance();
		// When offline only the toast is shown, and none of the setup below runs, including the
		// order request and the timer.
		if (!mAppUtils.isNetworkConnected(this)) {// 网络没有连接
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			ystxApplication = YstxApplication.getInstance();
			ystxApplication.addYuan(this);
			mConst = Const.getInstance();
			spUtil = SpUtil.getInstance(this);
			ystxService = new YstxService(this);
			mDataUtils = DataUtils.getInstance();
			cartDb = new CartDb(this);
			mYstxHttp = YstxHttpClientHelper
					.getInstance();
			api = WXAPIFactory.createWXAPI(this, mConst.getWxIp());
			qsStr = new StringBuffer();
			flStr = new StringBuffer();
			msgMap = new HashMap<String, String>();
			// Always two decimals with at least one integer digit, e.g. 12.5 gives "12.50" and 0.5
			// gives "0.50".
			format = new DecimalFormat("#########0.00");
			sumMoney = getIntent().getStringExtra("sumMoney");
			id = getIntent().getStringExtra("id");
			splist = (List<GoodsInfo>) getIntent()
					.getSerializableExtra("splist");
			receiveInfo = (ReceiveInfo) getIntent().getExtras().get(
					"receiveInfo");
			check1 = (TextView) findViewById(R.id.check1);
			check3 = (TextView) findViewById(R.id.check3);
			TextView sumCount1 = (TextView) findViewById(R.id.sumCount1);
			TextView sumCount2 = (TextView) findViewById(R.id.sumCount2);
			text_time = (TextView) findViewById(R.id.text_time);
			text_orderid = (TextView) findViewById(R.id.text_orderid);
			diaglogBlack = findViewById(R.id.diaglogBlack);
			diaglogwhite = findViewById(R.id.diaglogwhite);

			findViewById(R.id.back).setOnClickListener(this);
			findViewById(R.id.wxpay).setOnClickListener(this);
			findViewById(R.id.zfbpay).setOnClickListener(this);

			findViewById(R.id.back).setOnClickListener(this);
			findViewById(R.id.cancel).setOnClickListener(this);
			findViewById(R.id.sure).setOnClickListener(this);
			findViewById(R.id.surePay).setOnClickListener(this);

			// Double.valueOf throws if sumMoney is missing or not a number.
			sumCount1
					.setText(format.format(Double.valueOf(sumMoney)) + "元");// 设置商品合计金额
			sumCount2.setText(format.format(Double.valueOf(sumMoney)) + "元");// 设置商品合计金额

			// The order is created first, and the countdown starts right after without waiting for
			// the server reply.
			sendNativePost();// 远程访问网络
			setCount();
		}
	}

	/**
	 * 支付计时
	 */
	private void setCount() {
		countThread = new Thread() {
			public void run() {
				// Runs at most 2000 ticks, one per second. The first tick shows 1999 seconds,
				// which setTime renders as "33分19秒".
				for (int i = 0; i < 2000; i++) {

					try {
						Thread.sleep(1000);
						timeCount--;
						String time = setTime(timeCount);
						Message msg = new Message();
						msg.obj = time;
						msg.what = 2;
						handler.sendMessage(msg);
					} catch (InterruptedException e) {
						return;
					}
				}
				super.run();
			}

			private String setTime(int timeCount) {
				String Mstr = "", Sstr = "";
				// Splits seconds into two-digit fields. For example, 125 gives minute 2 and second
				// 5, which becomes "02分05秒".
				int minute = timeCount / 60;// 剩余分钟数
				int second = timeCount % 60;// 剩余秒数

				if (minute < 10) {// 分钟数小于10前面加个0
					Mstr = "0" + minute;
				} else {
					Mstr = "" + minute;
				}
				if (second < 10) {// 秒数小于10前面加个0
					Sstr = "0" + second;
				} else {
					Sstr = "" + second;
				}
				return Mstr + "分" + Sstr + "秒";
			}
		};
		countThread.start();
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitBack();
			break;
		case R.id.cancel:
			diaglogBlack.setVisibility(View.GONE);
			break;
		case R.id.zfbpay:// 支付宝支付
			zfbPay();
			break;
		case R.id.wxpay:// 微信支付
			wxPay();
			break;
		case R.id.sure:
			// Confirms leaving: calls exitYuan on the same application object this activity
			// registered with through addYuan in initView.
			ystxApplication.exitYuan(0);
			break;
		case R.id.surePay:// 提交数据
			subMitData();
			break;
		}
	}

	/**
	 * 执行返回方法
	 */
	private void exitBack() {
		diaglogBlack.setVisibility(View.VISIBLE);
		// Animation自动加载
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
		diaglogwhite.startAnimation(anim);
	}

	/**
	 * 提交数据
	 */
	private void subMitData() {
		if (orderId != null) {
			// delSp empties splist after a result dialog is confirmed, so a second submit reaches
			// the toast branch instead.
			if (splist.size() > 0) {
				// "12" routes to the WeChat flow and anything else to Alipay.
				if (type.equals("12")) {
					payCodeBtn(orderId);
				} else {
					setPayFor();
				}
			} else {
				Toast.makeText(this, "只能提交一次", Toast.LENGTH_LONG).show();
			}
		} else {
			mAppUtils.showToast(PaymentOrderActivity.this, "订单有误,请重新生成订单");
		}
	}

	/**
	 * 支付宝支付
	 */
	private void zfbPay() {
		// Ignores repeat taps while Alipay is already selected. type changes before the server
		// replies, so subMitData follows the new method even if the update then fails.
		if (!"13".equals(type)) {
			if (orderId != null) {
				type = "13";
				// An empty openId means the buyer is identified by username. Otherwise the openId
				// is sent.
				if ("".equals(spUtil.getOpenId())) {
					updateOrder(spUtil.getUsername(), type, orderId);
				} else {
					updateOrder(spUtil.getOpenId(), type, orderId);
				}
			} else {
				mAppUtils.showToast(PaymentOrderActivity.this, "订单有误,请重新生成订单");
			}
		}
	}

	/**
	 * 微信支付
	 */
	private void wxPay() {
		if (!"12".equals(type)) {
			if (orderId != null) {
				type = "12";
				if ("".equals(spUtil.getOpenId())) {
					updateOrder(spUtil.getUsername(), type, orderId);
				} else {
					updateOrder(spUtil.getOpenId(), type, orderId);
				}
			} else {
				mAppUtils.showToast(PaymentOrderActivity.this, "订单有误,请重新生成订单");
			}
		}
	}

	/**
	 * 修改订单
	 * 
	 * @param phone
	 * @param typeid
	 */
	private void updateOrder(final String phone, final String typeid,
			final String orderid) {
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			new AsyncTask<Object, JSONObject, JSONObject>() {
				// 子线程发送指令
				protected JSONObject doInBackground(Object... params) {
					JSONObject result=null;
					try {
						ShopOrder req = new ShopOrder();
						req.setBuyer(phone);
						req.setShopId(orderid);
						req.setType(typeid);
						result = ystxService.getJSONObject(mAppUtils,
								mConst, mYstxHttp,
								req.yuanOrder(mAppUtils, mConst));
					} catch (Exception e) {
						Log.e("Exception", "updateOrder", e);
					}
					return result;
				}

				// 回传数据
				protected void onPostExecute(JSONObject result) {
					// A null result means the request threw in doInBackground, and the exception
					// was only logged there.
					if (result == null) {
						mAppUtils.showToast(PaymentOrderActivity.this,
								R.string.bad_data);
					} else {
						try {
							if (result.getString("msgcode").equals("000")) {
								// Only a "000" code refreshes the check marks through the handler.
								handler.sendEmptyMessage(3);
							} else {
								mAppUtils.showToast(PaymentOrderActivity.this,
										result.getString("result"));
							}
						} catch (Exception e) {
							Log.e("Exception", "Exception11");
						}
					}
				}
			}.execute();
		}
	}

	/**
	 * 执行付款方法
	 */
	protected void setPayFor() {
		String money = sumMoney;
		String orderInfo = getOrderInfo("万里商城", "万里商城", money);
		String sign = mAppUtils.sign(mConst, orderInfo);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The signature is URL-encoded before being placed in quotes, and the sign-type string is
		// appended last after "&".
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ mConst.getSignType();

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// pay blocks until the user leaves the Alipay screen, so it runs on its own thread
				// and returns its result string to the handler as what 1.
				PayTask alipay = new PayTask(PaymentOrderActivity.this);
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	private String getOrderInfo(String subject, String body, String price) {
		// Every value is wrapped in double quotes and the pairs are joined with "&". For example,
		// a total of 12.50 adds &total_fee="12.50".
		String orderInfo = "partner=" + "\"" + mConst.getParter() + "\"";// 签约上的合作者
		orderInfo += "&seller_id=" + "\"" + mConst.getSeller() + "\"";// 签约上的商家id
		orderInfo += "&out_trade_no=" + "\"" + orderId + "\""; // 订单号
		orderInfo += "&subject=" + "\"" + subject + "\""; // 标题
		orderInfo += "&body=" + "\"" + body + "\""; // 内容
		orderInfo += "&total_fee=" + "\"" + price + "\"";// 付款金额
		orderInfo += "&notify_url=" + "\"" + mConst.getZfbNotify() + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";// 官方接口名称
		orderInfo += "&payment_type=\"1\"";// 不需要修改
		orderInfo += "&_input_charset=\"utf-8\"";// 不需要修改
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&return_url=\"m.alipay.com\"";// 不需要修改
		return orderInfo;
	}

	/**
	 * 处理支付后的结果
	 */
	protected void setPayRes(String resultStatus) {
		// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
		AlertDialog.Builder builder;
		String msg;
		// Reset on each call so that only status "9000" clears it. "8000" shows a still-confirming
		// message but still keeps the result screen closed.
		isFail = true;

		if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
			isFail = false;
			msg = "支付成功";
		} else if (TextUtils.equals(resultStatus, "8000")) {
			msg = "支付结果确认中";
		} else {// 支付失败
			msg = "取消支付或支付失败";
		}

		builder = new AlertDialog.Builder(this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				payResult();
			}
		});
		builder.create().show();
	}

	/**
	 * Opens the result screen only on success. delSp runs in both cases, so the bought items leave
	 * the cart whatever the outcome.
	 */
	protected void payResult() {
		if (isFail) {
			Log.e("payResult", isFail + "");
		} else {
			Intent intent = new Intent(this, PayResultActivity.class);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
		}
		delSp();
	}

	/**
	 * 拼接数据
	 */
	private void sendNativePost() {
		String saler = "", buyNum = "", price = "", bandId = "", goodsSta = "", cartId = "", bandPhone = "";
		// Each item adds one field to every parallel string, in list order, so the nth entry of
		// each string describes the same item.
		for (int i = 0; i < splist.size(); i++) {
			saler = saler + mDataUtils.getIdData(splist.get(i).getPhone());
			// 拼接shopId
			newShopId += mDataUtils.getIdData(splist.get(i).getShopId());
			price = price + mDataUtils.getIdData(splist.get(i).getPromot());
			cartId = cartId + mDataUtils.getIdData(splist.get(i).getDdid());
			goodsSta = goodsSta + mDataUtils.getIdData("0");
			buyNum = buyNum
					+ mDataUtils.getIdData(splist.get(i).getCartNum() + "");
		}
		saler = mDataUtils.getDataed(saler);
		newShopId = mDataUtils.getDataed(newShopId);
		price = mDataUtils.getDataed(price);
		cartId = mDataUtils.getDataed(cartId);
		goodsSta = mDataUtils.getDataed(goodsSta);
		buyNum = mDataUtils.getDataed(buyNum);
		// bandId and bandPhone stay empty here.
		askOrderRequest(saler, newShopId, cartId, price, bandId, bandPhone,
				buyNum, goodsSta, false);
	}

	/**
	 * 提交数据到服务器
	 * 
	 * @param saler
	 * @param shopId
	 * @param goodId
	 * @param price
	 * @param bandId
	 * @param bandPhone
	 * @param buyNum
	 * @param goodsSta
	 * @param isRightNow
	 */
	private void askOrderRequest(final String saler, final String shopId,
			final String goodId, final String price, final String bandId,
			final String bandPhone, final String buyNum,
			final String goodsSta, boolean isRightNow) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				JSONObject result = null;
				try{
				ShopOrder req = new ShopOrder();
				// Buyer is the username when there is no openId, otherwise the openId. The type
				// chosen here is then replaced by the current payment type a few lines below.
				if("".equals(spUtil.getOpenId())){
					req.setBuyer(spUtil.getUsername());// 用户手机号
					req.setType("");
				}else{
					if(spUtil.getIsWx()){
						req.setBuyer(spUtil.getOpenId());// 用户openId
						req.setType("2");
					}else{
						req.setBuyer(spUtil.getOpenId());// 用户openId
						req.setType("1");
					}
				}
				req.setSaler(saler);// 卖家手机号
				req.setType(type);// 购买方式
				req.setMoney(sumMoney);// 总金额
				req.setAddress(receiveInfo.getCity() + receiveInfo.getDetail());// 地址
				req.setState("3");// 订单状态
				req.setMobile(receiveInfo.getName() + "," + receiveInfo.getPhone());// 手机
				req.setShopId(shopId);// 商品id
				req.setGoodsId(goodId);// 购物车订单编号商品id
				req.setAbout("万里商城");// 备注
				req.setPrice(price);// 商品价格
				req.setNumber(buyNum);// 商品数量
				req.setStatus(goodsSta);// 商品状态
				req.setBandId(bandId);// 佣金绑定id
				req.setBandPhone(bandPhone);// 佣金手机号
				
				// A non-null id resubmits an existing order through yuanPayOrder. Otherwise
				// yuanRegPayOrder creates a new one.
				if (id != null) {
					req.setOrderId(id);
				}

				// 拼接钱庄id和分数
				for (int i = 0; i < splist.size(); i++) {
					qsStr.append(splist.get(i).getQsid() + ",");
					String price = splist.get(i).getPrice();
					String promot = splist.get(i).getPromot();
					// The share count is price divided by promot, with the decimal part cut off.
					// For example, 10 and 3 gives 3.3333333333333335, which becomes "3". A zero
					// promot gives "Infinity", which has no dot, so the substring throws and the
					// request ends with a null result.
					Double priceD = Double.valueOf(price);
					Double promotD = Double.valueOf(promot);
					String fen = String.valueOf(priceD / promotD);
					String fenStr = fen.substring(0, fen.lastIndexOf("."));
					flStr.append(fenStr + ",");
				}
				String qsText = qsStr.toString();
				// Removes the trailing comma, so "a,b," becomes "a,b". An empty splist has no
				// comma, so this throws and the result stays null.
				String qsid = qsText.substring(0, qsText.lastIndexOf(","));
				String flText = flStr.toString();
				String fenId = flText.substring(0, flText.lastIndexOf(","));
				req.setQsid(qsid);// 钱庄id
				req.setFenId(fenId);// 分数
				if (id != null) {// 说明提交过次订单，再次支付
					result=ystxService.getJSONObject(mAppUtils,
							mConst, mYstxHttp,
							req.yuanPayOrder(
						mAppUtils, mConst));
					} else {
					result=ystxService.getJSONObject(mAppUtils,
							mConst, mYstxHttp,
							req.yuanRegPayOrder(
						mAppUtils, mConst));
					}
			} catch (Exception e) {
				Log.e("Exception", "askOrderRequest", e);
			}
				return result;
			}

			protected void onPostExecute(JSONObject result) {
				if (result == null) {
					mAppUtils.showToast(PaymentOrderActivity.this, "提交订单失败，重新提交");
				} else {
					try {
						// Success puts the server's result string into orderId through handler
						// message 0.
						if (result.getString("msgCode").equals("000")) {
							Message msg = new Message();
							msg.what = 0;
							msg.obj = result.getString("result");
							handler.sendMessage(msg);
						} else {
							mAppUtils.showToast(PaymentOrderActivity.this,
									result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("IOException", "IOException11");
					}
				}
			}
		}.execute();
	}

	/**
	 * 微信支付
	 */
	protected void payCodeBtn(String ordersId) {
		// Preset to -2 so that onResume shows the cancel message unless the value is changed
		// before the activity resumes.
		spUtil.setWxResult(-2);
		// Overwrites orderId, so the result screen and any later Alipay order use the new value.
		orderId = mDataUtils.newOrderId(ordersId);
		final String url = String.format(mConst.getWxPayIp());
		// May be null if building the XML failed. It is still posted.
		final String entity = genProductArgs(orderId);
		mAppUtils.showToast(this, "微信授权中...");
		new AsyncTask<Object, Object, byte[]>() {
			@Override
			protected byte[] doInBackground(Object... params) {
				return mAppUtils.httpPost(url, entity);
			}

			@Override
			protected void onPostExecute(byte[] buf) {
				if (buf != null) {
					String content = new String(buf);
					mAppUtils.xml2JSON2(PaymentOrderActivity.this, content, "return_code");
					// A missing key or any code other than SUCCESS is treated as bad data. Only
					// SUCCESS goes on to read prepay_id and send the request.
					if (msgMap.containsKey("return_code")) {
						if (msgMap.get("return_code").equals("SUCCESS")) {
							mAppUtils.xml2JSON2(PaymentOrderActivity.this, content, "prepay_id");
							String prepayId = msgMap.get("prepay_id");
							genPayReq(prepayId);
						} else {
							mAppUtils.showToast(PaymentOrderActivity.this, "数据有误,支付失败");
						}
					} else {
						mAppUtils.showToast(PaymentOrderActivity.this, "数据有误,支付失败");
					}
				} else {
					mAppUtils.showToast(PaymentOrderActivity.this, "服务器连接失败");
				}
			}
		}.execute();
	}

	/**
	 * 生成订单参数
	 * 
	 * @param orderId
	 * @return
	 */
	private String genProductArgs(String orderId) {
		String money = sumMoney;
		// Converts the total to whole cents, rounding half up. For example, "12.345" becomes
		// 1234.5 and then "1235". This conversion sits outside the try, so a non-numeric sumMoney
		// throws out of this method.
		money = new BigDecimal(money.trim()).movePointRight(2)
				.setScale(0, RoundingMode.HALF_UP).toPlainString();
		String xmlstring = null;
		try {
			String nonceStr = mAppUtils.genNonceStr();
			// Parameters are added in ascending key order before signing. The sign itself is
			// appended only after genSign has run over the rest.
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new NameValuePair("appid", mConst.getWXAPP_ID()));
			packageParams.add(new NameValuePair("body", "weixin"));
			packageParams.add(new NameValuePair("mch_id", mConst.getWxMerId()));
			packageParams.add(new NameValuePair("nonce_str", nonceStr));
			packageParams.add(new NameValuePair("notify_url", mConst
					.getWxNotify()));
			packageParams.add(new NameValuePair("out_trade_no", orderId));
			packageParams.add(new NameValuePair("spbill_create_ip", mAppUtils
					.getIp(PaymentOrderActivity.this)));
			packageParams.add(new NameValuePair("total_fee", money));
			packageParams.add(new NameValuePair("trade_type", "APP"));
			String sign = mAppUtils.genSign(mConst, packageParams);
			packageParams.add(new NameValuePair("sign", sign));
			String xmlstring2 = mAppUtils.toXml(packageParams);
			xmlstring = xmlstring2;
		} catch (Exception e) {

		}
		return xmlstring;
	}

	/**
	 * 执行微信支付方法
	 * 
	 * @param prepayId
	 */
	private void genPayReq(String prepayId) {
		final PayReq req = new PayReq();
		req.appId = mConst.getWXAPP_ID();
		req.partnerId = mConst.getWxMerId();
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = mAppUtils.genNonceStr();
		req.timeStamp = String.valueOf(mAppUtils.genTimeStamp());
		// Signed fields are listed in ascending key order, using lowercase names that differ from
		// the PayReq field names.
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
		// Set only after the request is sent, so the next onResume shows the WeChat result dialog.
		isWx = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isWx) {
			String msg = "";
			int code = spUtil.getWxResult();
			// Any code other than 0, -1 or -2 shows an empty message and keeps isFail set.
			isFail = true;
			switch (code) {
			case 0:
				msg = "支付成功";
				isFail = false;
				break;
			case -1:
				msg = "支付失败";
				break;
			case -2:
				msg = "用户取消了支付";
				break;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			// Not cancelable, so the only way out is the button, which always runs payResult.
			builder.setCancelable(false);
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							payResult();
						}
					});
			builder.create().show();
			// Cleared so the dialog appears once per WeChat request and not on every later resume.
			isWx = false;
		}
	}

	/**
	 * 删除已购商品
	 */
	private void delSp() {
		for (int i = 0; i < splist.size(); i++) {
			cartDb.delCart(splist.get(i));
		}
		splist.clear();
		// Static refreshes on both cart screens, so their lists drop the deleted items.
		IndianaActivity.readDataBase();// 刷新购物车数据
		MainActivity.readDataBase();// 刷新购物车数据
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key shows the same leave-confirmation overlay as the back button.
			exitBack();
			break;
		}
		return false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countThread != null) {
			// Ends the countdown thread by way of its InterruptedException handler.
			countThread.interrupt();
		}
		// Drops pending handler messages so that no countdown, result or check-mark update reaches
		// views after destruction.
		handler.removeCallbacksAndMessages(null);
		if (msgMap != null) {
			msgMap.clear();
		}
		if (splist != null) {
			splist.clear();
		}
	}
}
