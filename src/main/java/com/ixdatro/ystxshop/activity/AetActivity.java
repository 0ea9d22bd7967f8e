/*
 * Shows an order-detail screen and a slide-up payment panel that charges one order through WeChat
 * Pay or Alipay. onCreate reads the "which" extra, and for 0 it builds shared helpers and adds a
 * BuyOrderFragment. alertLayout fills and shows the panel and wires its button. The WeChat path
 * sends a signed XML order from a worker thread, then hands a PayReq to the SDK and reads the
 * outcome from SpUtil in onResume. The Alipay path runs PayTask on a worker thread and posts the
 * result to mHandler. Both paths end in alertResult, which leaves through the application on
 * success and otherwise closes the panel.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.PayResult;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.fragment.BuyOrderFragment;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 第二页面:依据传递的which调用依附其上的Fragment
 *  w0:订单详情
 */
public class AetActivity extends FragmentActivity implements OnClickListener {

	private ImageView mPayExit;
	private TextView mPayWay,mPayPrice;
	private Button mPayRes;
	private View mFootView,popView;
	/**
	 * Pattern "#########0.00" always gives two decimals, for example 12.5 becomes "12.50";
	 * genProductArgs relies on that dot to build cents.
	 */
	private DecimalFormat format;
	private CustomProgressDialog mDialog;
	/**
	 * which picks both the setup in onCreate and the cleanup in onDestroy; objectId comes from the
	 * "object" extra, defaults to 2, and selects the exitMain argument in exitBack.
	 */
	private int which,objectId;
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private Const mConst;
	private SpUtil spUtil;
	private IWXAPI api;
	//公共变量
	private final static int SDK_PAY_FLAG = 0;
	/**
	 * Read for "return_code" and "prepay_id" right after ThrJSON is handed this activity.
	 */
	public Map<String, String> msgMap;
	private YstxApplication ystxApplication;
	private String msg ="";
	/**
	 * isWx marks a WeChat request in flight for onResume; isWindow routes the back key to the
	 * give-up prompt; isAllOrder makes exitBack leave through the application instead of finish().
	 */
	private boolean isWx=false,isWindow=false,isAllOrder=false;
	@SuppressLint("HandlerLeak")
	private Handler handler,mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// Status interpretation is left to setPayRes, so every Alipay outcome reaches the
				// same dialog logic.
				setPayRes(resultStatus);
			}break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen, no title and portrait must be requested before setContentView, since
		// requestWindowFeature fails once content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_two);
		findViewById(R.id.back).setOnClickListener(this);
		// A missing extra yields 0, so the order-detail setup is the default.
		which=getIntent().getIntExtra("which", 0);
		switch (which) {
		case 0:
			initOrderDetail();
			break;
		}
	}
	
	/**
	 * 订单管理
	 */
	private void initOrderDetail(){
		ystxApplication = YstxApplication.getInstance();
		// Registers this activity with the application so that exitMain can close it later.
		ystxApplication.addMain(AetActivity.this);
		spUtil = SpUtil.getInstance(AetActivity.this);
		mDialog = CustomProgressDialog.createDialog(AetActivity.this);
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		YstxService ystxService = YstxService.getInstance(AetActivity.this);
		JsonUtils mJsonUtils = JsonUtils.getInstance();
		YstxHttpClientHelper mYstxHttp = YstxHttpClientHelper.getInstance();
		api = WXAPIFactory.createWXAPI(this, mConst.getWXAPP_ID());
		msgMap = new HashMap<String, String>();
		format= new DecimalFormat("#########0.00");
		objectId=getIntent().getIntExtra("object", 2);
		String orderId = getIntent().getStringExtra("orderId");
		// Any non-null orderId, even an empty one, switches the back behaviour to exitMain.
		if (orderId!=null) {
			isAllOrder=true;
		}
		((TextView) findViewById(R.id.orderSpmc)).setText("订单详情");
		mFootView = findViewById(R.id.frame_anim);
		popView	= findViewById(R.id.linear_anim);
		mPayExit = (ImageView) this.findViewById(R.id.img_exit);
		mPayRes = (Button) this.findViewById(R.id.ok_text);
		mPayWay = (TextView) this.findViewById(R.id.pay_way);
		mPayPrice=(TextView) this.findViewById(R.id.price);
		BuyOrderFragment buyOrderFragment= new BuyOrderFragment(this, mAppUtils, mYstxHttp,
				mDataUtils, mConst, mJsonUtils, spUtil, ystxApplication, ystxService, mDialog);
		buyOrderFragment.setData(objectId, orderId, format);
		// The fragment is given every helper and this activity, so it can call back into
		// alertLayout.
		getSupportFragmentManager().beginTransaction().add(R.id.container, buyOrderFragment).commit();
	};
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitBack();
			break;
		case R.id.img_exit:
			exitWindow();
			break;
		}
	}
	
	/**
	 * 弹出框支付
	 * @param mHandler
	 * @param mShop
	 * @param tn
	 */
	public void alertLayout(Handler mHandler,final ShopData mShop,String tn){
		// Stored for btnGiveUp; alertLayout must run before the panel can be closed.
		this.handler=mHandler;
		isAllOrder=true;isWindow=true;
		mFootView.setVisibility(View.VISIBLE);
		Animation anim_in = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
		popView.startAnimation(anim_in);
		String adaDiv=mDataUtils.getOrderDiv(mShop.getGoodsList());
		// Price string is formatted with format, so it carries exactly two decimals, as
		// genProductArgs expects.
		final String money = mDataUtils.getListPrice(mShop.getGoodsList(),adaDiv,format);
		mPayPrice.setText(new StringBuilder().append(money).append("元").toString());
		// Pay type "12" selects WeChat; every other value, including unknown ones, selects Alipay.
		if (mShop.getPayType().equals("12")) {
			mPayWay.setText("微信支付");
		}else{
			mPayWay.setText("支付宝支付");
		}
		mFootView.setOnClickListener(this);
		mPayExit.setOnClickListener(this);
		mPayRes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mShop.getPayType().equals("12")) {
					payWxBtn(mShop.getOrderId(), money);
				}else{
					setPayFor(mShop.getOrderId(),money);
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// isWx is set only by genPayReq; payWxBtn has already preset the stored result to -2, so
		// if nothing overwrites it this reports a cancel.
		if (isWx) {
			msg ="";
			int i = spUtil.getWxResult();
			// -2 only shows a toast and leaves msg empty, so alertResult shows no dialog; values
			// outside -2, -1 and 0 also produce no dialog.
			switch (i) {
			case -2:
				mAppUtils.showToast(this,"用户取消了支付");
				break;
			case -1:
				msg ="支付失败";
				break;
			case 0:
				msg="支付成功";
				break;
			}
			alertResult(msg);
			isWx=false;
		}
	}
	
	
	/**
	 * 微信支付处理:生成统一下单请求参数
	 */
	private String genProductArgs(String orderId,String money) {
		// Strips the dot to turn yuan into cents: "12.50" becomes "1250" and "0.05" becomes "005".
		String tran_priceCent = (money.substring(0,money.indexOf("."))+money.substring(money.indexOf(".")+1));
		Log.e("money", tran_priceCent);
		try {
			String	nonceStr = mAppUtils.genNonceStr();
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new NameValuePair("appid", mConst.getWXAPP_ID()));
			packageParams.add(new NameValuePair("body", "WeChat"));
			packageParams.add(new NameValuePair("mch_id", mConst.getWxMerId()));
			packageParams.add(new NameValuePair("nonce_str", nonceStr));
			packageParams.add(new NameValuePair("notify_url", mConst.getWxNotify()));
			packageParams.add(new NameValuePair("out_trade_no", orderId));
			packageParams.add(new NameValuePair("spbill_create_ip",
					mAppUtils.getIp(AetActivity.this)));
			packageParams.add(new NameValuePair("total_fee", tran_priceCent));
			packageParams.add(new NameValuePair("trade_type", "APP"));
			// The signature covers every parameter added above and is appended last, so it is not
			// signed over itself.
			String sign = mAppUtils.genSign(mConst, packageParams);
			packageParams.add(new NameValuePair("sign", sign));
			return mAppUtils.toXml(packageParams);
		} catch (Exception e) {
			Log.e("genProductArgs", "genProductArgs fail, ex = " + e.getMessage());
			// A null return reaches payWxBtn, which logs it and posts it as the request body.
			return null;
		}
	}
	
	/**
	 * 统一下单生成地址
	 */
	protected void payWxBtn(String orderIds,String money) {
		spUtil.setWxResult(-2);
		// The order id is rewritten by DataUtils before being used as out_trade_no.
		String orderId=mDataUtils.newOrderId(orderIds);
		// String.format with no arguments returns the address unchanged, apart from its own %
		// escapes.
		final String url = String.format(mConst.getWxPayIp());
		final String entity  = this.genProductArgs(orderId,money);
		Log.e("orion", entity);
		mAppUtils.showToast(this,"微信授权中...");
		new Thread(new Runnable() {
			public void run() {
				// The HTTP post blocks, so it runs off the UI thread; the result is posted back
				// through mHandler before any view or toast is touched.
				final byte[] buf = mAppUtils.httpPost(url, entity);
				mHandler.post(new Runnable() {
					public void run() {
						if (buf!=null) {
							String content = new String(buf);
							Log.e("orion", content);
							mAppUtils.ThrJSON(AetActivity.this, content, "return_code");
							boolean isPay = msgMap.containsKey("return_code");
							// Checking containsKey first avoids calling equals on a missing value.
							if (isPay&& msgMap.get("return_code").equals("SUCCESS")) {
								mAppUtils.ThrJSON(AetActivity.this, content, "prepay_id");
								String preid = msgMap.get("prepay_id");
								genPayReq(preid);
							} else {
								mAppUtils.showToast(AetActivity.this,"支付失败");
							}
						}else {
							mAppUtils.showToast(AetActivity.this,"服务器连接失败");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 生成应用签名
	 */
	private void genPayReq(String preid) {
		PayReq req = new PayReq();
		req.appId = mConst.getWXAPP_ID();
		req.partnerId = mConst.getWxMerId();
		req.prepayId = preid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = mAppUtils.genNonceStr();
		req.timeStamp = String.valueOf(mAppUtils.genTimeStamp());

		// The signing keys are added in alphabetical order, matching the order of the fields being
		// signed.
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
		// The WeChat app takes over the screen; the outcome is read when this activity resumes.
		isWx=true;//从页面上回来时弹出消息的标志
	}

	/**
	 * 支付宝支付
	 */
	protected void setPayFor(String orderId,String money) {
		// Both subject and body are the same fixed shop name.
		String orderInfo = getOrderInfo(orderId, "示例商城", "示例商城", money);
		String sign = mAppUtils.sign(mConst, orderInfo);
		try {
			// If UTF-8 encoding fails, the unencoded signature is still used.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("httpPost", "Exception123");
		}
		// The signature is quoted like the other fields and followed by the sign-type fragment.
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ mConst.getSignType();
		Runnable payRunnable = new Runnable() {
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(AetActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// The result is routed to the UI thread as an SDK_PAY_FLAG message and handled by
				// setPayRes.
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	protected void exitWindow() {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要放弃付款?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						btnGiveUp();

					}
				}).setNegativeButton("取消", null).create().show();
	}

	protected void btnGiveUp() {
		// Clearing isWindow first makes the back key go to exitBack while the panel is closing.
		isWindow=false;
		Animation anim_out = AnimationUtils.loadAnimation(this, R.anim.activity_translate_out);
		popView.startAnimation(anim_out);
		// The panel is hidden 295 ms later so the out animation can play before GONE.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFootView.setVisibility(View.GONE);
				handler.sendEmptyMessage(2);
			}
		}, 295);
		
	}

	/**
	 * 获取支付宝支付状态
	 */

	protected void setPayRes(String resultStatus) {
		msg="";
		// Only "9000" counts as success; anything else shows a toast and leaves msg empty, so no
		// dialog appears.
		if (TextUtils.equals(resultStatus, "9000")) {
			msg="支付成功";
		} else {
			mAppUtils.showToast(this, "用户取消支付或支付失败");
		}
		alertResult(msg);
	}
	
	/**
	 * 生成支付宝请求	
	 */
	private String getOrderInfo(String orderId, String subject,String body, String price) {
		// Every field is written as key="value" and joined with &, which is the string that
		// setPayFor signs.
		String orderInfo = "partner=" + "\"" + mConst.getParter() + "\"";
		orderInfo += "&seller_id=" + "\""+mConst.getSeller()+"\"";
		orderInfo += "&out_trade_no=" + "\"" + orderId + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\"" + mConst.getZfbNotify() + "\"";
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";// 30分钟内完成支付
		orderInfo += "&return_url=\"m.alipay.com\"";
		return orderInfo;
	}

	private void alertResult(String msg) {
		// An empty message means the caller has already shown a toast, so no dialog is built.
		if (!"".equals(msg)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(AetActivity.this);
			// Not cancelable, so the user must press the button that decides between leaving and
			// closing the panel.
			builder.setCancelable(false);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Compares the message text itself, so only the exact success string
							// exits through exitMain(0).
							if (msg.equals("支付成功")) {
								ystxApplication.exitMain(0);
							} else {
								btnGiveUp();
							}
						}
					});
			builder.create().show();
		}
	}

	/**
	 * 退出
	 */
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isWindow) {
				exitWindow();
			}else{
				exitBack();
			}
		}
		// Returns false for every key without calling super.
		return false;
	}
	
	/**
	 * 根据是否从订单列表返回
	 */
	private void exitBack() {
		if (isAllOrder) {
			// The default objectId of 2 leads to exitMain(0); any other value leads to
			// exitMain(1).
			if (objectId==2) {
				ystxApplication.exitMain(0);
			}else{
				ystxApplication.exitMain(1);
			}
		}else{
			this.finish();
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup is limited to which 0 because only that setup creates msgMap.
		switch (which) {
		case 0:
			// Drops pending payment results and the delayed panel hide so they do not run after
			// destruction.
			mHandler.removeCallbacksAndMessages(null);
			msgMap.clear();
			break;
		}
	}
}
