/*
 * Creates an order when the screen opens, then lets the user key in an amount on a twelve-key pad
 * and pass the order to a payment screen. initView first checks connectivity. Only when online
 * does it build the helpers and call initOrder, whose background request fills in the order number
 * and reveals the keypad through initView(OrderInfoResp). Typed input lives in valMap: key -1
 * holds the integer part, key 10 marks that the point was pressed, and keys 11 and 12 hold the two
 * decimals, while mPrice shows the rendered amount. Both pay buttons read that shown amount back
 * and reject anything under 10.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class OtoMoneyActivity extends Activity implements View.OnClickListener {

	// 小键盘数字 主框架
	private int[] strsId = { R.id.num1, R.id.num2, R.id.num3, R.id.num4,
			R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9, R.id.num10,
			R.id.num11, R.id.num12 };
	private List<TextView> textList;

	private TextView mPrice;
	private TextView mOrder;

	/**
	 * Keypad state as keyed above; addNum also writes keys 0 to 9, but reads them back only within
	 * the same call.
	 */
	private Map<Integer, String> valMap;

	/** True once the first decimal digit has been typed after ".". */
	private boolean firstDecimalSet;

	private Context context;

	private AppUtils mAppUtils;
	private SpUtil spUtil;
	private Const mConst;

	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;

	private CustomProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_otoprice);
		initView();
	}

	private void initView() {
		findViewById(R.id.back_button).setOnClickListener(this);
		mAppUtils = AppUtils.getInstance();
		// Offline, only the back button is wired and the helpers stay null, so initOrder and the
		// keypad are never reached.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			context = this;
			mConst = Const.getInstance();
			spUtil = SpUtil.getInstance(this);
			ystxService = new YstxService(this);
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDialog = CustomProgressDialog.createDialog(this);
			initOrder();
		}
	}

	/**
	 * 生成订单
	 */
	private void initOrder() {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject ret = null;
				try {
					DataResp req = new DataResp();
					req.setPhone(spUtil.getUsername());
					// Any exception here, including a failed request, is swallowed and leaves ret
					// null, which onPostExecute reports as bad data.
					ret = ystxService.doOrderRequest(mAppUtils, mConst,
							mYstxHttp, req.orderString(mAppUtils, mConst));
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
						orderResp.setParams(result);
						// Zero is the success code, and only then is the keypad built, so valMap
						// and textList exist only after a successful order.
						if (orderResp.getError() == 0) {
							initView(orderResp);
						} else {
							mAppUtils.showToast(context,
									orderResp.getErrorMsg());
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception");
					}
				}
			}
		}.execute();
	}

	/**
	 * 显示订单号并初始化金额键盘
	 */
	protected void initView(OrderInfoResp orderResp) {

		findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);
		textList = new ArrayList<TextView>();
		valMap = new HashMap<Integer, String>();
		// Start with integer part "0", both decimals "0" and no point marker (key 10 absent).
		valMap.put(-1, "0");
		valMap.put(11, "0");
		valMap.put(12, "0");

		mOrder = (TextView) findViewById(R.id.txt_order);
		mPrice = (TextView) findViewById(R.id.txt_price);

		for (int i = 0; i < strsId.length; i++) {
			textList.add((TextView) findViewById(strsId[i]));
			// Keypad listeners are attached only here, so addNum and deleteRig can rely on valMap
			// being set.
			textList.get(i).setOnClickListener(this);
		}
		mOrder.setText(orderResp.getOrderId());

		// OnClickListener
		findViewById(R.id.ylzf_button).setOnClickListener(this);
		findViewById(R.id.saom_button).setOnClickListener(this);
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// 界面的触发事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			// 返回
			finish();
			break;
		case R.id.ylzf_button:
			// 银联转账
			enterUnionPay();
			break;
		case R.id.saom_button:
			// 扫码转账
			enterCodePay();
			break;
		case R.id.num1:
			// 按键"1"
			addNum(1);
			break;
		case R.id.num2:
			// 按键"2"
			addNum(2);
			break;
		case R.id.num3:
			// 按键"3"
			addNum(3);
			break;
		case R.id.num4:
			// 按键"4"
			addNum(4);
			break;
		case R.id.num5:
			// 按键"5"
			addNum(5);
			break;
		case R.id.num6:
			// 按键"6"
			addNum(6);
			break;
		case R.id.num7:
			// 按键"7"
			addNum(7);
			break;
		case R.id.num8:
			// 按键"8"
			addNum(8);
			break;
		case R.id.num9:
			// 按键"9"
			addNum(9);
			break;
		case R.id.num10:
			// 按键"."
			valMap.put(10, ".");
			break;
		case R.id.num11:
			// 按键"0"
			addNum(0);
			break;
		case R.id.num12:
			// 按键"删除"
			deleteRig();
			break;
		}
	}

	/**
	 * 银联转账
	 */
	private void enterUnionPay() {

		String price = mPrice.getText().toString();
		// Parses the displayed text, so "12.50" gives 12.5 and passes while "9.90" is rejected;
		// the same text goes out as the money extra.
		if (Float.parseFloat(price) < 10f) {
			mAppUtils.showToast(this, R.string.money_error_six);
		} else {
			Intent intent = new Intent(this, AdtActivity.class);
			// which is 9 here and 7 for code pay; request code 0 is what onActivityResult matches.
			intent.putExtra("which", 9);
			intent.putExtra("order", mOrder.getText().toString());
			intent.putExtra("money", price);
			startActivityForResult(intent, 0);
		}

	}

	/**
	 * 二维码付款
	 */
	private void enterCodePay() {

		String salay = mPrice.getText().toString();
		if (Float.parseFloat(salay) < 10f) {
			mAppUtils.showToast(this, R.string.money_error_six);
		} else {
			Intent intent = new Intent(this, AdtActivity.class);
			intent.putExtra("which", 7);
			intent.putExtra("order", mOrder.getText().toString());
			intent.putExtra("money", salay);
			startActivityForResult(intent, 0);
		}

	}

	// 单击万能删除键 清除单个文本内容
	private void deleteRig() {
		// Deletes from the right: second decimal, then first decimal, then the point marker
		// together with the last integer digit. Tracing "12.50": t is "5", so it becomes "12.00";
		// the next press drops the marker and the "2" to give "1.00"; a single remaining digit
		// turns into "0".
		if (valMap.containsKey(10)) {
			String tem = valMap.get(12);
			String t = valMap.get(11);
			if (!tem.equals("0")) {
				valMap.put(12, "0");
				String tot = valMap.get(-1);
				mPrice.setText(tot + "." + t + 0);
			} else {
				if (!t.equals("0")) {
					valMap.put(11, "0");
					firstDecimalSet = false;
					String tot = valMap.get(-1);
					mPrice.setText(tot + ".00");
				} else {
					valMap.remove(10);
					firstDecimalSet = false;
					String tot = valMap.get(-1);
					if (tot.length() == 1) {
						tot = "0";
					} else {
						tot = tot.substring(0, tot.length() - 1);
					}
					valMap.put(-1, tot);
					mPrice.setText(tot + ".00");
				}
			}
		} else {
			// No point typed: trim the last integer digit, keeping at least "0".
			String tot = valMap.get(-1);
			if (tot.length() == 1) {
				tot = "0";
			} else {
				tot = tot.substring(0, tot.length() - 1);
			}
			valMap.put(-1, tot);
			mPrice.setText(tot + ".00");
		}
	}

	// 添加文本的内容
	private void addNum(int k) {
		String val = valMap.get(-1);
		// Once the integer part has nine characters, further presses are refused, decimal digits
		// included.
		if (val.length() > 8) {
			mAppUtils.showToast(this, "金额过大");
		} else {
			if (valMap.containsKey(10)) {
				String val1 = valMap.get(-1);
				String vall = mPrice.getText().toString();
				// Takes the first decimal digit from the display. Until a first decimal has been
				// typed, the digit fills it; after that (for example "12.50") it fills the second.
				vall = vall.substring(vall.indexOf(".") + 1, vall.length() - 1);
				if ("0".equals(vall) && !firstDecimalSet) {
					String kk = k + "";
					valMap.put(11, kk);
					firstDecimalSet = true;
					mPrice.setText(val1 + "." + k + 0);
				} else {
					String kk = k + "";
					// The second decimal overwrites key 12, so repeated presses replace it: "12.5"
					// then 3 gives "12.53", then 7 gives "12.57".
					valMap.put(12, kk);
					String tem = valMap.get(11);
					mPrice.setText(val1 + "." + tem + kk);
				}
			} else {
				String val1 = k + "";
				valMap.put(k, val1);
				val = valMap.get(-1);
				String vall;
				// A lone "0" is replaced rather than extended, so 7 on "0" gives "7.00", not
				// "07.00".
				if ("0".equals(val)) {
					vall = valMap.get(k);
				} else {
					vall = val + valMap.get(k);
				}
				valMap.put(-1, vall);
				mPrice.setText(vall + ".00");
			}
		}
	}

	/**
	 * 回传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Result code 1 carries a replacement order number in the "order" extra; any other
			// result leaves the order unchanged.
			if (resultCode == 1) {
				String order = data.getStringExtra("order");
				mOrder.setText(order);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// valMap and textList are created together, so checking one covers both; both stay null
		// when no order was created.
		if (valMap != null) {
			valMap.clear();
			textList.clear();
		}
	}

}
