/*
 * Collects cardholder name, ID number, mobile and a numeric card date for an existing order,
 * validates them, and sends a bind request before moving on to YeepayOrderActivity. onStart copies
 * the order, card, amount, bank and type extras from the launching intent into fields, and the
 * success path forwards them together with the typed values. nextButton stops at the first failing
 * check with a toast. Only when every check passes and the network is up does getYbRequest run its
 * background call.
 */
package com.ixdatro.ystxshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import org.json.JSONObject;

public class OtoNextActivity extends Activity implements View.OnClickListener {

	private EditText cardNameEditText;
	private EditText idCardEditText;
	private EditText cardMobileEditText;
	private EditText cardDataEditText;

	private String orderid;
	private String cardNo;
	private String band;
	private String money;
	private String type;

	private Context context;
	private AppUtils mAppUtils;
	private SpUtil spUtil;
	private Const mConst;
	private DataUtils mDataUtils;
	private YstxService ystxService;
	private YstxApplication ystxApplication;
	private YstxHttpClientHelper mYstxHttp;

	private CustomProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.bin_otonext);
		initView();
	}

	private void initView() {

		context = this;
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(this);
		mDataUtils = DataUtils.getInstance();
		ystxApplication = YstxApplication.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);
		// Registers this activity with the application object.
		ystxApplication.addActivity(this);

		cardNameEditText = (EditText) findViewById(R.id.bandname_edittext);
		idCardEditText = (EditText) findViewById(R.id.idcard_edittext);
		cardMobileEditText = (EditText) findViewById(R.id.bandmobile_edittext);
		cardDataEditText = (EditText) findViewById(R.id.carddata_edittext);

		// 返回键
		findViewById(R.id.back_button).setOnClickListener(this);
		// 下一步
		findViewById(R.id.next_button).setOnClickListener(this);
	}

	@Override
	public void onStart() {
		// Extras are reread on each start, before next can be pressed, so forwarded values match
		// the current intent; "type" comes through getStringExtra and the rest through the extras
		// bundle.
		type = this.getIntent().getStringExtra("type");
		orderid = this.getIntent().getExtras().getString("orderid");
		cardNo = this.getIntent().getExtras().getString("cardid");
		money = this.getIntent().getExtras().getString("money");
		band = this.getIntent().getExtras().getString("band");
		super.onStart();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.back_button:
			// 返回键
			finish();
			break;
		case R.id.next_button:
			// 下一步
			nextButton();
			break;
		}
	}

	/**
	 * 下一步操作
	 */
	protected void nextButton() {
		if (cardNameEditText.getText().toString().trim().length() == 0) {
			mAppUtils.showToast(this, R.string.bandname_descr);
		} else if (idCardEditText.getText().toString().trim().length() == 0) {
			mAppUtils.showToast(this, R.string.bandidcard_descr);
		} else if (cardMobileEditText.getText().toString().trim().length() == 0) {
			mAppUtils.showToast(this, R.string.bandmobile_descr);
		} else if (!mDataUtils.getPhoneNumberValid(cardMobileEditText.getText()
				.toString().trim())) {
			mAppUtils.showToast(this, R.string.mobile_error);
		} else if (cardDataEditText.getText().toString().trim().length() == 0) {
			mAppUtils.showToast(this, R.string.carddata_descr);
		} else {
			int data = Integer.parseInt(cardDataEditText.getText().toString()
					.trim());
			// The number splits at its last two digits: those must be 12 or less and the rest 99
			// or less. For example 2512 gives 25 and 12 and passes, 1225 gives 12 and 25 and is
			// rejected, and 12345 gives 123 and is rejected.
			if (data / 100 > 99 || data % 100 > 12) {
				mAppUtils.showToast(this, R.string.carddata_error);
			} else if (!mAppUtils.isNetworkConnected(this)) {
				mAppUtils.showToast(this, R.string.bad_network);
			} else {
				getYbRequest();
			}
		}
	}

	/**
	 * 绑卡申请
	 */
	private void getYbRequest() {
		mDialog.show();

		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject ret = null;
				try {
					DataResp req = new DataResp();
					req.setOrder(orderid);
					req.setPhone(spUtil.getUsername());
					// The mobile is read from its field on the background thread when the request
					// runs; name, ID and card date are not part of this request.
					req.setMobile(cardMobileEditText.getText().toString()
							.trim());
					ret = ystxService.doYeepayRequest(mAppUtils, mConst,
							mYstxHttp, req.toYbString(mAppUtils, mConst));
				} catch (Exception e) {
				}
				return ret;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						OrderInfoResp orderResp = new OrderInfoResp();
						orderResp.setYbParams(result);
						// On error 0 the next screen gets the stored extras plus the three typed
						// fields; note the outgoing key "cardNo" differs from the incoming
						// "cardid".
						if (orderResp.getError() == 0) {
							Intent intent = new Intent(context,
									YeepayOrderActivity.class);
							intent.putExtra("type", type);
							intent.putExtra("orderid", orderid);
							intent.putExtra("money", money);
							intent.putExtra("band", band);
							intent.putExtra("cardNo", cardNo);
							intent.putExtra("mobile", cardMobileEditText
									.getText().toString().trim());
							intent.putExtra("cardDate", cardDataEditText
									.getText().toString().trim());
							intent.putExtra("idcard", idCardEditText.getText()
									.toString().trim());
							startActivity(intent);
						} else {
							mAppUtils.showToast(context, orderResp
									.getErrorMsg());
						}
					} catch (Exception e) {
						// A failure while reading the response ends in the same bad-data toast as
						// a null result.
						Log.e("getYbRequest", "Exception");
						mAppUtils.showToast(context, R.string.bad_data);
					}
				}
			}

		}.execute();
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
