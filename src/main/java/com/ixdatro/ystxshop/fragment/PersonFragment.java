/*
 * Shows one of three screens in a single fragment, picked by the key given at construction: a bare
 * layout (-1), the personal home (0) or the recharge screen (1). The home screen fills a list
 * header with the user's name, avatar, a pager holding one MoreFragment and a five-cell order grid
 * whose badges come from an order-count request; scrolling fades in the top bar. The recharge
 * screen lists the amount, gift goods, a payment-method row and an address form with a
 * province/city/area picker. Submitting posts an order and opens a payment panel, and payOk then
 * starts Alipay or WeChat Pay with the returned order id. The host activity must hand over the
 * panel views through setUI and the picker views through the constructor before those paths run.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.activity.OtoMoneyActivity;
import com.ixdatro.ystxshop.activity.YstxOrderActivity;
import com.ixdatro.ystxshop.adapter.CityAdapter;
import com.ixdatro.ystxshop.adapter.OvelImageAsk;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.PayResult;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.ShopOrder;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.GrideForScroll;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "UseSparseArrays", "ShowToast" })
public class PersonFragment extends Fragment implements AbsListView.OnScrollListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	// 异步请求
	private YstxHttpClientHelper mYstxHttp;
	// The helpers from here down to mConst are set only by initTwo, so only key 1 code may use
	// them; key 0 code reaches its helpers through mainAct instead.
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private JsonUtils mJsonUtils;
	private ReceiveDb receiveDb;
	private SpUtil spUtil;
	private YstxService ystxService;
	private Const mConst;
	// Root view inflated in onCreateView; initView, initTwo and updateData look up their child
	// views in it.
	private View layout;
	// Gift goods passed in by the host activity's intent extra "goodsList"; null when the intent
	// has no such extra.
	private List<GoodsInfo> goodsList;// 商品列表;
	private CustomProgressDialog mDialog;
	private MyAdapter myAdapter;
	private HeadAdapter headAdapter;
	private ListView mListView;
	private ViewPager pager;
	private GrideForScroll mGridView;
	private TextView mTitle;
	private View mLayTop;

	// 导航
	private int[] imgs = { // 图画
			R.drawable.icon_dfk, R.drawable.icon_dfh, R.drawable.icon_dsh,
			R.drawable.icon_dpj, R.drawable.icon_tks, };
	// Labels matched by index with imgs; HeadAdapter draws one grid cell per index.
	private String[] txts = { // 名字
			"待付款", "待发货", "待收货", "待评价", "退款/售后", };
	// Fallback badge counts for a logged-out or QQ-login user; every entry is "0", so HeadAdapter
	// hides every badge.
	private String[] orderSplit = {"0", "0", "0", "0", "0", };// 个人界面的订单数
	private ImageView mLogo;
	// Chooses the layout in onCreateView and the branches in onItemClick, onResume, MyAdapter and
	// onDestroy; the no-argument constructor leaves it at -1.
	private int key = -1;
	// 充值
	private List<GoodsInfo> moneyList;
	// Payment panel views supplied by setUI: mFootOne is the container that is shown or hidden,
	// and mFootTwo is the part that slides in and out.
	private View mFootOne, mFootTwo;
	private TextView mPayPrice, mPayWay;
	// True while the payment panel or the address picker is open; exitBack reads it to decide
	// whether back closes a window or finishes the activity.
	private boolean isWidow;// 判断是否有窗口存在
	// Amount from the intent extra "money". It is sent as-is in the order and in Alipay's
	// total_fee, and with "00" appended as WeChat's total_fee, so "30" becomes "3000".
	private String topPrice;// 充值金额
	private TextView mPrice;// 底部价格
	// Supplied by setUI and never written in this class; payCodeBtn expects to find "return_code"
	// and "prepay_id" in it right after each mAppUtils.xml2JSON call.
	private Map<String, String> msgMap;

	// 地址选择
	private TextView mTxtProv, mTxtCity, mTxtArea;
	private EditText mEditDetail, mEditPhone, mEditName;// 详细地址;电话;收货人
	// isOk comes from the stored UserData and, together with levelId, decides in enterOto whether
	// the real-name prompt is shown.
	private String detail, mobile, name, isOk;
	private List<ReceiveInfo> receiveList;
	private CityAdapter cityAdapter;
	private View mFootView;
	private View popView;
	private ListView mListTwo;
	// Province names in city.json order; the picker's row position indexes this array directly.
	private String[] provinces; // 记录第一次加载时，记录当时一级数据
	// Maps a province name to its city names, so the text shown in mTxtProv is used as the lookup
	// key.
	private Map<String, String[]> citysMap;// 接收市
	// Maps a city name to its area names; the text shown in mTxtCity is the lookup key.
	private Map<String, String[]> areasMap;// 接收区
	// -1 while the payment panel is the open window, and 0, 1 or 2 for the picker level currently
	// shown (province, city, area).
	private int whichNum = -1;
	private String levelId;

	// Refresh hint stored in SpUtil: 2 means reload order counts, 6 reload the avatar and 9 reload
	// the real name; whoever handles it sets it back to 0.
	private int loginNum;
	// Id of the first gift in goodsList; it stays null when there are no gifts, and submitOrder
	// then sends an empty string.
	private String goodsId; // 礼包商品Id
	// Payment method code: "13" selects Alipay and "12" WeChat. MyAdapter's two payment rows
	// switch it, and submitOrder, alertLayout and payOk read it.
	private String typeId = "12";// 支付宝13/微信12
	// Created once by payOk with the configured WeChat app id, then reused for later payments.
	private IWXAPI api;
	// phone is the account key for server requests: the username for a phone login or the openId
	// for a QQ login. orderId is set by alertLayout and rewritten by payCodeBtn.
	private String phone, orderId;
	// Set after a WeChat pay request is sent, so the next onResume reads the stored result once
	// and then clears the flag.
	private boolean isWx = false;

	// Lets the framework re-create the fragment; key stays -1, so onCreateView inflates only the
	// bare layout.
	public PersonFragment() {
	}

	// Recharge-screen constructor: the picker list and its overlay views belong to the host
	// layout, and showSpinWindow and clearAnim animate them.
	public PersonFragment(int key, ListView mListTwo, View mFootView,
			View popView) {
		this.key = key;
		this.mListTwo = mListTwo;
		this.mFootView = mFootView;
		this.popView = popView;
	}

	private MainActivity mainAct;
	private UserDb userDb;

	// Home-screen constructor: mainAct supplies the SpUtil, network helpers and constants that the
	// key 0 code reads, and userDb supplies the stored profile.
	public PersonFragment(int key, MainActivity mainAct, UserDb userDb) {
		this.key = key;
		this.mainAct = mainAct;
		this.userDb = userDb;
	}

	// Keys other than -1, 0 and 1 inflate nothing, so the method returns whatever layout holds,
	// which is null on a fresh instance.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:// 首页
			layout = inflater.inflate(R.layout.bin_ag, container, false);
			initView();
			break;
	
		case 1:// 充值
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initTwo();
			break;
		}
		return layout;
	}

	/*************************** 个人首页 ********************************************************/
	private SwipeRefreshLayout swipeRefreshLayout;

	// Builds the home screen only when mainAct is set; without it the inflated layout stays
	// unwired and readData never runs.
	@SuppressLint("InlinedApi")
	private void initView() {
		if (mainAct != null) {
			// Read here so readData can tell whether onResume will request the order counts
			// itself.
			loginNum = mainAct.spUtil.getLoginNum();// 用来找到转向哪个页面
			mLayTop = layout.findViewById(R.id.lay_top);
			swipeRefreshLayout= (SwipeRefreshLayout) layout.findViewById(R.id.main_srl);
	        mListView = (ListView) layout.findViewById(R.id.main_lv);
			//设置颜色
	        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
	                android.R.color.holo_green_light,
	                android.R.color.holo_orange_light,
	                android.R.color.holo_red_light);
	        //Handler开启刷新
	        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

	            // The pull gesture reloads nothing; the posted runnable only hides the spinner
	            // after 1000 ms.
	            @Override
	            public void onRefresh() {
	                //开始刷新
	                new Handler().postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                        swipeRefreshLayout.setRefreshing(false);
	                    }
	                }, 1000);//1秒后执行run里面的内容
	                }

	        });
	        
			
			// The header is inflated with no parent (hence the InflateParams suppression) and
			// carries the title, avatar, pager and order grid.
			View header = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_ah, null);
			mTitle = (TextView) header.findViewById(R.id.text_title);
			mLogo = (ImageView) header.findViewById(R.id.circleNull);
			pager = (ViewPager) header.findViewById(R.id.pager);
			mGridView = (GrideForScroll) header.findViewById(R.id.gridView1);

			headAdapter = new HeadAdapter();
			mGridView.setAdapter(headAdapter);

			// The header is added before setAdapter, the order ListView required on older Android
			// releases.
			mListView.addHeaderView(header);
			myAdapter = new MyAdapter();
			mListView.setAdapter(myAdapter);

			// 返利
			header.findViewById(R.id.lay_zz).setOnClickListener(this);
			// 收藏
			header.findViewById(R.id.lay_sc).setOnClickListener(this);
			// 订单进入
			header.findViewById(R.id.me_order).setOnClickListener(this);
			header.findViewById(R.id.o2o_order).setOnClickListener(this);
			header.findViewById(R.id.all_order).setOnClickListener(this);
			// 积分进入
			header.findViewById(R.id.lay_ace).setOnClickListener(this);
			// Grid taps reach onItemClick, which sends them to clickPerson while key is 0, with
			// the grid position as the order tab.
			mGridView.setOnItemClickListener(this);
			// Scroll events drive the top-bar fade in onScroll.
			mListView.setOnScrollListener(this);
			layout.findViewById(R.id.txt_top).setOnClickListener(this);
			// Runs last because it writes into mTitle, mLogo, pager and headAdapter, which are set
			// just above.
			readData();
		}
	}

	/*************************** 充值界面 ********************************************************/
	private void initTwo() {// 充值首页
		// The recharge screen creates its own helper instances instead of borrowing mainAct's, and
		// they must exist before updateData reaches initJsonData and the network.
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		receiveDb = new ReceiveDb(getActivity());
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());

		// The amount and gift list both come from the host activity's intent.
		topPrice = getActivity().getIntent().getStringExtra("money");
		goodsList = (List<GoodsInfo>) getActivity().getIntent()
				.getSerializableExtra("goodsList");
		View footView = layout.findViewById(R.id.foot_ab);
		mPrice = (TextView) layout.findViewById(R.id.txt_df);
		mListView = (ListView) layout.findViewById(R.id.listView1);
		footView.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.VISIBLE);
		mListView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		mPrice.setText(topPrice);
		// Adds the address footer and starts loading address data; the list gets its adapter only
		// later, in nextCityJson.
		updateData();
	}

	// 个人信息请求
	private void readData() {
		// A new pager adapter is built on every call; only the phone-login branch gives it a
		// UserData, so for logged-out and QQ users MoreFragment receives null.
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(
				getChildFragmentManager());
		// A user counts as logged out only when both the stored password and the openId are empty.
		if ("".equals(mainAct.spUtil.getPassword())
				&& "".equals(mainAct.spUtil.getOpenId())) {// 未登陆
			headAdapter.setData(orderSplit);
		} else if (!mainAct.mAppUtils.isNetworkConnected(getActivity())) {
			mainAct.mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			if ("".equals(mainAct.spUtil.getOpenId())) {// 手机登陆
				phone = mainAct.spUtil.getUsername();
				// The profile is looked up by phone number, and the code reads it without a null
				// check.
				UserData userData = userDb.selectInfo(phone);
				levelId = userData.getLevelId();
				isOk = userData.getIsOk();
				pagerAdapter.setUserData(userData);
				Log.e("userData", userData.toString());
				if ("".equals(userData.getRealName())) {
					mTitle.setText("传播大使");
				} else {
					mTitle.setText(userData.getRealName());
				}

				// A cropped local head image, scaled to 180x180, takes priority; the server image
				// URL is used only when there is no local file and userImg is non-empty.
				Bitmap bitmap = mainAct.mAppUtils.compressImage(
						mainAct.mAppUtils.getHeadPath(), 180, 180);
				if (bitmap == null) {
					if (userData.getUserImg() != null
							&& !"".equals(userData.getUserImg())) { // 数据中获取
						String imgUrl = mainAct.mConst.getIp()
								+ mainAct.mDataUtils.getSubImage(userData
										.getUserImg());
						Log.e("bitmap", "bitmap=" + imgUrl); // 图片路径不为空
						new OvelImageAsk(mainAct.mAppUtils,
								mainAct.mDataUtils, true, mLogo)
								.execute(imgUrl); // 异步加载网络图片
					}
				} else {
					mLogo.setImageBitmap(mainAct.mDataUtils.toRoundBitmap(
							180, 180, bitmap));
				}

			} else {
				phone = mainAct.spUtil.getOpenId();
				String qqName = mainAct.spUtil.getQQName();
				// A QQ name may contain the "_." separator, and only the part before it is shown,
				// e.g. "alice_.123" displays "alice".
				if (qqName.indexOf("_.") != -1) {
					String[] split = qqName.split("_\\.");
					mTitle.setText(split[0]);
				} else {
					mTitle.setText(qqName);
				}
				new OvelImageAsk(mainAct.mAppUtils, mainAct.mDataUtils,
						true, mLogo).execute(mainAct.spUtil.getQQURL());
				// Badges start at zero for QQ users; updateOrders below may replace them once the
				// server answers.
				headAdapter.setData(orderSplit);
			}

			// With loginNum 2, onResume makes the count request itself, so it is skipped here to
			// avoid a double request; any other value requests now and is reset to 0.
			if (loginNum != 2) {
				updateOrders(); // 更新头部
				if (loginNum != 0) {
					mainAct.spUtil.setLoginNum(0); // 不需要跳转到任何地方
				}
			}
		}

		pager.setAdapter(pagerAdapter);
	}

	// 更新返回的订单数
	private void updateOrders() {// 更新主界面数据
		// Posts phone and type "2" to the ordercount endpoint off the main thread. Any exception
		// is swallowed and yields null, which leaves the badges as they were.
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("phone", phone);
					data.put("type", "2");
					// 异步请求数据
					object = mainAct.ystxService.sendPostRequest(
							mainAct.mAppUtils, mainAct.mYstxHttp,
							mainAct.mConst.getDataIp() + "?m=index&a=ordercount",
							data, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result != null) {
					try {
						// On msgcode "00", result is a comma list such as "1,0,3,0,2" that fills
						// the five badges in grid order; HeadAdapter indexes it for every grid
						// position, so it needs at least five values.
						if (result.getString("msgcode").equals("00")) {
							headAdapter.setData(result.getString("result")
									.split(","));
						} else {
							Log.e("onPostExecute", result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "sasda");
					}
				}
			}
		}.execute();
	}

	// 充值请求地址
	private void initJsonData() {// Json初始化地址数据
		// An empty local address table triggers a server fetch; otherwise the stored addresses are
		// used directly.
		receiveList = receiveDb.getReceive();
		Boolean isCity;
		// 请求是否本地数据库中有数据
		if (receiveList.size() == 0) {
			// Online: the address fetch uses the username for a password login and the openId
			// otherwise, and readQuest's callback continues with updateReceive.
			if (mAppUtils.isNetworkConnected(getActivity())) {
				mDialog.show();
				if (!"".equals(spUtil.getPassword())) {
					readQuest(spUtil.getUsername());
				} else {
					readQuest(spUtil.getOpenId());
				}
			} else {// 网络不通时，默认显示数据
				// Offline defaults are written before nextCityJson(false), and false keeps them
				// from being replaced by the first city.json entries.
				mTxtProv.setText("福建");
				mTxtCity.setText("厦门");
				mTxtArea.setText("湖里区");
				isCity = false;
				nextCityJson(isCity);
			}
		} else { // 有数据的话直接获取
			// isHasCity fills the form from a stored default address and reports whether
			// nextCityJson still has to fill the first entries.
			isCity = isHasCity();
			nextCityJson(isCity);
		}
	}

	// 如果Item里含有控件时，则用OnClickListener,
	@Override
	public void onClick(View v) {
		// One listener serves the home header ids and the recharge footer ids; each id exists only
		// in its own screen's layout.
		switch (v.getId()) {
		case R.id.lay_zz:// 转转账
			enterLogin(mTitle);
			break;
		case R.id.txt_top:
			enterLogin(mTitle);
			break;
		case R.id.lay_ace:// 积分
			enterMoney();
			break;
		case R.id.lay_sc: // 收藏
			enterOto();
			break;
		case R.id.o2o_order:
			enterActshij();
			break;
		case R.id.me_order:
			enterOrder(0);
			break;
		case R.id.all_order:
			enterOrder(4);
			break;
		case R.id.lay_prov:
			showSpinWindow(0);
			break;
		case R.id.lay_city:
			showSpinWindow(1);
			break;
		case R.id.lay_area:
			showSpinWindow(2);
			break;
		case R.id.txt_dk:
			// The network check comes first, so chongzOk neither saves the address nor shows the
			// dialog while offline.
			if (!mAppUtils.isNetworkConnected(getActivity())) {
				mAppUtils.showToast(getActivity(), R.string.bad_network);
				break;
			}
			chongzOk();
			break;
		}
	}

	// item 点击事件
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// With key 1 the list listener is attached in nextCityJson, and those taps go to
		// clickMoney.
		switch (key) {
		case 0:// 点击首页
			clickPerson(pos);
			break;

		case 1:// 充值
			clickMoney(pos);
			break;
		}
	}

	// 充值请求地址
	protected boolean isHasCity() {
		// Returns true when no address with shId "0" is stored, telling nextCityJson to show the
		// first province, city and area. Otherwise it fills the form and returns false; the stored
		// city has the form "Prov-City-Area" and is split on "-".
		boolean isCity = true;
		ReceiveInfo mReceive = receiveDb.selectInfo("0"); // 请求所有地址信息
		if (mReceive != null) {
			String city = mReceive.getCity();
			isCity = false;
			String[] split = city.split("-");
			mTxtProv.setText(split[0]);
			mTxtCity.setText(split[1]);
			mTxtArea.setText(split[2]);
			mEditDetail.setText(mReceive.getDetail());
			mEditPhone.setText(mReceive.getPhone());
			mEditName.setText(mReceive.getName());
		}
		return isCity;
	}

	// 充值中城市的选择
	protected void nextCityJson(Boolean isCity) {
		// A null argument skips everything. Otherwise it reads assets/city.json through the class
		// loader, expecting citylist[{p, c:[{n, a:[{s}]}]}], and builds provinces, citysMap and
		// areasMap.
		if (isCity != null) {
			citysMap = new HashMap<String, String[]>();
			areasMap = new HashMap<String, String[]>();
			try {
				// The stream is copied in full before decoding as UTF-8, so a multi-byte character
				// split across two 1024-byte reads still decodes correctly.
				ByteArrayOutputStream sb = new ByteArrayOutputStream();
				InputStream is = getActivity().getClass().getClassLoader()
						.getResourceAsStream("assets/city.json");
				byte[] buf = new byte[1024];
				int len;
				while ((len = is.read(buf)) != -1) {
					sb.write(buf, 0, len);
				}
				is.close();
				JSONObject mJsonObj = new JSONObject(sb.toString("utf-8"));
				JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
				provinces = new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					String province;
					String city;
					String area;
					JSONObject jsonP = jsonArray.getJSONObject(i);
					province = jsonP.getString("p");
					provinces[i] = province;
					// Only the very first province, city and area are written to the form, and
					// only when isCity is true.
					if (i == 0 && isCity) {
						mTxtProv.setText(province);
					}
					JSONArray jsonCs = jsonP.getJSONArray("c");
					String[] mCitiesDatas = new String[jsonCs.length()];
					for (int j = 0; j < jsonCs.length(); j++) {
						JSONObject jsonCity = jsonCs.getJSONObject(j);
						city = jsonCity.getString("n");
						mCitiesDatas[j] = city;
						if (i == 0 && j == 0 && isCity) {
							mTxtCity.setText(city);
						}
						JSONArray jsonAreas = jsonCity.getJSONArray("a");
						String[] mAreasDatas = new String[jsonAreas.length()];
						for (int k = 0; k < jsonAreas.length(); k++) {
							area = jsonAreas.getJSONObject(k).getString("s");
							mAreasDatas[k] = area;
							if (i == 0 && j == 0 && k == 0 && isCity) {
								mTxtArea.setText(area);
							}
						}
						areasMap.put(city, mAreasDatas);
					}
					citysMap.put(province, mCitiesDatas);
				}
			} catch (Exception e) {
			}
			// Parsing errors are swallowed above, so the adapter and listener are still attached
			// when the maps are partly filled or empty.
			myAdapter = new MyAdapter();
			mListView.setAdapter(myAdapter);
			mListView.setOnItemClickListener(this);
		}
	}

	// 充值中读取地址请求
	private void readQuest(final String phone) {
		// Fetches the user's stored addresses with type 3. On msgcode "00", JsonUtils fills
		// receiveList from the result array; the dialog is dismissed before any result handling.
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
				boolean isHas = false;
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (result.getString("msgcode").equals("00")) {
							mJsonUtils.getReceiveInfo(phone, mAppUtils,
									result.getJSONArray("result"), receiveList);
							isHas = true;
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception555");
					}
				}
				// Runs on success and on failure alike, so the city data is parsed even when the
				// fetch failed.
				updateReceive(isHas);
			}
		}.execute();
	}

	/* *************************** 充值  ***********监听ITEM ********************************************/
	// 充值listView的监听事件
	private void clickMoney(int pos) {
	}

	// ListView的监听事件
	private void clickPerson(int pos) {
		// A logged-out user goes to login whatever cell was tapped. Positions 0 to 3 open the
		// order screen with object 2 and that tab as page; position 4 returns without navigating.
		Intent intent = null;
		Log.e("pos", pos + "");

		// 首页
		if ("".equals(mainAct.spUtil.getPassword())
				&& "".equals(mainAct.spUtil.getOpenId())) {
			intent = new Intent(getActivity(), LoginActivity.class);
		} else {
			switch (pos) {
			case 0:// 待付款
				intent = new Intent(getActivity(), YstxOrderActivity.class);
				intent.putExtra("object", 2);
				intent.putExtra("page", 0);
				break;
			case 1:
				intent = new Intent(getActivity(),
						YstxOrderActivity.class);// 待发货
				intent.putExtra("object", 2);
				intent.putExtra("page", 1);
				break;
			case 2:// 待收货
				intent = new Intent(getActivity(), YstxOrderActivity.class);
				intent.putExtra("object", 2);
				intent.putExtra("page", 2);
				break;
			case 3:
				intent = new Intent(getActivity(), YstxOrderActivity.class);
				intent.putExtra("object", 2);
				intent.putExtra("page", 3);
				break;
			case 4:
				return;
			}
		}
		startActivity(intent);
	}

	/* *************************** 充值  ***********跳转************************************************/
	// 积分
	private void enterMoney() {
		// Only a password login counts here, so a QQ-only user gets the toast and the login
		// screen.
		Intent intent;
		// 判断是否登陆
		if (!"".equals(mainAct.spUtil.getPassword())) {
			intent = new Intent(getActivity(), ActActivity.class);
			intent.putExtra("which", 3);
		} else {
			Toast.makeText(getActivity(), "请先注册万里商城会员", Toast.LENGTH_LONG)
					.show();
			intent = new Intent(getActivity(), LoginActivity.class);
		}
		startActivity(intent);
	}

	// 创建订单信息, 跳入支付界面
	private void chongzOk() {
		// Fields are checked in order (detail, phone, phone format, name), and the first failure
		// shows a toast and stops.
		detail = mEditDetail.getText().toString().trim();
		mobile = mEditPhone.getText().toString().trim();
		name = mEditName.getText().toString().trim();
		if ("".equals(detail)) {
			mAppUtils.showToast(getActivity(), "详细地址不能为空");
		} else if ("".equals(mobile)) {
			mAppUtils.showToast(getActivity(), "电话号码不能为空");
		} else if (!mDataUtils.getPhoneNumberValid(mobile)) {
			mAppUtils.showToast(getActivity(), R.string.mobile_error);
		} else if ("".equals(name)) {
			mAppUtils.showToast(getActivity(), "收货人不能为空");
		} else {
			String phone;
			if ("".equals(spUtil.getPassword())) {
				phone = spUtil.getOpenId();
			} else {
				phone = spUtil.getUsername();
			}
			// Joined with "-", the same form that isHasCity splits back into three parts.
			String city = mTxtProv.getText().toString() + "-"
					+ mTxtCity.getText().toString() + "-" + mTxtArea.getText();
			ReceiveInfo receiveInfo = new ReceiveInfo(phone, name, mobile,
					city, detail, "万里商城");
			// shId "0" marks the default address, which isHasCity reads back on the next visit.
			receiveInfo.setShId("0");
			receiveDb.addReceive(receiveInfo, 3); // 存入数据库

			// The order address is mAppUtils.getCitys of the joined region plus the detail text.
			city = mAppUtils.getCitys(city) + detail;
			submitOrder(phone, city);
		}
	}

	// 获取订单
	private void submitOrder(final String phone, final String address) {
		// Sends buyer, payment type, amount, address, the mobile from chongzOk and the gift id.
		// The reply uses the key "msgCode" with success code "000", unlike the "msgcode"/"00" of
		// the other requests.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					ShopOrder req = new ShopOrder();
					req.setBuyer(phone);
					req.setType(typeId);
					req.setMoney(topPrice);
					req.setAddress(address);
					req.setMobile(mobile);
					if (goodsId == null) {
						req.setGoodsId("");
					} else {
						req.setGoodsId(goodsId);
					}
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, req.chozString(mAppUtils, mConst));

				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), "提交订单失败，重新提交");
				} else {
					try {
						if (result.getString("msgCode").equals("000")) {
							// On success, result is the server's order id, which alertLayout
							// stores for the payment step.
							alertLayout(result.getString("result"));
						} else {
							mAppUtils.showToast(getActivity(),
									result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception");
					}
				}
			}
		}.execute();
	}

	// 弹出窗口
	protected void alertLayout(String orderId) {
		// Stores the order id for payOk and opens the payment panel; whichNum -1 makes back ask
		// for confirmation instead of closing a picker.
		this.orderId = orderId;
		isWidow = true;
		whichNum = -1;
		mFootOne.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.activity_translate_in);
		mFootTwo.startAnimation(anim);
		mPayPrice.setText(topPrice + "元");
		if (typeId.equals("13")) {
			mPayWay.setText("支付宝支付");
		} else {
			mPayWay.setText("微信支付");
		}
	}

	// Asks whether to abandon payment; only the positive button closes the panel, and cancel
	// leaves it open.
	public void alertWinow() {
		new AlertDialog.Builder(getActivity()).setTitle("提示")
				.setMessage("确定要放弃付款?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						exitWindow();
					}
				}).setNegativeButton("取消", null).create().show();
	}

	// Clears isWidow at once, slides the panel out and hides its container 290 ms later so the
	// animation can play, then calls enterOrderDetail(true).
	protected void exitWindow() {
		isWidow = false;
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.activity_translate_out);
		mFootTwo.startAnimation(anim);
		// Uses the same handler that delivers Alipay results; onDestroy removes its pending
		// runnables.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFootOne.setVisibility(View.GONE);
				enterOrderDetail(true);
			}
		}, 290);
	}

	// 更新数据的地址请求
	protected void updateReceive(boolean b) {
		// When the server returned addresses, the local table is rebuilt from receiveList with
		// fresh shIds while the current default stays at "0". Example: no stored default and three
		// addresses give "0", "1", "2".
		if (b) {
			// The default is read before delReceive wipes the table.
			ReceiveInfo mReceive = receiveDb.selectInfo("0"); // 需要更新的信息
			receiveDb.delReceive();// 删除所有
			if (mReceive == null) { // 不存在需要更新的
				for (int i = 0; i < receiveList.size(); i++) {
					ReceiveInfo receiveInfo = receiveList.get(i);
					receiveInfo.setShId("" + i);
					receiveDb.addReceive(receiveInfo, 0);
				}
			} else {
				for (int i = 0; i < receiveList.size(); i++) { // 此时数据库中的数据已经删除，需要根据列表添加进去。
					ReceiveInfo receiveInfo = receiveList.get(i);
					// With a stored default whose merId is M, the matching entry gets "0" and
					// every other entry gets i+1, so [A, M, B] becomes A "1", M "0", B "3". When
					// the default's merId is null, the first entry gets "0".
					if (mReceive.getMerId() == null && i == 0) {
						receiveInfo.setShId("0");
					} else {
						if (receiveInfo.getMerId().equals(mReceive.getMerId())) {
							receiveInfo.setShId("0");
						} else {
							int num = i + 1;
							receiveInfo.setShId("" + num);
						}
					}
					receiveDb.addReceive(receiveInfo, 0);
				}
			}
		}
		// Always runs, so the form and the city maps are ready whether or not the fetch succeeded.
		boolean isCity = isHasCity();
		nextCityJson(isCity);
	}

	// 取消显示框
	protected void exitDialog() {
		// Null-safe because the home screen never creates mDialog.
		if (mDialog != null)
			mDialog.dismiss();
	}

	/*************************** 充值界面 ***结束*******************************************************/
	private void showSpinWindow(int which) {
		// The adapter and its item listener are created once; later calls only swap the adapter's
		// data. Level 1 and 2 data is looked up by the text in the province or city field.
		isWidow = true;
		whichNum = which;
		mFootView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.activity_translate_in);
		popView.startAnimation(anim);

		if (cityAdapter == null) { // 第一次时，为空切换
			cityAdapter = new CityAdapter(getActivity());
			switch (which) {
			case 0:
				cityAdapter.setData(provinces);
				break;
			case 1:
				cityAdapter.setData(citysMap.get(mTxtProv.getText().toString()));
				break;
			case 2:
				cityAdapter.setData(areasMap.get(mTxtCity.getText().toString()));
				break;
			}
			mListTwo.setAdapter(cityAdapter);
			mListTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int pos, long arg3) {
					String[] citysOne;
					String[] areasOne;
					String[] areasTwo;
					// Reads whichNum rather than which, because this listener is created on the
					// first call and must follow the level opened most recently.
					switch (whichNum) {
					// Picking a province resets city and area to its first city and that city's
					// first area; picking a city (case 1) resets only the area.
					case 0:
						citysOne = citysMap.get(provinces[pos]);
						areasOne = areasMap.get(citysOne[0]);
						mTxtProv.setText(provinces[pos]);
						mTxtCity.setText(citysOne[0]);
						mTxtArea.setText(areasOne[0]);
						break;
					case 1:
						citysOne = citysMap.get(mTxtProv.getText().toString());
						mTxtCity.setText(citysOne[pos]);
						areasOne = areasMap.get(citysOne[pos]);
						mTxtArea.setText(areasOne[0]);
						break;
					case 2:
						areasTwo = areasMap.get(mTxtCity.getText().toString());
						mTxtArea.setText(areasTwo[pos]);
						break;
					}
					// Closes the picker 60 ms after a pick.
					clearAnim(60);// 停留时间
				}
			});
		} else {
			switch (which) {
			case 0:
				cityAdapter.udapteData(provinces);
				break;
			case 1:
				cityAdapter.udapteData(citysMap.get(mTxtProv.getText()
						.toString()));
				break;
			case 2:
				cityAdapter.udapteData(areasMap.get(mTxtCity.getText()
						.toString()));
				break;
			}

		}
	}

	// 清除弹性窗口的时间
	protected void clearAnim(int num) {
		// Clears isWidow at once but hides the container only after num ms, giving the slide-out
		// time to show; exitBack passes 257.
		isWidow = false;
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.activity_translate_out);
		popView.startAnimation(anim);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFootView.setVisibility(View.GONE);
			}
		}, num);
	}

	private void updateData() {// 初始化数据
		// moneyList holds one row per gift. With no gifts it holds a single null, which MyAdapter
		// draws as the "no gift" title row.
		moneyList = new ArrayList<GoodsInfo>();
		if (goodsList != null) {
			// Takes the first gift's id, so a non-null goodsList is expected to have at least one
			// element.
			goodsId = goodsList.get(0).getGoodsId();
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsInfo goods = goodsList.get(i);
				// bandId is reused to carry the heading text shown above the first gift row.
				goods.setBandId("你将获得以下赠品");
				moneyList.add(goods);
			}
		} else {
			moneyList.add(null);
		}
		// 初始化footView
		View footer = LayoutInflater.from(getActivity()).inflate(
				R.layout.bin_ai, null);
		// 省市区三个控件
		mTxtProv = (TextView) footer.findViewById(R.id.txt_prov);
		mTxtCity = (TextView) footer.findViewById(R.id.txt_city);
		mTxtArea = (TextView) footer.findViewById(R.id.txt_area);
		// 详细地址、电话、收货人输入框
		mEditDetail = (EditText) footer.findViewById(R.id.edit_aa);
		mEditPhone = (EditText) footer.findViewById(R.id.edit_bb);
		mEditName = (EditText) footer.findViewById(R.id.edit_cc);

		// The footer is added before any adapter is set; nextCityJson sets the adapter later.
		mListView.addFooterView(footer);
		// 请求地址处
		footer.findViewById(R.id.lay_prov).setOnClickListener(this);
		footer.findViewById(R.id.lay_city).setOnClickListener(this);
		footer.findViewById(R.id.lay_area).setOnClickListener(this);

		// Runs after the footer's views are bound, because both the offline defaults and isHasCity
		// write into them.
		initJsonData(); // 请求地址数据
		layout.findViewById(R.id.txt_dk).setOnClickListener(this);
	}

	/************************************** 请求地址 ** 结束* *************************************************/

	/* *************************** 初始化 ** 结束* *************************************************/
	@Override
	public void onResume() {
		// For key 0, each handled loginNum value (2 reload counts, 6 reload the avatar file, 9
		// reload the real name) is reset to 0 so it runs once.
		super.onResume();
		if (key == 0) {// 个人界面
			loginNum = mainAct.spUtil.getLoginNum();
			if (loginNum == 2) {
				if (!mainAct.mAppUtils.isNetworkConnected(getActivity())) {
					mainAct.mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					updateOrders();
				}
				mainAct.spUtil.setLoginNum(0);
			} else if (loginNum == 6) {
				Bitmap bitmap = mainAct.mAppUtils.compressImage(
						mainAct.mAppUtils.getHeadPath(), 180, 180);
				mLogo.setImageBitmap(mainAct.mDataUtils.toRoundBitmap(180, 180,
						bitmap));
				mainAct.spUtil.setLoginNum(0);
			} else if (loginNum == 9) {
				UserData userData = userDb.selectInfo(phone);
				mTitle.setText(userData.getRealName());
				mainAct.spUtil.setLoginNum(0);
			}
		} else if (isWx) {
			String msg = "";
			int wxResult = spUtil.getWxResult();
			// -2 shows a cancel toast, -1 shows a failure dialog and 0 a success dialog; any other
			// code leaves msg empty, and alertResult then shows nothing.
			switch (wxResult) {
			case -2:
				mAppUtils.showToast(getActivity(), "用户取消了支付");
				break;
			case -1:
				msg = "支付失败";
				break;
			case 0:
				msg = "支付成功";
				break;

			default:
				break;
			}
			alertResult(msg);
			isWx = false;
		}
	}

	// Shows a non-cancellable dialog only for a non-empty message; its button calls
	// enterOrderDetail with true only for the success text.
	private void alertResult(final String msg) {
		if (!"".equals(msg)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setCancelable(false);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if ("支付成功".equals(msg)) {
						enterOrderDetail(true);
					} else {
						enterOrderDetail(false);
					}
				}
			});
			builder.create().show();
		}
	}

	// 判断是否滑动开始和结束;实现滑动效果
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Maps the scroll offset to the top bar's alpha: 0 is transparent, 1 to 40 rises linearly,
		// above 40 is opaque. Example: scrollY 20 gives scale 0.5 and alpha 127.
		int scrollY = getScrollY();
		if (scrollY == 0) {
			mLayTop.setBackgroundColor(Color.argb(0, 250, 27, 83));
		} else if (scrollY > 0 && scrollY <= 40) {
			float scale = (float) scrollY / 40;
			float alpha = (255 * scale);
			mLayTop.setBackgroundColor(Color.argb((int) alpha, 250, 27, 83));
		} else {
			mLayTop.setBackgroundColor(Color.argb(255, 250, 27, 83));
		}
	}

	/**
	 * 滚动时调用此方法
	 */
	private int getScrollY() {
		// Assumes every row is as tall as the first visible child. Example: first visible position
		// 2, row height 100 and top -30 give 30 + 200 = 230. The header row counts as position 0.
		int scrollY = 0;
		View c = mListView.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = mListView.getFirstVisiblePosition();
			int top = c.getTop();
			scrollY = -top + firstVisiblePosition * c.getHeight();
		}
		return scrollY;
	}

	private int visibleLastIndex; // 最后的可视项索引 ;加载更多用

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (myAdapter.getCount() == visibleLastIndex
				&& scrollState == SCROLL_STATE_IDLE) {
			loadDataOrRefresh(false);
		}
	}

	// ----------------------------------------------加载/刷新数据--------------------------------------------------
	// 加载更多,或刷新列表
	protected void loadDataOrRefresh(boolean isRefresh) {
		
	}

	/******************************* 其他 **开始*********************************************************/
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the main thread, so the Alipay result posted from the pay thread with what 0 is
		// shown in dialogs there.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				setZfbRes((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	// 跳入登陆界面
	protected void enterLogin(TextView mTitle) {
		// The title text decides the target: text starting with "注册" opens login, and any other
		// text opens ActActivity with key 1.
		String str = mTitle.getText().toString();
		Intent intent;
		if (str.startsWith("注册")) {
			intent = new Intent(getActivity(), LoginActivity.class);
		} else {
			intent = new Intent(getActivity(), ActActivity.class);
			intent.putExtra("key", 1); // 返利
		}
		startActivity(intent);
	}

	// 充值
	public void setUI(View mFootOne, View mFootTwo, TextView mPayPrice,
			TextView mPayWay, Map<String, String> msgMap) {
		// The host must call this before alertLayout, exitWindow or payCodeBtn, which use these
		// views and msgMap without null checks.
		this.mFootOne = mFootOne;
		this.mFootTwo = mFootTwo;
		this.mPayPrice = mPayPrice;
		this.mPayWay = mPayWay;
		this.msgMap = msgMap;
	}

	// 跳入订单
	protected void enterOrder(int num) {
		// The caller chooses the tab: me_order passes 0 and all_order passes 4.
		Intent intent;
		// 判断是否登陆
		if ("".equals(mainAct.spUtil.getPassword())
				&& "".equals(mainAct.spUtil.getOpenId())) {
			intent = new Intent(getActivity(), LoginActivity.class);
		} else {
			intent = new Intent(getActivity(), YstxOrderActivity.class);
			intent.putExtra("page", num);
		}
		startActivity(intent);
	}

	protected void enterActshij() {
		Intent intent;
		// Only a password login counts; others get the toast and the login screen.
		if (!"".equals(mainAct.spUtil.getPassword())) {
			intent = new Intent(getActivity(), ActActivity.class);
			intent.putExtra("which", 19);
		} else {
			Toast.makeText(getActivity(), "请先注册万里商城会员", Toast.LENGTH_LONG)
					.show();
			intent = new Intent(getActivity(), LoginActivity.class);
		}
		startActivity(intent);
	}

	// 跳入收藏;判断有没有登陆;或是否是普通会员
	protected void enterOto() {
		// 判断是否登陆
		if (!"".equals(mainAct.spUtil.getPassword())) {
			// 判断是否是传播大使
			if (levelId != null) {
				// levelId "7" with isOk "0" gets the real-name prompt. A null levelId means
				// readData did not load a profile (QQ login or offline), which is reported as a
				// network problem.
				if (levelId.equals("7") && isOk.equals("0")) {// 为传播大使
					alertSmrz();
				} else {
					Intent intent = new Intent(getActivity(),
							OtoMoneyActivity.class);
					startActivity(intent);
				}
			} else {
				mainAct.mAppUtils.showToast(getActivity(), R.string.bad_network);
			}
		} else {
			Toast.makeText(getActivity(), "请先注册万里商城会员", Toast.LENGTH_LONG)
					.show();
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}

	// Host back handling: with the payment panel open, back asks to confirm; with the picker open,
	// it closes it over 257 ms; otherwise the activity finishes.
	public void exitBack() {
		if (isWidow) {
			if (whichNum == -1) {
				alertWinow();
			} else {
				clearAnim(257);
			}
		} else {
			getActivity().finish();
		}
	}

	private void alertSmrz() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("你还是传播大使,需要实名认证");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				Intent intent = new Intent(getActivity(), AbtActivity.class);
				startActivity(intent);
			}
		});
		builder.create().show();
	}

	// Call only after alertLayout has stored orderId: "13" goes to Alipay, and any other typeId to
	// WeChat Pay.
	public void payOk() {
		if (typeId.equals("13")) {
			setPayFor(); // 支付宝
		} else {
			if (api == null) {
				api = WXAPIFactory.createWXAPI(getActivity(),
						mConst.getWXAPP_ID());
			}
			payCodeBtn(); // 微信
		}
	}

	// 支付宝请求支付
	private void setPayFor() {
		// Builds the order string, signs it, URL-encodes the signature and appends it with the
		// sign type. PayTask.pay blocks, so it runs on a new thread and posts its result through
		// handler.
		String orderInfo = getOrderInfo("万里商城", "万里商城", topPrice);
		String sign = mAppUtils.sign(mConst, orderInfo);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("httpPost", "sad");
		}

		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ mConst.getSignType();
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(getActivity());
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

	// 支付宝支付结果
	protected void setZfbRes(String result) {
		// Only resultStatus "9000" produces the success dialog; any other status shows a toast and
		// no dialog.
		PayResult payResult = new PayResult(result);
		String resultStatus = payResult.getResultStatus();
		String msg = "";
		if (TextUtils.equals(resultStatus, "9000")) {
			msg = "支付成功";
		} else {
			mAppUtils.showToast(getActivity(), "用户取消支付或支付失败");
		}

		if (!"".equals(msg)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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

	// 跳入订单详情
	protected void enterOrderDetail(boolean b) {

	}

	// ========================以下是微信支付区域=================================
	private void payCodeBtn() {
		// Presets -2 so that, unless another code is stored before the next onResume, the return
		// is reported as a cancellation.
		spUtil.setWxResult(-2);
		// Rewrites orderId with newOrderId before genProductArgs puts it into out_trade_no.
		orderId = mDataUtils.newOrderId(orderId);
		final String entity = genProductArgs();
		// The host activity must be an AftActivity, or this cast throws.
		final AftActivity activity = (AftActivity) getActivity();

		// 开始微信授权
		mAppUtils.showToast(activity, "微信授权中...");
		new AsyncTask<Object, Object, byte[]>() {
			@Override
			protected byte[] doInBackground(Object... params) {
				// Posts the XML order off the main thread; a null reply leads to the "server
				// connection failed" toast.
				return mAppUtils.httpPost(mConst.getWxPayIp(), entity);
			}

			@Override
			protected void onPostExecute(byte[] buf) {
				if (buf != null) {
					String content = new String(buf);
					// 解析返回数据
					mAppUtils.xml2JSON(activity, content, "return_code");
					// return_code must equal "SUCCESS" before the prepay_id is extracted and
					// passed to genPayReq.
					if (msgMap.containsKey("return_code")
							&& msgMap.get("return_code").equals("SUCCESS")) {
						mAppUtils.xml2JSON(activity, content, "prepay_id");
						String prepayId = msgMap.get("prepay_id");
						genPayReq(prepayId);
					} else {
						mAppUtils.showToast(activity, "数据有误,支付失败");
					}
				} else {
					mAppUtils.showToast(activity, "服务器连接失败");
				}
			}
		}.execute();
	}

	// Signs the six client fields, listed in ascending key order (appid, noncestr, package,
	// partnerid, prepayid, timestamp), then registers the app and sends the request. isWx is set
	// so onResume reports the result.
	private void genPayReq(String prepayId) {
		PayReq req = new PayReq();
		req.appId = mConst.getWXAPP_ID();
		req.partnerId = mConst.getWxMerId();
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = mAppUtils.genNonceStr();
		req.timeStamp = String.valueOf(mAppUtils.genTimeStamp());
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
		isWx = true;
	}

	// Builds the unified-order XML with parameters in ascending key order, signs them and appends
	// sign last; any exception returns null.
	private String genProductArgs() {
		String xmlstring = null;
		try {
			String orgno = mAppUtils.genNonceStr();
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new NameValuePair("appid", mConst.getWXAPP_ID()));
			packageParams.add(new NameValuePair("body", "WeChat"));
			packageParams.add(new NameValuePair("mch_id", mConst.getWxMerId()));
			packageParams.add(new NameValuePair("nonce_str", orgno));
			packageParams.add(new NameValuePair("notify_url", mConst.getWxNotify()));
			packageParams.add(new NameValuePair("out_trade_no", orderId));
			packageParams.add(new NameValuePair("spbill_create_ip", mAppUtils
					.getIp(getActivity())));
			// Appends "00" to turn a whole yuan amount into fen, e.g. "30" becomes "3000".
			packageParams.add(new NameValuePair("total_fee", topPrice + "00"));
			packageParams.add(new NameValuePair("trade_type", "APP"));
			String sign = mAppUtils.genSign(mConst, packageParams);
			packageParams.add(new NameValuePair("sign", sign));
			xmlstring = mAppUtils.toXml(packageParams);
		} catch (Exception e) {
		}
		return xmlstring;
	}

	// 支付宝的数据填充
	private String getOrderInfo(String subject, String body, String price) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + mConst.getParter() + "\"";
		// 卖家支付宝账号
		orderInfo += "&seller_id=\""+ mConst.getSeller() + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=\"" + orderId + "\"";
		// 商品名称
		orderInfo += "&subject=\"" + subject + "\"";
		// 商品详情
		orderInfo += "&body=\"" + body + "\"";
		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + mConst.getZfbNotify() + "\"";
		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";
		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";
		// Produces &-joined key="value" pairs, such as partner, seller_id, out_trade_no (the
		// current orderId) and total_fee (the price as given).
		return orderInfo;
	}

	/******************************* 其他 **结束*********************************************************/
	@Override
	public void onDestroy() {
		// Removing the handler's callbacks keeps delayed panel or picker hides and a late Alipay
		// result from touching views after destruction.
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		// 清空数据
		if (mListView != null) {
			// The mListView check skips key -1, where no list is bound; key 1 clears the parsed
			// city maps and address list it created.
			switch (key) {
			case 0: // 个人界面
				mListView.setAdapter(null);
				mGridView.setAdapter(null);
				break;
			case 1:
				mListView.setAdapter(null);
				moneyList.clear();
				if (citysMap != null) {
					citysMap.clear();
					areasMap.clear();
				}
				if (receiveList != null) {
					receiveList.clear();
				}
				break;

			}
		}
	}

	/************************************** ListView 定义部分 开始*************************************/
	class HeadAdapter extends BaseAdapter {
		/**
		 * Stays null until setData is called; while null every badge is hidden.
		 */
		private String[] split;

		@Override
		public int getCount() {
			// The grid always has as many cells as imgs, five, whatever the counts array holds.
			return imgs.length;
		}

		@Override
		public Object getItem(int positon) {
			return null;
		}

		@Override
		public long getItemId(int positon) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HeadAdapter.ViewHolder holder;
			View inflate;
			// Standard holder reuse: a recycled view carries its holder in its tag, so
			// findViewById runs once per inflated cell.
			if (convertView == null) {
				holder = new HeadAdapter.ViewHolder();
				inflate = LayoutInflater.from(getActivity()).inflate(
						R.layout.bin_aj, null);
				// 获取控件对象
				holder.view = inflate.findViewById(R.id.lay_bb);
				holder.orderLogo = (ImageView) inflate.findViewById(R.id.order_img);
				holder.orderTxt = (TextView) inflate.findViewById(R.id.order_txt);
				holder.orderNum = (TextView) inflate.findViewById(R.id.order_num);
				// 将holder存储到inflate这个View中
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (HeadAdapter.ViewHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			holder.orderLogo.setImageResource(imgs[position]);
			holder.orderTxt.setText(txts[position]);
			if (split == null) {
				holder.orderNum.setVisibility(View.INVISIBLE);
			} else {
				// A count of "0" hides the badge; any other string is shown as given.
				if ("0".equals(split[position])) {
					holder.orderNum.setVisibility(View.INVISIBLE);
				} else {
					holder.orderNum.setVisibility(View.VISIBLE);
					holder.orderNum.setText(split[position]);
				}
			}
			return inflate;
		}

		/**
		 * Keeps the array itself and redraws the grid.
		 */
		public void setData(String[] split) {
			this.split = split;
			notifyDataSetChanged();
		}

		class ViewHolder {
			View view;
			ImageView orderLogo;

			TextView orderTxt;
			TextView orderNum;
		}
	}

	/*****************************************************************************/
	// 自定义 Adapter is of type BaseAdapter
	class MyAdapter extends BaseAdapter implements View.OnClickListener {// 创建适配器
		@Override
		public int getCount() {
			// Key 1 rows: row 0 is the amount, rows 1 to size are gifts, size+1 is the payment
			// method and size+2 the address heading. Two gifts give five rows.
			int num = 0;
			switch (key) {
			case 0:// 首页
				num = 1;
				break;
			case 1:// 充值
				num = moneyList.size() + 3;
				break;
			
			}
			return num;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View inflate = null;
			ViewHolder holder;
			// If we have a view - recycle it
			if (convertView == null) {
				holder = new ViewHolder();
				// 加载布局管理器
				// 获得布局管理器实例;
				switch (key) {
				case 0:// 首页
					inflate = LayoutInflater.from(getActivity()).inflate(
							R.layout.bin_bj, null);
					holder.view = inflate.findViewById(R.id.bb_null);
					break;
				
				case 1:// 充值
					inflate = LayoutInflater.from(getActivity()).inflate(
							R.layout.bin_ak, null);
					holder.view1 = inflate.findViewById(R.id.lay_dg);
					holder.view2 = inflate.findViewById(R.id.lay_df);
					holder.view3 = inflate.findViewById(R.id.lay_dh);
					holder.view4 = inflate.findViewById(R.id.df_null);
					holder.logo = (SimpleDraweeView) inflate
							.findViewById(R.id.logo_dd);
					holder.title2 = (TextView) inflate.findViewById(R.id.txt_dz);
					holder.orderTxt = (TextView) inflate.findViewById(R.id.txt_de);
					holder.orderNum = (TextView) inflate.findViewById(R.id.txt_dd);
					holder.topTxt = (TextView) inflate.findViewById(R.id.txt_dj);
					holder.topPrice = (TextView) inflate.findViewById(R.id.txt_df);
					holder.topPoint = (TextView) inflate.findViewById(R.id.txt_di);
					holder.title = (TextView) inflate.findViewById(R.id.txt_dg);
					holder.title1 = (TextView) inflate.findViewById(R.id.txt_dn);
					holder.price = (TextView) inflate.findViewById(R.id.txt_dh);
					holder.point = (TextView) inflate.findViewById(R.id.txt_dm);
					holder.boxZfb = (CheckBox) inflate.findViewById(R.id.chech_bb);
					holder.boxWx = (CheckBox) inflate.findViewById(R.id.chech_bc);
					holder.point = (TextView) inflate.findViewById(R.id.txt_dm);
					// Both payment rows route to this adapter's onClick, which switches typeId.
					inflate.findViewById(R.id.lay_dhh).setOnClickListener(this);
					inflate.findViewById(R.id.lay_dhi).setOnClickListener(this);
					break;
				
				default:
					break;
				}
				// 将holder存储到inflate这个View中
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) convertView.getTag();
			}
			int pos = position;
			switch (key) {
			case 0:
				holder.view.setVisibility(View.VISIBLE);
				break;
			
			case 1:
				// 先定义全部不可见
				holder.view1.setVisibility(View.GONE);
				holder.view2.setVisibility(View.GONE);
				holder.view3.setVisibility(View.GONE);
				holder.view4.setVisibility(View.GONE);
				holder.orderTxt.setVisibility(View.GONE);
				holder.title2.setVisibility(View.GONE);
				if (pos == 0) {
					holder.view1.setVisibility(View.VISIBLE);
					holder.topTxt.setVisibility(View.VISIBLE);
					holder.topPoint.setVisibility(View.VISIBLE);
					holder.orderNum.setText("充值金额");
					holder.topPrice.setText(topPrice);
				} else if (pos == moneyList.size() + 1) {
					holder.orderTxt.setVisibility(View.VISIBLE);
					holder.view3.setVisibility(View.VISIBLE);
					holder.orderTxt.setText("支付方式");
					if (typeId.equals("13")) {
						holder.boxWx.setVisibility(View.GONE);
						holder.boxZfb.setVisibility(View.VISIBLE);
					} else {
						holder.boxZfb.setVisibility(View.GONE);
						holder.boxWx.setVisibility(View.VISIBLE);
					}

				} else if (pos == moneyList.size() + 2) {

					holder.orderTxt.setVisibility(View.VISIBLE);
					holder.orderTxt.setText("收货地址");
				} else {
					// Shifts by one because row 0 is the amount row, giving the moneyList index.
					pos = pos - 1;
					GoodsInfo goods = moneyList.get(pos);
					if (goods == null) { // 没有第二中礼物
						holder.title2.setVisibility(View.VISIBLE);
					} else {
						holder.view2.setVisibility(View.VISIBLE);
						holder.title1.setVisibility(View.VISIBLE);
						holder.point.setVisibility(View.VISIBLE);
						// The heading appears only above the first gift, and the divider view4
						// separates gifts but is not drawn after the last one.
						if (pos == 0) { // 第一个位置设置标题
							holder.orderTxt.setVisibility(View.VISIBLE);
						}
						if (pos < moneyList.size() - 1) {
							holder.view4.setVisibility(View.VISIBLE);
						}
						String imageUrl = mConst.getIp()
								+ mDataUtils.getSubImage(goods.getGoodsUrl());
						holder.logo.setImageURI(Uri.parse(imageUrl));
						holder.orderTxt.setText(goods.getBandId());
						holder.title.setText(goods.getGoodsName());
						holder.price.setText(goods.getPromot());
					}
				}
				break;
			
			}
			return inflate;
		}

		class ViewHolder {
			View view, view1, view2, view3, view4;
			CheckBox boxZfb;
			CheckBox boxWx;

			SimpleDraweeView logo;
			TextView title, title1, title2;
			TextView price, point;
			TextView topTxt, topPrice, topPoint; // 充值

			TextView orderTxt, orderNum;

		}

		@Override
		public void onClick(View v) {
			// Sets typeId and redraws, so the payment row shows the chosen checkbox; submitOrder,
			// alertLayout and payOk read the new value.
			switch (v.getId()) {
			case R.id.lay_dhh:
				typeId = "13";
				myAdapter.notifyDataSetChanged();
				break;
			case R.id.lay_dhi:
				typeId = "12";
				myAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/*
	 * 填充
	 */
	class ViewPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Holds the profile that readData passes for a phone login; otherwise it stays null.
		 */
		private UserData userData;

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setUserData(UserData userData) {
			this.userData = userData;
		}

		// 获取Fragment实例对象
		@Override
		public Fragment getItem(int index) {
			// Each call builds a new MoreFragment from mainAct's helpers, userDb and the current
			// userData; getCount returns 1, so the pager holds only this page.
			return new MoreFragment(mainAct.spUtil,
					mainAct.mConst, mainAct.mYstxHttp, mainAct.ystxService,
					mainAct.mAppUtils, mainAct.jsonUtils, mainAct.mDialog,
					userDb, userData);
		}

		// 获取Fragment个数
		@Override
		public int getCount() {
			return 1;
		}
	}
	/******************************* ListView 定义部分 结束 *******************************************/

}
