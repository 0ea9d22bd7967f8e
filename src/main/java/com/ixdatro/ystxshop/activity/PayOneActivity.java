/*
 * A checkout screen that takes a list of shops with their goods and a total amount string from the
 * launching Intent, flattens the goods into cartList for the ListView, and fetches the user's red
 * packets to count how many may be used at this total. Tapping the red packet row opens
 * MyRedBagActivity, and result code 2 brings back a deduction and packet id that lower the payable
 * amount. Submitting takes a receiving address from ReceiveDb, or first downloads the addresses
 * and stores them, then starts PaymentOrderActivity. onCreate runs initView before initRedbag
 * because initRedbag parses sumMoney, which initView reads from the Intent.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ShowToast" })
public class PayOneActivity extends Activity implements View.OnClickListener {

	private Context context;
	private DecimalFormat format;
	private SpUtil spUtil;
	private JsonUtils mJsonUtils;
	private AppUtils mAppUtils;
	private ReceiveInfo receiveInfo;
	private Const mConst;
	private YstxHttpClientHelper mYstxHttp;

	private List<ShopData> shopList;
	private List<GoodsInfo> redbagList;
	private List<GoodsInfo> cartList;
	private ListView mListView;
	private MyAdapter myAdapter;
	private TextView textSumMoney, lastMoney, deduction;
	private TextView redbag, noredbag;
	private TextView sumSP;
	// Both are set only in onActivityResult, and a non-null dikou is what makes enterPay send the
	// reduced total and the packet id.
	private String id, dikou;

	// Holds a value only after a packet was chosen, as sumMoney minus the whole-number deduction.
	private double lastPrice;

	// Raw total from the "sum" extra, shown as given and parsed with Double.valueOf by initRedbag,
	// enterRedBao and onActivityResult.
	private String sumMoney;
	private View diaglogBlack, diaglogwhite, redbagdetaillayout;
	private View layout_detail;
	private YstxService ystxService;
	private ReceiveDb receiveDb;
	private List<ReceiveInfo> receiveList;

	// Increased in the packet download callback and never reset. enterRedBao opens the packet list
	// only when it is above zero.
	private int count = 0; // 红包可用张数
	// Stays at 1 when no tier in initRedbag matches, which happens for totals below 5 or above
	// 1000.
	private int redbagMax = 1;// 可用红包面值
	// Snapshot taken at creation, which onResume writes back when the stored value has become 6.
	private int loginNum;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_as);
		initView(); // 初始化控件
		initRedbag(); // 初始化面值
		initData(); // 加载数据
	}

	private void initView() {
		context = this;
		YstxApplication ystxApplication = YstxApplication.getInstance();
		ystxApplication.addYuan(this);
		mConst = Const.getInstance();
		receiveDb = new ReceiveDb(this);
		spUtil = SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(this);
		mJsonUtils = JsonUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		redbagList = new ArrayList<GoodsInfo>();
		cartList = new ArrayList<GoodsInfo>();
		// Always two decimals and at least one integer digit, so 22.5 prints as "22.50" and 0.5 as
		// "0.50".
		format = new DecimalFormat("#########0.00");
		loginNum = spUtil.getLoginNum();
		// A missing "shoplist" extra leaves shopList null, and the loop below then throws a
		// NullPointerException.
		shopList = (List<ShopData>) getIntent().getSerializableExtra("shoplist");
		sumMoney = getIntent().getStringExtra("sum");

		findViewById(R.id.redbaglayout).setOnClickListener(this);
		findViewById(R.id.tjdd).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.sure).setOnClickListener(this);

		findViewById(R.id.layout_detail).setOnClickListener(this);
		findViewById(R.id.layout_sumsp).setOnClickListener(this);
		diaglogBlack = findViewById(R.id.diaglogBlack);
		diaglogwhite = findViewById(R.id.diaglogwhite);
		layout_detail = findViewById(R.id.layout_detail);
		redbagdetaillayout = findViewById(R.id.redbagdetail);
		sumSP = (TextView) findViewById(R.id.sumSP);
		textSumMoney = (TextView) findViewById(R.id.sumMoney);
		lastMoney = (TextView) findViewById(R.id.lastMoney);
		deduction = (TextView) findViewById(R.id.deduction);
		redbag = (TextView) findViewById(R.id.redbag);
		noredbag = (TextView) findViewById(R.id.noredbag);
		mListView = (ListView) findViewById(R.id.listView1);
		// Goods from all shops are appended in shop order, so the item count shown is the number
		// of goods entries, not the sum of their cart quantities.
		cartList.clear();
		for (int i = 0; i < shopList.size(); i++) {
			for (int j = 0; j < shopList.get(i).getGoodsList().size(); j++) {
				cartList.add(shopList.get(i).getGoodsList().get(j));
			}
		}

		textSumMoney.setText(sumMoney + "元");
		sumSP.setText("共" + cartList.size() + "件商品");
		lastMoney.setText("实付款：￥" + sumMoney);
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
	}

	// Maps the total to the largest packet value allowed; the lower bound of each band is
	// exclusive, so 10 gives 1, 10.01 gives 2 and 25 gives 3.
	private void initRedbag() {
		Double sum = Double.valueOf(sumMoney);
		if (sum <= 10 && sum >= 5) {
			redbagMax = 1;
		} else if (sum <= 20 && sum > 10) {
			redbagMax = 2;
		} else if (sum <= 30 && sum > 20) {
			redbagMax = 3;
		} else if (sum <= 80 && sum > 30) {
			redbagMax = 5;
		} else if (sum <= 120 && sum > 80) {
			redbagMax = 10;
		} else if (sum <= 250 && sum > 120) {
			redbagMax = 15;
		} else if (sum <= 400 && sum > 250) {
			redbagMax = 30;
		} else if (sum <= 600 && sum > 400) {
			redbagMax = 50;
		} else if (sum <= 800 && sum > 600) {
			redbagMax = 80;
		} else if (sum <= 1000 && sum > 800) {
			redbagMax = 100;
		}
	}

	private void initData() {
		// The request key is the MD5 of getTwoId, the username and getKeySecret. Any exception is
		// swallowed and leaves the result null, which the callback ignores without telling the
		// user.
		new AsyncTask<Object, JSONObject, JSONObject>() {

			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonObject = null;
				try {
					String md5 = mConst.getTwoId() + spUtil.getUsername()
							+ mConst.getKeySecret();
					String key = mAppUtils.getMD5(md5);
					String apiMethod = "?m=onebuypri&a=red_packets&phone="
							+ spUtil.getUsername() + "&key=" + key;
					jsonObject = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, apiMethod);
				} catch (Exception e) {
				}
				return jsonObject;
			}

			protected void onPostExecute(JSONObject result) {
				if (result == null) {
					return;
				}
				try {
					// The server sends the text "null" under "result" when there are no packets,
					// and an array otherwise.
					if ("null".equals(result.getString("result"))) {
						Toast.makeText(PayOneActivity.this, "暂无红包数据",
								Toast.LENGTH_LONG).show();
					} else {
						redbagList.clear();
						JSONArray jsonArray = result.getJSONArray("result");
						for (int i = 0; i < jsonArray.length(); i++) {
							GoodsInfo mGoodsInfo = new GoodsInfo();
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							mGoodsInfo.setGoodsId(jsonObject.getString("id"));
							mGoodsInfo.setPhone(jsonObject.getString("phone"));
							mGoodsInfo.setPrice(jsonObject.getString("money"));
							mGoodsInfo.setAddtime(jsonObject
									.getString("addtime"));
							mGoodsInfo
									.setEndtime(jsonObject.getString("endtime"));
							mGoodsInfo.setStatus(jsonObject.getString("status"));
							redbagList.add(mGoodsInfo);
						}
						// Only packets with status "0" whose money, read as a whole number, is at
						// most redbagMax are counted. With redbagMax 3 and unused packets worth
						// "2" and "5", count becomes 1.
						for (int i = 0; i < redbagList.size(); i++) {
							if ("0".equals(redbagList.get(i).getStatus())) {
								String str=redbagList.get(i).getPrice();
								Integer price=Integer.valueOf(str);
								if (price <= redbagMax) {															
									count++;
								}
							}
						}
						
						// With no usable packet the row keeps the state its layout gives it.
						if (count > 0) {
							redbag.setText(count + "个红包可用");
							redbag.setVisibility(View.VISIBLE);
							noredbag.setText("");
							redbagdetaillayout.setVisibility(View.VISIBLE);
							deduction.setText("-0.00元");
						}
					}
				} catch (JSONException e) {
					Log.e("JSONException", "JSONException111");
				}
			}
		}.execute();
	}

	// back and cancel show and hide the leave-confirmation overlay, and sure on that overlay
	// finishes the screen.
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			diaglogBlack.setVisibility(View.VISIBLE);
			Animation alphaAnimation = AnimationUtils.loadAnimation(this,
					R.anim.dialog_enter);
			diaglogwhite.startAnimation(alphaAnimation);
			break;
		case R.id.cancel:
			diaglogBlack.setVisibility(View.GONE);
			break;
		case R.id.layout_sumsp:
			if (layout_detail.getVisibility() == View.GONE) {
				layout_detail.setVisibility(View.VISIBLE);
			} else {
				layout_detail.setVisibility(View.GONE);
			}
			break;
		case R.id.redbaglayout:
			enterRedBao();
			break;
		case R.id.tjdd:
			submitOrder();
			break;
		case R.id.sure:
			finish();
			break;
		}
	}

	// With stored addresses, the one whose shId is "0" is used at once. Otherwise they are
	// downloaded using the username when a non-empty password is stored, and the openId when it is
	// not.
	private void submitOrder() {		
		receiveList = receiveDb.getReceive();
		if (receiveList.size() == 0) {
			if (!"".equals(spUtil.getPassword())) {
				readQuest(spUtil.getUsername());
			} else {
				readQuest(spUtil.getOpenId());
			}
		} else {
			receiveInfo = receiveDb.selectInfo("0");
			enterPay();
		}
	}

	// The full packet list goes out, including ones not counted as usable. Request code 1 is the
	// one onActivityResult checks.
	private void enterRedBao() {
		if (count>0) {
			Intent intent = new Intent(this, MyRedBagActivity.class);
			double sum = Double.valueOf(sumMoney);
			intent.putExtra("redbagList",
					(java.io.Serializable) redbagList);
			intent.putExtra("sumMoney", sum);
			intent.putExtra("isPay", "yes");
			startActivityForResult(intent, 1);

		}
	}

	// msgcode "00" means addresses came back; JsonUtils fills receiveList with them and
	// updateReceive stores them. Any other code opens address creation. A failed request shows the
	// bad_data toast.
	private void readQuest(final String phone) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonObject = null;
				try {
					String apiMethod = "?m=index&a=receive&phone=" + phone
							+ "&type=3";
					jsonObject = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, apiMethod);
				} catch (Exception e) {

				}
				return jsonObject;
			}

			protected void onPostExecute(JSONObject result) {
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						String msg = result.getString("msgcode");
						if (msg.equals("00")) {
							mJsonUtils.getReceiveInfo(phone, mAppUtils,
									result.getJSONArray("result"), receiveList);
							updateReceive();
						} else {
							createAddress();
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception555");
						mAppUtils.showToast(context, R.string.bad_data);
					}
				}
			}
		}.execute();
	}

	// The previous default (shId "0") is read before all rows are deleted, so its merId can pick
	// the new default. Without one, each entry gets its index, so the first becomes "0". With one,
	// the entry with the same merId gets "0" and the others get index+1, so no other entry can be
	// "0". For example, an old default with merId B and a list A, B, C gives shIds 1, 0, 3. If the
	// old default's merId is null, the first entry becomes "0".
	protected void updateReceive() {
		ReceiveInfo mReceive = null;
		mReceive = receiveDb.selectInfo("0");
		receiveDb.delReceive();
		if (mReceive == null) {
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo mInfo = receiveList.get(i);
				mInfo.setShId("" + i);
				receiveDb.addReceive(mInfo, 0);
			}
		} else {
			for (int i = 0; i < receiveList.size(); i++) {
				ReceiveInfo mInfo = receiveList.get(i);
				if (mReceive.getMerId() == null && i == 0) {
					mInfo.setShId("0");
				} else if (mReceive.getMerId() != null && mReceive.getMerId().equals(mInfo.getMerId())) {
					mInfo.setShId("0");
				} else {
					mInfo.setShId((i + 1) + "");
				}
				receiveDb.addReceive(mInfo, 0);
			}
		}
		receiveInfo = receiveDb.selectDefault(receiveList);
		enterPay();
	}

	// Starts AbtActivity with which=14 without waiting for a result. onResume reloads the shId "0"
	// address afterwards only when the stored login number is 6.
	protected void createAddress() {
		Intent intent = new Intent(this, AbtActivity.class);
		intent.putExtra("which", 14);
		startActivity(intent);
	}

	// Returns false for every key. Back also shows the leave-confirmation overlay, as the back
	// button does.
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			diaglogBlack.setVisibility(View.VISIBLE);
			Animation alphaAnimation = AnimationUtils.loadAnimation(this,
					R.anim.dialog_enter);
			diaglogwhite.startAnimation(alphaAnimation);
		}
		return false;
	};

	// When a packet was picked, the reduced lastPrice goes out with two decimals (e.g. "22.50")
	// along with the packet id; otherwise the original sum string is sent.
	protected void enterPay() {
		Intent intent = new Intent(this, PaymentOrderActivity.class);
		intent.putExtra("splist",
				(java.io.Serializable) cartList);
		intent.putExtra("receiveInfo", receiveInfo);
		if (dikou != null) {
			intent.putExtra("sumMoney", format.format(lastPrice));
			intent.putExtra("id", id);
		}else {
			intent.putExtra("sumMoney", sumMoney);
		}

		startActivity(intent);
	}

	// Only request 1 with result 2 is handled, and the deduction must be a whole-number string.
	// With sumMoney "25.00" and deduction "3", the screen shows "-3.00元" and lastPrice 22.0 shows
	// as "实付款：￥22.00". Other result codes keep any earlier choice.
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			switch (resultCode) {
			case 2:
				dikou = data.getStringExtra("deduction");
				id = data.getStringExtra("id");
				Double sum=Double.valueOf(sumMoney);
				int num=Integer.valueOf(dikou);
				deduction.setText("-"+format.format(num)+"元");
				lastPrice=sum-num;
				lastMoney.setText("实付款：￥" + format.format(lastPrice));
				break;
			}
		}
	}

	// When the stored login number reads 6, it is set back to the value captured at creation and
	// the shId "0" address is loaded again.
	protected void onResume() {
		super.onResume();
		if (spUtil.getLoginNum() == 6) {
			spUtil.setLoginNum(loginNum);
			receiveInfo = receiveDb.selectInfo("0");
		}
	}

	// shopList is the list deserialized from the Intent extra. receiveList is checked for null
	// because it is only assigned once submitOrder runs.
	protected void onDestroy() {
		super.onDestroy();
		mListView.setAdapter(null);
		cartList.clear();
		shopList.clear();
		redbagList.clear();
		if (receiveList != null) {
			receiveList.clear();
		}
	}

	// One row per cartList entry, showing the goods name and its cart number followed by "人次".
	// getItem and getItemId return placeholders.
	class MyAdapter extends BaseAdapter {
		public int getCount() {
			return cartList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A fresh ViewHolder is created on every call, but on a recycled view it is replaced by
		 * the one stored in the view's tag.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.eyuan_ar, null);
				holder.view = view.findViewById(R.id.lay_bb);
				holder.title = (TextView) view.findViewById(R.id.bb_txt);
				holder.count = (TextView) view.findViewById(R.id.count);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			holder.title.setText(cartList.get(position).getGoodsName());			
			holder.count.setText(cartList.get(position).getCartNum()+"人次");		
			return view;
		}

	}

	class ViewHolder {
		View view;
		TextView title;
		TextView count;
	}

}
