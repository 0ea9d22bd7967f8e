/*
 * Hosts a one-yuan purchase screen with a four-item footer. On creation it starts three background
 * requests, and each reply feeds one shared DuoBaoFragment through addDuoFrag with its own case
 * number. The type field records the selected tab (0, 1 or 3). Tab handlers swap the container
 * fragment only when the tab changes, and the back key returns to tab 0 before finishing. The
 * second tab fetches its data once into goodsList1 and two maps, then shows a FoughtFragment. The
 * static readDataBase refreshes the cart badge from the cart database.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.fragment.DuoBaoFragment;
import com.ixdatro.ystxshop.fragment.FoughtFragment;
import com.ixdatro.ystxshop.fragment.YuanPersonFragment;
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
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class IndianaActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * 工具类对象
	 */
	public AppUtils mAppUtils;
	/**
	 * Json工具类对象
	 */
	public JsonUtils mJsonUtils;
	/**
	 * 数据工具类对象
	 */
	public DataUtils mDataUtils;
	/**
	 * 常量类对象
	 */
	public Const mConst;
	/**
	 * 进度窗对象
	 */
	public CustomProgressDialog mDialog;
	/**
	 * 联网工具类对象
	 */
	public YstxHttpClientHelper mYstxHttp;
	public Vector urlList;
	/**
	 * Filled, together with the three maps below, by the "index" reply in initData.
	 */
	public Vector hundredGoodsList;
	/**
	 * 最新揭晓的商品
	 */
	public List<GoodsInfo> goodsList;
	/**
	 * K:商品id V:最新的数据
	 */
	public Map<Integer, GoodsInfo> zuixinList;
	/**
	 * K:商品id V:价格的数据
	 */
	public Map<Integer, GoodsInfo> jiageList;
	/**
	 * K:商品id V:人气的结果数据
	 */
	public Map<Integer, GoodsInfo> renqiList;

	/**
	 * K:商品id V:价格的数据
	 */
	public Map<Integer, GoodsInfo> jiageList1;
	/**
	 * K:商品id V:人气的结果数据
	 */
	public Map<Integer, GoodsInfo> renqiList1;
	/**
	 * 价格格式化为两位小数
	 */
	public DecimalFormat format;
	public Handler handler;
	/**
	 * 用户数据库
	 */
	public UserDb userDb;
	/**
	 * 购物车的数据库
	 */
	public static CartDb cartDb;
	/**
	 * 服务类对象
	 */
	public YstxService ystxService;
	/**
	 * 获取用户数据的对象
	 */
	public SpUtil spUtil;
	/**
	 * 收货地址管理类的对象
	 */
	public ReceiveDb receiveDb;
	// 一元购的Fragment
	private DuoBaoFragment duoBaoFragment;

	/**
	 * Selected tab: 0 for oneyuantab, 1 for myrecord, 3 for me. It starts at 0 to match the
	 * first-tab highlight set in initView.
	 */
	private int type = 0;

	private TextView index_text, ing_text, buycar_text, center_text;

	private ImageView index_img, ing_img, buycar_img, center_img;

	/**
	 * Static so the static readDataBase can reach it. It stays null until initView assigns it, and
	 * until then readDataBase does nothing.
	 */
	private static TextView isText;
	/**
	 * 程序的对象
	 */
	private YstxApplication ystxApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws because the
		// content has already been added.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_aa);
		initView();
		// Runs after initView because isText is assigned at the end of initView, so the badge can
		// be filled.
		readDataBase();
	}

	private void initView() {
		handler = new Handler();
		userDb = new UserDb(this);
		cartDb = new CartDb(this);
		mConst = Const.getInstance();
		receiveDb = new ReceiveDb(this);
		spUtil = SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(this);
		mJsonUtils = JsonUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		ystxApplication = YstxApplication.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);
		ystxApplication.addMain(this);
		// The format has two fixed decimals and at least one integer digit, so 5 prints as "5.00".
		format = new DecimalFormat("#########0.00");
		urlList = new Vector();
		hundredGoodsList = new Vector();
		goodsList = new ArrayList<GoodsInfo>();
		zuixinList = new HashMap<Integer, GoodsInfo>();
		jiageList = new HashMap<Integer, GoodsInfo>();
		renqiList = new HashMap<Integer, GoodsInfo>();
		// These three requests run in parallel, and their replies reach the main thread in any
		// order. Both initData calls show the same dialog, so the first reply to arrive dismisses
		// it for both. The maps above must exist before this point because the "index" reply fills
		// them.
		initData("appmodulelb");
		initData("index");
		loadData();
		View footView = findViewById(R.id.foot_aa);
		footView.setVisibility(View.VISIBLE);
		index_img = (ImageView) findViewById(R.id.index_img);
		ing_img = (ImageView) findViewById(R.id.ing_img);
		buycar_img = (ImageView) findViewById(R.id.buycar_img);
		center_img = (ImageView) findViewById(R.id.center_img);

		index_text = (TextView) findViewById(R.id.index_text);
		ing_text = (TextView) findViewById(R.id.ing_text);
		buycar_text = (TextView) findViewById(R.id.buycar_text);
		center_text = (TextView) findViewById(R.id.center_text);

		findViewById(R.id.oneyuantab).setOnClickListener(this);
		findViewById(R.id.myrecord).setOnClickListener(this);
		findViewById(R.id.myenvelope).setOnClickListener(this);
		findViewById(R.id.me).setOnClickListener(this);
		// Highlights the first tab to match type 0.
		setimgSelect(true, false, false, false);
		setTextSelect(Color.parseColor("#db3652"), Color.parseColor("#000000"),
				Color.parseColor("#000000"), Color.parseColor("#000000"));
		isText = (TextView) findViewById(R.id.isText);
	}

	/**
	 * 初始化数据的方法
	 */
	private void initData(final String way) {
		// When offline this call only shows a toast, and no fragment case is sent for it.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {

				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject result = null;
					try {
						// "appmodulelb" is sent as a POST with a typeid form field. Any other way
						// is sent as a GET, and both use the same "?m=onebuy&a=" query.
						if ("appmodulelb".equals(way)) {
							Map<String, String> data = new HashMap<String, String>();
							data.put("typeid", "15");
							result = ystxService.sendPostRequest(mAppUtils,
									mYstxHttp, mConst.getDataIp() + "?m="
											+ "onebuy" + "&a=" + way,
									data, "UTF-8");
						} else {
							result = ystxService.getJSONObject(mAppUtils,
									mConst, mYstxHttp, "?m="
											+ "onebuy" + "&a=" + way);
						}
					} catch (Exception e) {
					}
					// Any exception leaves result null, and onPostExecute then does nothing for
					// this request.
					return result;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					// The dialog is dismissed before parsing, whatever the reply holds.
					exitDialog();
					if (result != null) {
						try {
							// The "index" reply fills hundredGoodsList and the three maps, then
							// signals case 1 with no payload.
							if ("index".equals(way)) {
								mJsonUtils.getzhongchou(
										result.getJSONArray("result"),
										hundredGoodsList, zuixinList,
										jiageList, renqiList, false);
								addDuoFrag(1, "");
							} else {
								// For the other request, only msgcode "00" passes the result text
								// on as the case 2 payload. Any other code is ignored.
								if (result.getString("msgcode").equals("00")) {
									String msgImages = result
											.getString("result");
									addDuoFrag(2, msgImages);
								}
							}
						} catch (JSONException e) {
							Log.e("JSONException", "JSONException121");
						}
					}
				}
			}.execute();
		}
	}

	/**
	 * 更新数据
	 */
	private void loadData() {
		// Unlike initData, this request has no network check and no dialog.
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, "?m=" + "onebuy" + "&a=newjx");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// A null reply shows a bad-data toast and sends no fragment case.
				if (result == null) {
					mAppUtils.showToast(IndianaActivity.this, R.string.bad_data);
				} else {
					try {
						// When result equals the fixed marker string, case 3 is sent. Otherwise
						// result is parsed as an array into goodsList and case 4 is sent.
						if (result.getString("result").equals("无数据")) {
							addDuoFrag(3, "");
						} else {
							mJsonUtils.setNewAnnounced(
									result.getJSONArray("result"), goodsList, 0);
							addDuoFrag(4, "");
						}
					} catch (JSONException e) {
						Log.e("JSONException", "JSONException31");
					}
				}
			}

		}.execute();
	}

	@Override
	public void onClick(View v) {
		// myenvelope opens another activity and leaves type and the highlight unchanged.
		switch (v.getId()) {
		case R.id.oneyuantab:
			retIndex();
			break;
		case R.id.myrecord:
			retRecord();
			break;
		case R.id.myenvelope:
			enterCart();
			break;
		case R.id.me:
			retPerson();
			break;
		}
	}

	/**
	 * 加载一元购的Fragment
	 */
	protected void addDuoFrag(int which, String data) {
		// The fragment is added only on the first call. Later calls, in whatever order the replies
		// arrive, only push their data into that same instance. A reply can come after the screen
		// was stopped or left; commitAllowingStateLoss then does not throw (a destroyed screen
		// drops the transaction).
		if (duoBaoFragment == null) {
			duoBaoFragment = new DuoBaoFragment(0, this,false);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, duoBaoFragment).commitAllowingStateLoss();
		}
		duoBaoFragment.updateData(which, data);
	}

	/**
	 * Arguments are colors in footer order: index, ing, buycar, center.
	 */
	private void setTextSelect(int index, int ing, int buycar, int center) {
		index_text.setTextColor(index);
		ing_text.setTextColor(ing);
		buycar_text.setTextColor(buycar);
		center_text.setTextColor(center);
	}

	private void setimgSelect(boolean index, boolean ing, boolean buycar,
			boolean center) {
		index_img.setSelected(index);
		ing_img.setSelected(ing);
		buycar_img.setSelected(buycar);
		center_img.setSelected(center);
	}

	/**
	 * 修改购物车提示条的值
	 */
	public static void readDataBase() {
		// Uses the static cartDb set in initView. For example, a cart with 3 items shows the badge
		// with "3", and an empty cart hides it with GONE.
		if (isText != null) {
			List<GoodsInfo> cart = cartDb.getCart();
			if (cart.size() > 0) {
				isText.setVisibility(View.VISIBLE);
				isText.setText("" + cart.size());
			} else {
				isText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 取消进度窗
	 */
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	/**
	 * 我的界面
	 */
	private void retPerson() {
		// The guard skips rebuilding the fragment when this tab is already shown.
		if (type != 3) {
			type = 3;
			setimgSelect(false, false, false, true);
			setTextSelect(Color.parseColor("#000000"),
					Color.parseColor("#000000"),
					Color.parseColor("#000000"), Color.parseColor("#db3652"));
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container,
							new YuanPersonFragment(0, this))
					.commit();
		}
	}

	/**
	 * 未登录时进入登录界面，否则进入列表界面
	 */
	private void enterCart() {
		// Counts as logged out only when both the stored password and openId are empty. Either one
		// being set opens ActActivity.
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, ActActivity.class);
			intent.putExtra("which", 16);
			intent.putExtra("isOrdinary", false);
			startActivity(intent);
		}
	}

	/**
	 * 转跳的即将揭晓
	 */
	private void retRecord() {
		// The guard skips repeat clicks on the already selected tab.
		if (type != 1) {
			type = 1;
			setimgSelect(false, true, false, false);
			setTextSelect(Color.parseColor("#000000"),
					Color.parseColor("#db3652"), Color.parseColor("#000000"),
					Color.parseColor("#000000"));
			// The data is fetched only on the first visit, and later visits reuse the maps.
			// initFoughtData assigns goodsList1 before its network check, so a first visit while
			// offline still makes later visits skip the fetch and show the fragment over empty
			// maps.
			if (goodsList1 == null) {
				initFoughtData();
			} else {
				addFoughtFrag();
			}
		}
	}

	/**
	 * Null until this tab's data is first requested. retRecord and onDestroy both test it.
	 */
	public Map<Integer, GoodsInfo> goodsList1;

	/**
	 * 即将揭晓的数据
	 */
	private void initFoughtData() {
		// All three maps are created together before the request, so the reply and onDestroy can
		// rely on them.
		goodsList1 = new HashMap<Integer, GoodsInfo>();
		jiageList1 = new HashMap<Integer, GoodsInfo>();
		renqiList1 = new HashMap<Integer, GoodsInfo>();
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			new AsyncTask<Object, JSONObject, JSONObject>() {

				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						object = ystxService.getJSONObject(mAppUtils, mConst,
								mYstxHttp, "?m=" + "onebuy"
										+ "&a=maybeend");
					} catch (Exception e) {
					}
					return object;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					// On a null or unparsable reply the tab stays highlighted, but the container
					// keeps its previous fragment.
					if (result != null) {
						try {
							// This overload has no hundredGoodsList argument, unlike the one used
							// for the "index" reply.
							mJsonUtils.getzhongchou(
									result.getJSONArray("result"), goodsList1,
									jiageList1, renqiList1, false);
							addFoughtFrag();
						} catch (JSONException e) {
							Log.e("JSONException", "JSONException11");
						}
					}
				}
			}.execute();
		}
	}

	/**
	 * 加载即将揭晓的Fragment
	 */
	protected void addFoughtFrag() {
		// Runs on a reply as well, so like addDuoFrag it allows a stopped or left screen.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container,
						new FoughtFragment(0, this)).commitAllowingStateLoss();
	}

	/**
	 * 转跳的一元购
	 */
	private void retIndex() {
		// Returning to this tab replaces the container with a new DuoBaoFragment built with true.
		// The lazily added instance in duoBaoFragment is not reused.
		if (type != 0) {
			type = 0;
			setimgSelect(true, false, false, false);
			setTextSelect(Color.parseColor("#db3652"),
					Color.parseColor("#000000"), Color.parseColor("#000000"),
					Color.parseColor("#000000"));
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container,
							new DuoBaoFragment(0, this, true))
					.commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes the screen only on tab 0. From any other tab it first returns to tab
			// 0.
			if (type == 0) {
				finish();
			} else {
				retIndex();
			}
			break;
		}
		// Returns false for every key, including back.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// initView creates urlList and the five collections cleared here together, so one null
		// check covers all of them. The same holds for goodsList1 and its two maps.
		if (urlList != null) {
			urlList.clear();
			zuixinList.clear();
			jiageList.clear();
			renqiList.clear();
			goodsList.clear();
			hundredGoodsList.clear();
		}
		if (goodsList1 != null) {
			goodsList1.clear();
			jiageList1.clear();
			renqiList1.clear();
		}
	}
}
