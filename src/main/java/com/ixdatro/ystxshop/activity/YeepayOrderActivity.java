/*
 * Confirms a card payment for an order whose number, amount, card details and mobile arrive as
 * intent extras. A java.util.Timer posts message 1 to the main-thread handler every second, which
 * counts time down from 120 on the time button; once it reaches zero the button sends a request
 * and, on success, restarts the countdown. The pay button sends the card data with the entered
 * CVN2 and PIN; on success it saves the card to the local database if new, opens SignActivity and
 * calls the application's exit. The timer and its task are cancelled on success, on cancel and on
 * destroy.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.YeepayDatabase;
import com.ixdatro.ystxshop.database.YeepayRow;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.model.YeepayPayOrderReq;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/** 
 * 处理支付
 */
public class YeepayOrderActivity extends Activity {
	private EditText cvnEditText;
	private EditText pinEditText;
	private TextView mTitle;
	private TextView tradeNoTextview;
	private TextView tradeMoneyTextview;
	private YstxApplication ystxApplication;
	private Context context;
	private String type;
	private String orderid;
	private String money;
	private String mobile;
	private String cardNo;
	private String cardDate;
	private String idcard;
	private String band;
	private Button payButton;
	private Button cancelButton;
	private Button timeButton;
	private AppUtils mAppUtils;
	private SpUtil spUtil;
	private YstxService ystxService;
	private Const mConst;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	private DataUtils mDataUtils;
	/**
	 * Only one timer and task are live at a time; both are replaced whenever the countdown
	 * restarts.
	 */
	private Timer mTimer;
	private TimerTask mTimerTask;
	

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Log.e("url", time + "");
					// Decrements before checking: the button starts at "120S", the first tick
					// shows "119S", and the 120th tick reaches 0 and stops the countdown.
					time--;
					if (time > 0) {
						timeButton.setText(time + "S");
					} else {
						// Stopping both the timer and the task ends the ticks, leaving time at 0,
						// which enables the resend click.
						if (mTimer != null) mTimer.cancel();
						if (mTimer != null && mTimerTask != null) {
							mTimerTask.cancel(); // 将原任务从队列中移除
						}
						timeButton.setText(R.string.sms);
					}
					break;
			}
			super.handleMessage(msg);
		}
	};

	private int time = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_yeepay);
		init();
	}

	private void init() {
		context = this;
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addActivity(this); // 将当前运行的Activity加入APP中管理队列
		spUtil = SpUtil.getInstance(this);
		ystxService = new YstxService(this);
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);
		// getExtras() is dereferenced directly, so the activity has to be started with extras; an
		// absent key yields a null string.
		type = getIntent().getExtras().getString("type");
		orderid = getIntent().getExtras().getString("orderid");
		money = getIntent().getExtras().getString("money");
		mobile = getIntent().getExtras().getString("mobile");
		cardNo = getIntent().getExtras().getString("cardNo");
		cardDate = getIntent().getExtras().getString("cardDate");
		idcard = getIntent().getExtras().getString("idcard");
		band = getIntent().getExtras().getString("band");

		mTitle = (TextView) findViewById(R.id.web_name_textview);
		mTitle.setText("现场支付");
		tradeNoTextview = (TextView) findViewById(R.id.trade_no_textview);
		tradeNoTextview.setText(orderid);
		tradeMoneyTextview = (TextView) findViewById(R.id.trade_money_textview);
		tradeMoneyTextview.setText(money);
		timeButton = (Button) findViewById(R.id.time_button);
		timeButton.setText(time + "S");

		mTimer = new Timer(true);
		if (mTimer != null && mTimerTask != null) {
			mTimerTask.cancel(); // 将原任务从队列中移除
		}
		// 计时间任务
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		// First tick after one second, then once per second.
		mTimer.schedule(mTimerTask, 1000, 1000);
		timeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks during the countdown do nothing; only time at or below zero sends a
				// request.
				if (time <= 0) {
					if (!mAppUtils.isNetworkConnected(context)) {
						mAppUtils.showToast(context, R.string.bad_network);
					} else {
						new AsyncTask<Object, JSONObject, JSONObject>() {
							@Override
							protected JSONObject doInBackground(Object... param) {
								JSONObject mJSONObject = null;
								try {
									// The request carries the order id, the stored username as
									// phone and the card mobile.
									DataResp mDataResp = new DataResp();
									mDataResp.setOrder(orderid);
									mDataResp.setPhone(spUtil.getUsername());
									mDataResp.setMobile(mobile);
									mJSONObject = ystxService.doYeepayRequest(mAppUtils, mConst,
											mYstxHttp,
											mDataResp.toYbString(mAppUtils, mConst));
								} catch (Exception ex) {
									mJSONObject = null;
								}
								return mJSONObject;
							}
							@Override
							protected void onPostExecute(JSONObject result) {
								exitDialog();
								if (result == null) {
									mAppUtils.showToast(context, R.string.bad_data);
								} else {
									try {
										OrderInfoResp mOrderInfoResp = new OrderInfoResp();
										mOrderInfoResp.setYbParams(result);
										// Error code 0 means success; a cancelled java.util.Timer
										// cannot schedule again, so a new Timer and task are built
										// and time resets to 120.
										if (mOrderInfoResp.getError() == 0) {
											time = 120;
											if (mTimer != null) mTimer.cancel();
											mTimer = new Timer(true);
											if (mTimer != null && mTimerTask != null) {
												mTimerTask.cancel(); // 将原任务从队列中移除
											}
											// 计时间任务
											mTimerTask = new TimerTask() {
												@Override
												public void run() {
													Message message = new Message();
													message.what = 1;
													handler.sendMessage(message);
												}
											};
											mTimer.schedule(mTimerTask, 1000, 1000);
										} else {
											// Any nonzero code shows the server's error message
											// and leaves the countdown at zero so the user can
											// retry.
											mAppUtils.showToast(context, mOrderInfoResp.getErrorMsg());
										}
									} catch (Exception ex) {
										mAppUtils.showToast(context, ex.getMessage());
									}
								}
							}
						}.execute();
					}
				}
			}
		});
 
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the ticks before the application's exit is called.
				if (mTimer != null) mTimer.cancel();
				if (mTimer != null && mTimerTask != null) {
					mTimerTask.cancel(); // 将原任务从队列中移除
				}
				ystxApplication.exit();
			}
		});

		cvnEditText = (EditText) findViewById(R.id.cvn2_edittext);
		pinEditText = (EditText) findViewById(R.id.pin_edittext);
		payButton = (Button) findViewById(R.id.pay_button);
		payButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both CVN2 and PIN must be non-blank after trimming before anything is sent.
				if (cvnEditText.getText().toString().trim().length() == 0) {
					mAppUtils.showToast(context, R.string.cvn2_descr);
				} else if (pinEditText.getText().toString().trim().length() == 0) {
					mAppUtils.showToast(context, R.string.pin_descr);
				} else if (!mAppUtils.isNetworkConnected(context)) {
					mAppUtils.showToast(context, R.string.bad_network);
				} else {
					mDialog.show();
					new AsyncTask<Object, JSONObject, JSONObject>() {
						@Override
						protected JSONObject doInBackground(Object... param) {
							JSONObject mJSONObject = null;
							try {
								YeepayPayOrderReq mYeepayPayOrderReq = new YeepayPayOrderReq();
								mYeepayPayOrderReq.setId(orderid);
								mYeepayPayOrderReq.setMoney(money);
								mYeepayPayOrderReq.setMobile(mobile);
								mYeepayPayOrderReq.setPin(pinEditText.getText().toString().trim());
								mYeepayPayOrderReq.setPayerName(spUtil.getUsername());
								mYeepayPayOrderReq.setCard(cardNo);
								mYeepayPayOrderReq.setCvn2(cvnEditText.getText().toString().trim());
								mYeepayPayOrderReq.setDate(cardDate);
								mYeepayPayOrderReq.setIdcard(idcard);
								mYeepayPayOrderReq.setBand(band);
								// The filled request is turned into a string by toYbString and
								// sent through the service; any exception becomes a null result
								// and the bad-data toast.
								mJSONObject = ystxService.doYeepayRequest(mAppUtils, mConst, mYstxHttp,
										mYeepayPayOrderReq.toYbString(context, mAppUtils, mConst));
							} catch (Exception ex) {
								mJSONObject = null;
							}
							return mJSONObject;
						}

						protected void onPostExecute(JSONObject result) {
							exitDialog();
							if (result == null) {
								mAppUtils.showToast(context, R.string.bad_data);
							} else {
								try {
									OrderInfoResp mOrderInfoResp = new OrderInfoResp();
									// The pay reply is parsed with setParams, while the resend
									// reply uses setYbParams.
									mOrderInfoResp.setParams(result);
									if (mOrderInfoResp.getError() == 0) {
										YeepayDatabase mRebateDatabase = new YeepayDatabase(context);
										YeepayRow mRebateRow = new YeepayRow();
										mRebateRow = mRebateDatabase.selectWithCardid(cardNo);
										// A row whose card id is null is treated as not stored
										// yet, so each card number is inserted once with its id
										// card, date, mobile and username.
										if (mRebateRow.getCardid() == null) {
											mRebateRow = new YeepayRow();
											mRebateRow.setCardid(cardNo);
											mRebateRow.setIdcard(idcard);
											mRebateRow.setCarddate(cardDate);
											mRebateRow.setMobile(mobile);
											mRebateRow.setName(spUtil.getUsername());
											mRebateDatabase.insert(mRebateRow);
										}
										if (mTimer != null) mTimer.cancel();
										if (mTimer != null && mTimerTask != null) {
											mTimerTask.cancel(); // 将原任务从队列中移除
										}
										// SignActivity gets the type, order id, amount and card
										// number for the next step.
										Intent intent = new Intent(context, SignActivity.class);
										intent.putExtra("type", type);
										intent.putExtra("orderid", orderid);
										intent.putExtra("money", money);
										intent.putExtra("cardNo", cardNo);
										startActivity(intent);
										ystxApplication.exit();
										mAppUtils.showToast(context, mOrderInfoResp.getOrderId());
									} else {
										mAppUtils.showToast(context, mOrderInfoResp.getErrorMsg());
									}
								} catch (Exception ex) {
									// Failures while handling a reply are only logged; the user
									// sees no message.
									Log.e("Exception", "sadassd");
								}
							}
						}
					}.execute();
				}
			}
		});
	}

	/**
	 * 捕获手机按钮监听，避免发生错误
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the default back handling, so this screen is
		// left through cancel or a successful payment.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void exitDialog() {
		if (mDialog != null) mDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and removing queued tick messages keeps the handler from updating
		// views after destroy.
		if (mTimer != null) mTimer.cancel();
		handler.removeMessages(1);
		super.onDestroy();
	}
}
