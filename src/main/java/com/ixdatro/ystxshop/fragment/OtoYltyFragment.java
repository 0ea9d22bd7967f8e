/*
 * Runs a payment screen inside a host activity, in one of three layouts chosen by key: bank-card
 * payment (0), scan-to-collect (1), or a plain layout with no setup (-1). The order number and
 * amount come from the host activity's intent extras, and the amount is checked against a limit
 * for each mode before any request. Each server call runs in an AsyncTask that builds a DataResp
 * request and parses the reply into DataResp or OrderInfoResp. Results move on through the
 * handler, a payment plugin or a new activity. The order id the server returns is kept in
 * newOrder, shown in mOrder and handed back to the host by backExit.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.unionpay.UPPayAssistEx;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.OtoNextActivity;
import com.ixdatro.ystxshop.activity.YeepayOrderActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.YeepayDatabase;
import com.ixdatro.ystxshop.database.YeepayRow;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.zxing.encoding.EncodingHandler;

import org.json.JSONObject;

/**
 * Serves as the click listener for every view it wires up, and onClick dispatches by view id.
 */
public class OtoYltyFragment extends Fragment implements View.OnClickListener {

	/**
	 * Transaction type code sent with requests: "5" for the card flow, "6" for the plugin flow and
	 * "15" for the QR flow. getQrcode sets up sharing only when it is "16".
	 */
	private String type;
	/**
	 * Bank code taken from bankno in selBank and passed as the band extra; it stays null until a
	 * bank is chosen.
	 */
	private String cardStr;
	/**
	 * Amount without the currency sign. Float.parseFloat reads it for every limit check, so a
	 * non-numeric amount throws there.
	 */
	private String moneyStr;
	/**
	 * Server-issued order id; it stays null until a request succeeds, and backExit returns it to
	 * the host only when it is set.
	 */
	private String newOrder;
	/**
	 * Selected scan tab; onClick uses it to ignore taps on the tab that is already active.
	 */
	private boolean isWxPay;
	/**
	 * True while the card-entry panel is shown, so backExit asks for confirmation instead of
	 * finishing.
	 */
	private boolean isWindow;
	private AppUtils mAppUtils;
	private View layout, popView;
	private SpUtil spUtil;
	private View viewOne, lineWxp, lineZfb;
	private TextView mTitle, cardName, mOrder;
	private CustomProgressDialog mDialog;
	private YstxService ystxService;
	private SimpleDraweeView codeImage;
	private YstxHttpClientHelper mYstxHttp;
	private View mFootView, viewWxp, viewZfb;
	private TextView txtMax, txtWxp, txtZfb;
	/**
	 * Latest reply from nextYlBtn. It is held in a field because handler case 0 reads it after
	 * onPostExecute posts the message.
	 */
	private DataResp resp;
	private Const mConst;
	private EditText cardNoEdit;
	/**
	 * Return codes from UPPayAssistEx.startPay that make doStartUnionPayPlugin offer to install
	 * the plugin.
	 */
	public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

	/**
	 * Leaves key at -1, so onCreateView inflates bin_az and runs no setup.
	 */
	public OtoYltyFragment() {
	}
	
    /**
     * key selects the layout in onCreateView. mTitle must be non-null for keys 0 and 1 because
     * both setups set its text.
     */
    public OtoYltyFragment(int key, TextView mTitle) {
    	this.key = key;
		this.mTitle = mTitle;
	}
    
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				newOrder = resp.getOrder();
				mOrder.setText(newOrder);
				// Passes the tn from resp with mode "00"; the plugin's outcome arrives as the
				// pay_result extra handled in onActivityResult.
				doStartUnionPayPlugin(getActivity(), resp.getTn(), "00");
				break;
			case 1:
				getQrcode();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 银行名称
	 */
	final String[] bank = new String[]{"邮政储蓄银行","深圳发展银行","民生银行","包商银行",
			"北京银行","上海银行","招商银行","中信银行","浦东发展银行","兴业银行","华夏银行",
			"农业银行","广东发展银行","工商银行","中国银行","交通银行","建设银行","平安银行",
			"光大银行"};
	
	/**
	 * 银行代码
	 */
	final String[] bankno = new String[]{"PSBCCREDIT","SDBCREDIT","CMBCCREDIT","BSBCREDIT",
			"BCCBCREDIT","BOSHCREDIT","CMBCHINACREDIT","ECITICCREDIT","SPDBCREDIT","CIBCREDIT",
			"HXBCREDIT","ABCCREDIT","GDBCREDIT","ICBCCREDIT","BOCCREDIT","BOCOCREDIT",
			"CCBCREDIT","PINGANCREDIT","EVERBRIGHTCREDIT"};
	
	/**
	 * Share controller keyed by "com.umeng.share"; sendWxImg sets its platforms and share content.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Layout mode: -1 plain, 0 card payment, 1 scan collection. Any other value leaves layout null
	 * in onCreateView.
	 */
	private int key = -1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_oto, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_oto, container, false);
			initOne();
			break;
		}
		return layout;
	}
	
	/**
	 * Card-payment setup. It creates the helpers that every request and toast uses, so no click
	 * handler works before it runs, then wires five views to onClick.
	 */
	private void initView() {
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		
		View mainView = layout.findViewById(R.id.cc_yl);
		mOrder = (TextView) layout.findViewById(R.id.cc_order);
		TextView mPrice = (TextView) layout.findViewById(R.id.cc_price);
		
		viewOne = layout.findViewById(R.id.lay_bb);
		popView = layout.findViewById(R.id.lay_bc);
		cardName = (TextView) layout.findViewById(R.id.type_textview);
		cardNoEdit = (EditText) layout.findViewById(R.id.bandcard_edittext);
		
		mainView.setVisibility(View.VISIBLE);
		mTitle.setText("银联支付");
		
		layout.findViewById(R.id.img_exit).setOnClickListener(this);
		layout.findViewById(R.id.lay_yl).setOnClickListener(this);
		layout.findViewById(R.id.lay_yb).setOnClickListener(this);
		layout.findViewById(R.id.type_button).setOnClickListener(this);
		layout.findViewById(R.id.next_button).setOnClickListener(this);

		String order = getActivity().getIntent().getStringExtra("order");
		String money = getActivity().getIntent().getStringExtra("money");
		mOrder.setText(order);
		mPrice.setText("￥" + money);
		// Strips the sign back off: money "150.00" is shown as "￥150.00", and moneyStr becomes
		// "150.00".
		moneyStr = mPrice.getText().toString().substring(1);
	}
	
	/**
	 * Scan-collection setup. It creates the same helpers as initView, selects the zfb tab by
	 * default and requests a QR code for the amount at once.
	 */
	private void initOne() {
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		
		View mainView = layout.findViewById(R.id.cc_sm);
		viewWxp = layout.findViewById(R.id.lay_wx);
		viewZfb = layout.findViewById(R.id.lay_zfb);
		lineWxp = layout.findViewById(R.id.lf_line);
		lineZfb = layout.findViewById(R.id.ri_line);
		
		txtMax = (TextView) layout.findViewById(R.id.txt_ed);
		txtWxp = (TextView) layout.findViewById(R.id.txt_wx);
		txtZfb = (TextView) layout.findViewById(R.id.txt_zfb);
		
		mOrder = (TextView) layout.findViewById(R.id.cc_order);
		codeImage = (SimpleDraweeView) layout.findViewById(R.id.logo);

		mFootView = layout.findViewById(R.id.cc_foot);
		TextView mPrice = (TextView) layout.findViewById(R.id.cc_price);
		
		viewWxp.setOnClickListener(this);
		viewZfb.setOnClickListener(this);
		
		mainView.setVisibility(View.VISIBLE);
		mTitle.setText("扫码收款");
		// Starts with isWxPay false, so only a later tap on lay_wx switches tabs.
		setBackColor(false, R.drawable.bg_saom_left_yes, R.drawable.bg_saom_right_no,
				"#D1E2E2", "#FDFEFE", true, false, "支付宝收款额度为3万/笔");

		String order = getActivity().getIntent().getStringExtra("order");
		String money = getActivity().getIntent().getStringExtra("money");
		mOrder.setText(order);
		mPrice.setText("￥" + money);
		moneyStr = mPrice.getText().toString().substring(1);
		loadQrcode(false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_exit:
			exitWindow();
			break;
		case R.id.type_button:
			selBank(); // 选择银行
			break;
		case R.id.next_button:
			// Card flow: the order number currently shown is sent as the order to pay.
			type = "5"; //交易类型
			nextYbBtn(mOrder.getText().toString());
			break;
		case R.id.lay_yb:
			showPop();
			break;
		case R.id.lay_yl: //支付
			// Plugin flow; it uses the shown order number just like the card flow.
			type = "6"; //交易类型
			nextYlBtn(mOrder.getText().toString());
			break;
		case R.id.lay_wx:
			// Switches only when the other tab is active, so repeated taps produce no repeated
			// toast.
			if (!isWxPay) {
				setBackColor(true, R.drawable.bg_saom_left_no, R.drawable.bg_saom_right_yes,
						"#FDFEFE", "#D1E2E2", false, true, "微信支付额度为1千/笔，不限笔数");
			}
			break;
		case R.id.lay_zfb:
			if (isWxPay) {
				setBackColor(false, R.drawable.bg_saom_left_yes, R.drawable.bg_saom_right_no,
						"#D1E2E2", "#FDFEFE", true, false, "支付宝收款额度为3万/笔");
			}
			break;
		}
	}

	/**
	 * Opens the card-entry panel only for amounts up to 20000: "20000" passes, while "20000.01"
	 * shows money_error.
	 */
	private void showPop() {
		if (Float.parseFloat(moneyStr) > 20000) {
			mAppUtils.showToast(getActivity(), R.string.money_error);
		} else {
			isWindow = true;
			viewOne.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in);
			popView.startAnimation(anim);
		}
	}

	/**
	 * Requests a plugin transaction for the shown order. The 20000 cap and a network check come
	 * first, and the progress dialog stays up until onPostExecute.
	 */
	private void nextYlBtn(final String order) {
		if (Float.parseFloat(moneyStr) > 20000) {
			mAppUtils.showToast(getActivity(), R.string.money_error);
		} else if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						DataResp req = new DataResp();
						req.setPhone(spUtil.getUsername());
						req.setType(type);
						req.setMoney(moneyStr);
						req.setOrder(order);
						// Any exception here leaves object null, and onPostExecute reports that as
						// bad_data.
						object = ystxService.doOrderRequest(mAppUtils, mConst, mYstxHttp,
								req.ylString(mAppUtils, mConst));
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
							resp = new DataResp();
							resp.setYlParams(result);
							if (resp.getError() == 0) {
								// Hands off to handler case 0, which reads the resp field assigned
								// just above.
								handler.sendEmptyMessage(0); //支付
							} else {
								mAppUtils.showToast(getActivity(), resp.getErrorMsg());
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception");
							mAppUtils.showToast(getActivity(), R.string.bad_data);
						}
					}
				}
			}.execute();
		}
	}
	
	/**
	 * With isWx false, sets type "15" and starts qrcodeBtn.
	 */
	private void loadQrcode(boolean isWx) {
		if (!isWx) {
			type = "15";
			qrcodeBtn();
		}
	}
	
	/**
	 * Second step of the card flow, for a card already stored locally. It sends the order and the
	 * row's mobile; on success it opens YeepayOrderActivity with the row's holder details and the
	 * typed card number, then hides the panel after 400 ms.
	 */
	protected void payOrder(final String orderid, final YeepayRow row) {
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
						req.setOrder(orderid);
						req.setPhone(spUtil.getUsername());
						req.setMobile(row.getMobile());
						object = ystxService.doYeepayRequest(mAppUtils, mConst, mYstxHttp,
								req.toYbString(mAppUtils, mConst));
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
							OrderInfoResp resp = new OrderInfoResp();
							resp.setYbParams(result);
							if (resp.getError() == 0) {
								Intent intent = new Intent(getActivity(), YeepayOrderActivity.class);
								intent.putExtra("type", type);
								intent.putExtra("orderid", orderid);
								intent.putExtra("money", moneyStr);
								intent.putExtra("mobile", row.getMobile());
								intent.putExtra("band", cardStr);
								intent.putExtra("payerName", row.getName());
								intent.putExtra("cardNo", cardNoEdit.getText().toString());
								intent.putExtra("cardDate", row.getCarddate());
								intent.putExtra("idcard", row.getIdcard());
								startActivity(intent);
								btnGiveUp(400);
							} else {
								mAppUtils.showToast(getActivity(), resp.getErrorMsg());
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception");
							mAppUtils.showToast(getActivity(), R.string.bad_data);
						}
					}
				}
			}.execute();
		}
	}
	
	/**
	 * 切换微信与支付宝
	 * @param isWxPay 是否是微信
	 * @param wxBackgroundRes 微信背景
	 * @param zfbBackgroundRes 支付宝背景
	 * @param wxLineColor 微信线条
	 * @param zfbLineColor 支付宝线条
	 * @param wxSelected 微信选择
	 * @param zfbSelected 支付宝选择
	 * @param msg 显示信息
	 */
	private void setBackColor(boolean isWxPay, int wxBackgroundRes, int zfbBackgroundRes,
			String wxLineColor, String zfbLineColor, boolean wxSelected, boolean zfbSelected, String msg) {
		// Stores the selection before the views change so that onClick's tab checks see it. It
		// also toasts msg on every switch, including the initial one.
		this.isWxPay = isWxPay;
		viewWxp.setBackgroundResource(wxBackgroundRes);
		viewZfb.setBackgroundResource(zfbBackgroundRes);
		lineWxp.setBackgroundColor(Color.parseColor(wxLineColor));
		lineZfb.setBackgroundColor(Color.parseColor(zfbLineColor));
		txtWxp.setSelected(wxSelected);
		txtZfb.setSelected(zfbSelected);
		txtMax.setText(msg);
		mAppUtils.showToast(getActivity(), msg);
	}
	
	/**
	 * 获取二维码
	 */
	private void qrcodeBtn() {
		// First of two requests for a QR code, with a cap of 30000 here: "30000" passes and
		// "30000.5" shows money_error_sev. On success the dialog stays open because getQrcode
		// dismisses it after the second request.
		if (Float.parseFloat(moneyStr) > 30000) {
			mAppUtils.showToast(getActivity(), R.string.money_error_sev);
		} else if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						DataResp req = new DataResp();
						req.setPhone(spUtil.getUsername());
						req.setType(type);
						req.setMoney(moneyStr);
		                object = ystxService.doNativeRequest(mAppUtils, mConst, mYstxHttp,
								req.zfbString(mAppUtils, mConst));
					} catch (Exception e) {
					}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					if (result == null) {
						exitDialog();
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					} else {
						try {
							OrderInfoResp resp = new OrderInfoResp();
							resp.setParams(result);
							if (resp.getError() == 0) {
								// newOrder must be set before message 1, since getQrcode sends it.
								newOrder = resp.getOrderId();
								mOrder.setText(newOrder);
								handler.sendEmptyMessage(1);
							} else {
								exitDialog();
								mAppUtils.showToast(getActivity(), resp.getErrorMsg());
							}
						} catch (Exception e) {
							exitDialog();
							Log.e("httpPost", "Exception");
							mAppUtils.showToast(getActivity(), R.string.bad_data);
						}
					}
				};
			}.execute();
		}
	}

	/**
	 * Second request: it sends newOrder through setType together with the amount, then encodes the
	 * returned order id as a QR bitmap of size 500. A null result only dismisses the dialog and
	 * shows no message.
	 */
	protected void getQrcode() {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(spUtil.getUsername());
					req.setType(newOrder);
					req.setMoney(moneyStr);
	                object = ystxService.doNativeRequest(mAppUtils, mConst, mYstxHttp,
							req.zfbPayString(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result != null) {
					try {
						OrderInfoResp resp = new OrderInfoResp();
						resp.qrParams(result);
						if (resp.getError() == 0) {
							Bitmap qrCodeBitmap = EncodingHandler.createQRCode(resp.getOrderId(), 500);
							codeImage.setImageBitmap(qrCodeBitmap);
							// Sharing is wired only when type is "16".
							if ("16".equals(type)) {
								initShare();
							}
						} else {
							mAppUtils.showToast(getActivity(), resp.getErrorMsg());
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception");
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					}
				}
			};
		}.execute();
	}
	
	/**
	 * 分享到微信
	 */
	protected void initShare() {
		// Registers the app with the WeChat API under the WXO2O id and adds the share handlers.
		// After that, a tap on the footer opens the share panel.
		IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), mConst.getWXO2O_ID(), true);
		api.registerApp(mConst.getWXO2O_ID());
		addWXPlatform(); // 集成微信
		mFootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendWxImg();
			}
		});
	}

    /**
     * 添加微信平台分享
     */
    private void addWXPlatform() {
        // 添加微信平台 
        UMWXHandler wxHandler = new UMWXHandler(getActivity(), mConst.getWXAPP_ID(), mConst.getWXAPP_SECRET());
        // The first handler adds plain WEIXIN sharing.
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(), mConst.getWXAPP_ID(), mConst.getWXAPP_SECRET());
        // A second handler with setToCircle(true) adds the WEIXIN_CIRCLE platform.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }
	
	protected void sendWxImg() {
        // Limits the share panel to WEIXIN and WEIXIN_CIRCLE, then sets one content object per
        // platform. Each carries the amount in its title and has newOrder appended to its target
        // URL.
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        mController.openShare(getActivity(), false);

    	WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle("收款金额" + moneyStr);
    	weixinContent.setShareImage(new UMImage(getActivity(), R.drawable.appimg));
    	weixinContent.setTargetUrl(Const.getInstance().url("http://pay.example/Bank/Payment.php?m=notify&a=weixin&orderid=") + newOrder);
    	weixinContent.setShareContent("您的好友或店家向你发起一笔收款请求，非本人交易请忽略。");
    	mController.setShareMedia(weixinContent);

    	CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle("收款金额" + moneyStr);
		circleMedia.setShareImage(new UMImage(getActivity(), R.drawable.appimg));
		circleMedia.setTargetUrl(Const.getInstance().url("http://pay.example/Bank/Payment.php?m=notify&a=weixin&orderid=") + newOrder);
		circleMedia.setShareContent("您的好友或店家向你发起一笔收款请求，非本人交易请忽略。");
    	mController.setShareMedia(circleMedia);
	}
	
	/**
     * 等待提示框消失
     */
    protected void exitDialog() {
    	// The null check covers calls made before initView or initOne has created the dialog.
    	if (mDialog != null) {
    		mDialog.dismiss();
    	}
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only results that carry data are handled. A pay_result other than success, fail or
    	// cancel (case-insensitive) still shows the dialog, with an empty message.
    	if (data != null) {
    		String msg = "";
    		String str = data.getExtras().getString("pay_result");
    		if (str.equalsIgnoreCase("success")) {
    			msg = "支付成功！";
    		} else if (str.equalsIgnoreCase("fail")) {
    			msg = "支付失败！";
    		} else if (str.equalsIgnoreCase("cancel")) {
    			msg = "用户取消了支付";
    		}
    		
    		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    		builder.setTitle("支付结果通知");
    		builder.setMessage(msg);
    		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.dismiss();
    			}
    		});
    		builder.create().show();
    	}
    }
    
    /**
     * 此方法是用来处理控件及插件支付情况的
     * @param activity 当前方法的上下文
     * @param tn 交易流水号
     * @param mode 银联环境
     */
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        int ret = UPPayAssistEx.startPay(getActivity(), null, null, tn, mode);
        // Only the two plugin codes, -1 and 2, trigger the install prompt; any other return lets
        // the plugin run.
        if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            // The negative button installs the plugin, and the positive one only closes the
            // prompt.
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UPPayAssistEx.installUPPayPlugin(getActivity());
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
            builder.create().show();
        }
    }
    
    /**
     * Called by the host on back. If isTrue is set and the card panel is open, it asks for
     * confirmation instead. Otherwise it returns newOrder with result code 1 when one exists, then
     * finishes the activity.
     */
    public void backExit(boolean isTrue) {
    	if (isTrue) {
			if (isWindow) {
				exitWindow(); // 确定是否退出
			} else {
		    	if (newOrder != null) {
		    		Intent data = new Intent();
		    		data.putExtra("order", newOrder);
		    		getActivity().setResult(1, data);
		    	}
		    	getActivity().finish();
		    }
		} else {
			if (newOrder != null) {
	    		Intent data = new Intent();
	    		data.putExtra("order", newOrder);
	    		getActivity().setResult(1, data);
	    	}
			getActivity().finish();
		}
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Drops pending handler messages and the delayed hide from btnGiveUp, so none of them run
    	// after the fragment is destroyed.
    	handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * 退出窗口
     */
    public void exitWindow() {
		// Confirming hides the panel after 257 ms; cancelling leaves it open.
		new AlertDialog.Builder(getActivity())
		.setTitle("提示").setMessage("确定要放弃付款?")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				btnGiveUp(257);
			}
		}).setNegativeButton("取消", null).create().show();
	}
    
	/**
	 * Clears isWindow at once but hides viewOne only after num ms, so the slide-out animation on
	 * popView can play first.
	 */
	protected void btnGiveUp(int num) {
		isWindow = false;
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_out);
		popView.startAnimation(anim);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				viewOne.setVisibility(View.GONE);
			}
		}, num);
	}
	
	/**
	 * 选择银行类型
	 */
	private void selBank() {
		// bank and bankno are parallel arrays: choosing index 2 shows bank[2] and stores bankno[2]
		// in cardStr, so both must keep the same order and length.
		new AlertDialog.Builder(getActivity()).setTitle("选择银行")
		.setItems(bank, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cardName.setText(bank[which]);
				cardStr = bankno[which];
			}
		}).setNegativeButton("取消", null).show();
	}
	
	/**
	 * 易宝支付订单
	 */
	public void nextYbBtn(final String order) {
		// Needs a non-blank card number and non-empty bank text before sending. The order request
		// is built like nextYlBtn's, with type "5".
		if (cardNoEdit.getText().toString().trim().length() == 0) {
			mAppUtils.showToast(getActivity(), R.string.bandcard_descr);
		} else if (cardName.getText().toString().length() == 0) {
			mAppUtils.showToast(getActivity(), R.string.band_descr);
		} else if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						DataResp req = new DataResp();
						req.setPhone(spUtil.getUsername());
						req.setType(type);
						req.setMoney(moneyStr);
						req.setOrder(order);
						object = ystxService.doOrderRequest(mAppUtils, mConst, mYstxHttp,
								req.ylString(mAppUtils, mConst));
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
							OrderInfoResp yeeResp = new OrderInfoResp();
							yeeResp.setParams(result);
							if (yeeResp.getError() == 0) {
								newOrder = yeeResp.getOrderId();
								mOrder.setText(newOrder);
								// Looks up a locally saved card by the trimmed number. A row with
								// a null card id means none is saved, so OtoNextActivity collects
								// the details in place of payOrder.
								YeepayDatabase yeepayDatabase = new YeepayDatabase(getActivity());
								YeepayRow row = new YeepayRow();
								row = yeepayDatabase.selectWithCardid(cardNoEdit.getText().toString().trim());
								if (row.getCardid() != null) {
									payOrder(yeeResp.getOrderId(), row);
								} else {
									Intent intent = new Intent(getActivity(), OtoNextActivity.class);
									intent.putExtra("type", type);
									intent.putExtra("orderid", newOrder);
									intent.putExtra("band", cardStr);
									intent.putExtra("cardid", cardNoEdit.getText().toString());
									intent.putExtra("money", moneyStr);
									startActivity(intent);
									// Hides the card panel 400 ms after the next activity starts.
									btnGiveUp(400);
								}
							} else {
								mAppUtils.showToast(getActivity(), yeeResp.getErrorMsg());
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception");
							mAppUtils.showToast(getActivity(), R.string.bad_data);
						}
					}
				}
			}.execute();
		}
	}
}
