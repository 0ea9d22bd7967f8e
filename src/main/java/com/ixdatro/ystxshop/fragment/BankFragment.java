/*
 * Builds a fragment whose screen depends on an integer key. Key 0 is a bank-card form: bank,
 * province, city and county are picked from dialogs and saved into the local user record. Key 1
 * loads recharge tiers and their gift goods from the server into an expandable list. Keys 2 and 3
 * show a fixed column of drawable images, and key -1 only inflates a layout. onCreateView inflates
 * the layout and calls the matching init method, which binds views and starts any loading. The
 * same key later chooses behaviour in onStart, exitDialog, onDestroy and both adapters.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AftActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.CityData;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.entity.WxUser;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.ScreenUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serves every screen variant, so most fields are only set up by the init method that
 * matches the key. For example, the form fields stay null outside key 0, and the recharge fields
 * stay null outside key 1.
 */
@SuppressLint("InflateParams") public class BankFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Const mConst;
	private AppUtils mAppUtils;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	/**
	 * Chooses the layout and init path in onCreateView and is read again by onStart, exitDialog,
	 * onDestroy and the adapters. Only the two keyed constructors change it from -1.
	 */
	private int key = -1;// -1,0,1,2,3
	private JsonUtils jsonUtils;

	/**
	 * Filled by jsonUtils in the request callbacks. The handler then copies each list into the
	 * parallel name and id arrays that the picker dialogs show.
	 */
	private List<CityData> citysList, areasList;
	private TextView mTxtProv, mTxtCity, mTxtArea;
	private TextView mBankName, mBankNum, mBankAddress;
	private EditText mBankId, mAddress;
	private Button mSelBank, mSelProv, mSelCity, mSelArea;
	private TextView mSave;
	/**
	 * Created with the no-argument constructor, so it handles messages on the thread that
	 * constructs the fragment. Message 0 arrives after a city list loads and message 1 after an
	 * area list loads. In both cases the name and id arrays are rebuilt so that index i in one
	 * matches index i in the other.
	 */
	private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				cityItems = new String[citysList.size()];
				cityItemID = new String[citysList.size()];
				for (int j = 0; j < citysList.size(); j++) {
					cityItems[j] = citysList.get(j).getCityName();
					cityItemID[j] = citysList.get(j).getCityId();
				}
				// The first city is preselected, but its areas are not requested; they load only
				// when a city is chosen in the dialog. On an empty list, cityId keeps whatever
				// value it had before.
				if (cityItems.length > 0) {
					mTxtCity.setText(cityItems[0]);
					cityId = cityItemID[0];
				} else {
					mTxtCity.setText("");
				}
				// A new province invalidates the old county, so its text is cleared and isArea
				// blocks the county button until areas for a chosen city arrive.
				mTxtArea.setText("");
				isArea = true;
				break;
			case 1:
				areaItems = new String[areasList.size()];
				areaItemID = new String[areasList.size()];
				for (int j = 0; j < areasList.size(); j++) {
					areaItems[j] = areasList.get(j).getCityName();
					areaItemID[j] = areasList.get(j).getCityId();
				}
				// Opens the county button in onClick, because an area list now exists for the
				// current city.
				isArea = false;
				if (areaItems.length > 0) {
					mTxtArea.setText(areaItems[0]);
					areaId = areaItemID[0];
				} else {
					mTxtArea.setText("");
				}
				break;
			}
		}
	};
	/**
	 * Each name array is shown in a dialog, and the id array of the same kind supplies the id at
	 * the tapped index. Provinces and banks are loaded once and cached; cities and areas are
	 * replaced after every request.
	 */
	private String[] provices, cityItems, areaItems;
	private String[] proviceIds, cityItemID, areaItemID;
	private String[] banks, bankIds;
	/**
	 * Set only through dialog picks or the handler's preselection, never from typed text.
	 * isSaveData joins them with cardID into the stored code.
	 */
	private String provId, cityId, areaId;
	private String cardID, bankCard, address;
	private View layout;
	private CustomProgressDialog mDialog;

	/** 充值**/
	private String[] pathImgs;
	private List<WxUser> moneyList;// 保存所有充值
	private EditText mEditMon;
	private ListView mListView;
	private MyAdapter myAdapter;
	private ExpandableListView mListTwo;
	private ExpandAdapter expandAdapter;
	private String[] oneStr;
	/**
	 * Its length fixes the key 2 row count: updateData sizes pathImgs from it, so there are 14
	 * rows, each showing the drawable at the same index.
	 */
	private int[] twoImgs = new int[] { R.drawable.ji_fen1, R.drawable.ji_fen2, R.drawable.ji_fen3,
			R.drawable.ji_fen4, R.drawable.ji_fen5, R.drawable.ji_fen6, R.drawable.ji_fen7,
			R.drawable.ji_fen8, R.drawable.ji_fen9, R.drawable.ji_fen10, R.drawable.ji_fen11,
			R.drawable.ji_fen12, R.drawable.ji_fen13, R.drawable.ji_fen14, };
	/**
	 * Eight drawables for key 3, used the same way as twoImgs for key 2.
	 */
	private int[] thrImgs = new int[] { R.drawable.qian_dao1, R.drawable.qian_dao2,
			R.drawable.qian_dao3, R.drawable.qian_dao4, R.drawable.qian_dao5, R.drawable.qian_dao6,
			R.drawable.qian_dao7, R.drawable.qian_dao8, };

	private int screenWidth;
	private DataUtils mDataUtils;
	/**
	 * Starts true and is set false only by handler message 1. While it is true, the county button
	 * shows a toast instead of the picker.
	 */
	private boolean isArea = true;
	/**
	 * Re-entrancy guard for the amount watcher. The setText inside afterTextChanged fires the
	 * watcher again, and this flag makes that nested call do nothing.
	 */
	private boolean isChanged = false;
	private SpUtil spUtil;
	private UserDb userDb;
	private UserData userData;

	/**
	 * Leaves key at -1, so onCreateView inflates the plain layout and runs no init method.
	 */
	public BankFragment() {
	}

	public BankFragment(int key) {
		this.key = key;
	}

	/**
	 * The only constructor that supplies spUtil. The init methods for keys 0 to 3 overwrite it
	 * with SpUtil.getInstance anyway.
	 */
	public BankFragment(int key, SpUtil spUtil) {
		this.key = key;
		this.spUtil = spUtil;
	}

	/**
	 * Keys 2 and 3 share one layout and initTwo, which then tells them apart. For a key outside -1
	 * to 3, layout is never assigned, so this returns null and the fragment has no view.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_av, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_bl, container, false);
			initOne();
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initTwo();
			break;
		case 3:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initTwo();
			break;
		default:
			break;
		}
		return layout;
	}

	/**
	 * Must run before onStart, because onStart reads userDb and spUtil for key 0. It only binds
	 * views and listeners; what the form shows is decided later in onStart.
	 */
	private void initView() {
		userDb = new UserDb(getActivity());
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		jsonUtils = JsonUtils.getInstance();
		mConst = Const.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		citysList = new ArrayList<CityData>();
		areasList = new ArrayList<CityData>();

		mSave = (TextView) layout.findViewById(R.id.foot_fb);
		mBankId = (EditText) layout.findViewById(R.id.yhkh);
		mAddress = (EditText) layout.findViewById(R.id.dizhi);
		mSelBank = (Button) layout.findViewById(R.id.type_button);
		mSelProv = (Button) layout.findViewById(R.id.sfen__button);
		mSelCity = (Button) layout.findViewById(R.id.cshi_button);
		mSelArea = (Button) layout.findViewById(R.id.xqu_button);
		mBankNum = (TextView) layout.findViewById(R.id.bandnumber);
		mBankName = (TextView) layout.findViewById(R.id.type_textview);
		mTxtProv = (TextView) layout.findViewById(R.id.sfen);
		mTxtCity = (TextView) layout.findViewById(R.id.cshi);
		mTxtArea = (TextView) layout.findViewById(R.id.xqu);
		mBankAddress = (TextView) layout.findViewById(R.id.detailAddress);

		mSave.setOnClickListener(this);
		mSelBank.setOnClickListener(this);
		mSelProv.setOnClickListener(this);
		mSelCity.setOnClickListener(this);
		mSelArea.setOnClickListener(this);
	}

	/**
	 * Without a network it returns before mDialog and moneyList are created, so exitDialog and
	 * onDestroy check both for null. loadData runs last because it needs the dialog, the list and
	 * the expandable view set up here.
	 */
	private void initOne() {
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}
		mConst = Const.getInstance();
		jsonUtils = JsonUtils.getInstance();
		mDataUtils = DataUtils.getInstance();

		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();

		mDialog = CustomProgressDialog.createDialog(getActivity());
		moneyList = new ArrayList<WxUser>();
		layout.findViewById(R.id.lay_bc).setVisibility(View.VISIBLE);
		mEditMon = (EditText) layout.findViewById(R.id.edit_bb);
		mListTwo = (ExpandableListView) layout.findViewById(R.id.listview3);
		mEditMon = (EditText) layout.findViewById(R.id.edit_bb);

		addEditChangeListener();

		layout.findViewById(R.id.lay_bd).setOnClickListener(this);
		layout.findViewById(R.id.lay_be).setOnClickListener(this);
		layout.findViewById(R.id.txt_be).setOnClickListener(this);

		loadData();
	}

	/**
	 * screenWidth is read here because MyAdapter sizes the first row from it. The list background
	 * matches the colour that key 3 rows also set on themselves.
	 */
	private void initTwo() {
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		jsonUtils = JsonUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();

		mDialog = CustomProgressDialog.createDialog(getActivity());
		ScreenUtils screenUtils = ScreenUtils.getInstance();
		screenWidth = screenUtils.getScreenWidth(getActivity());

		mListView = (ListView) layout.findViewById(R.id.listView1);
		switch (key) {
		case 2:
			mListView.setBackgroundColor(Color.parseColor("#F8F132"));
			break;
		case 3:
			mListView.setBackgroundColor(Color.parseColor("#F200F2"));
			break;
		}
		updateData();
	}

	/**
	 * Shows the progress dialog and then requests the recharge data off the main thread. Any
	 * exception in the request is swallowed and reported as a null result, which onPostExecute
	 * turns into the bad-data toast. On msgcode "000" the tiers fill moneyList before updateData
	 * builds the list. On any other code, the "result" string is shown as a toast.
	 */
	private void loadData() {
		mDialog.show();
		AsyncTask<Object, JSONObject, JSONObject> loadBank = new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override protected JSONObject doInBackground(Object... params) {
				JSONObject json = null;
				try {
					DataResp req = new DataResp();
					req.setPhone("10086");
					String jsonReq = req.chongzString(mAppUtils, mConst);
					json = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, jsonReq);
				} catch (Exception e) {
				}
				return json;
			}

			@Override protected void onPostExecute(JSONObject json) {
				exitDialog();
				if (json == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (json.getString("msgcode").equals("000")) {
							// result1 is split on newlines into note lines shown under the last
							// group. For example, "a\nb" gives two notes, oneStr[0] = "a" and
							// oneStr[1] = "b".
							String[] oneIds = json.getString("result1").split("\n");
							jsonUtils.getChongz(json.getJSONArray("result"), moneyList);
							updateData(oneIds);
						} else {
							mAppUtils.showToast(getActivity(), json.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "sss");
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					}
				}
			}
		};
		loadBank.execute();
	}

	/**
	 * Strips one leading zero from the amount on each user edit and then moves the cursor to the
	 * end, since setText resets it. For example, typing "0" leaves "" and "05" becomes "5". A
	 * pasted "005" becomes "05", because the nested change from setText is skipped by isChanged.
	 */
	private void addEditChangeListener() {
		mEditMon.addTextChangedListener(new TextWatcher() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void afterTextChanged(Editable s) {
				if (!isChanged) {
					String str = s.toString();
					isChanged = true;
					String cuttedStr = str;
					if (cuttedStr.startsWith("0")) {
						if (cuttedStr.length() > 0) {
							cuttedStr = cuttedStr.substring(1);
						} else {
							cuttedStr = "";
						}
					}
					mEditMon.setText(cuttedStr);
					mEditMon.setSelection(mEditMon.length());
					isChanged = false;
				}
			}
		});
	}

	/**
	 * oneStr must be set before the adapter is attached, because getChildrenCount and getChildView
	 * read its length. Expanding every group makes all gift rows visible without taps.
	 */
	protected void updateData(String[] ones) {
		oneStr = new String[ones.length];
		for (int i = 0; i < ones.length; i++) {
			oneStr[i] = ones[i];
		}
		mListTwo.setVisibility(View.VISIBLE);
		expandAdapter = new ExpandAdapter();
		mListTwo.setAdapter(expandAdapter);
		// 将group全部展开
		for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
			mListTwo.expandGroup(i);
		}
	}

	/**
	 * pathImgs holds only empty strings and serves as the row count for MyAdapter.getCount: 14 for
	 * key 2 and 8 for key 3. Rows draw from twoImgs or thrImgs by position, not from these
	 * strings.
	 */
	protected void updateData() {
		switch (key) {
		case 2:
			pathImgs = new String[twoImgs.length];// 几张图片
			for (int j = 0; j < twoImgs.length; j++) {
				pathImgs[j] = "";
			}
			break;
		case 3:
			pathImgs = new String[thrImgs.length];// 几张图片
			for (int j = 0; j < thrImgs.length; j++) {
				pathImgs[j] = "";
			}
			break;
		}
		mListView.setVisibility(View.VISIBLE);
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * One listener serves the form buttons (key 0) and the recharge button (key 1). The city
	 * picker needs a province text first, and the county picker needs isArea to be false.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foot_fb:
			saveResult();
			break;
		case R.id.txt_be:
			chongzhi();
			break;
		case R.id.type_button:
			selectBank();
			break;
		case R.id.sfen__button:
			selectProvice();
			break;
		case R.id.cshi_button:
			if (mTxtProv.getText().toString().equals("")) {
				mAppUtils.showToast(getActivity(), "请先选择省份");
			} else {
				selectCity();
			}
			break;
		case R.id.xqu_button:
			if (isArea) {
				mAppUtils.showToast(getActivity(), "请先选择城市");
			} else {
				selectArea();
			}
			break;
		}
	}

	/**
	 * Maps the typed amount to a tier index into moneyList: 2000 and up gives 3, 1500 to 1999
	 * gives 2, 1000 to 1499 gives 1, 500 to 999 gives 0, and anything lower gives -1. For example,
	 * 1200 gives pos 1. The text must be a whole number that Integer.parseInt accepts.
	 */
	private void chongzhi() {
		String money = mEditMon.getText().toString().trim();
		if (money.length() == 0) {
			mAppUtils.showToast(getActivity(), "请输入充值金额");
		} else {
			int mid = Integer.parseInt(money);
			int pos = -1;
			if (mid >= 2000) {
				pos = 3;
			} else if (mid >= 1500) {
				pos = 2;
			} else if (mid >= 1000) {
				pos = 1;
			} else if (mid >= 500) {
				pos = 0;
			}
			Log.e("pos", "pos=" + pos);
			enterMoney(money, pos);
		}
	}

	/**
	 * A user with both an empty password and an empty openId is sent to LoginActivity without
	 * extras. Otherwise AftActivity gets which=6 and the amount. The gift goods of the tier are
	 * attached only when the index lies inside moneyList. Tier -1 shows a toast and still opens
	 * the activity, just without goods. The cast requires getGoodsList to return an actual
	 * ArrayList at runtime.
	 */
	private void enterMoney(String money, int parePos) {
		Intent intent = null;
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			intent = new Intent(getActivity(), LoginActivity.class);
		} else {
			intent = new Intent(getActivity(), AftActivity.class);
			intent.putExtra("which", 6);
			intent.putExtra("money", money);
			if (parePos == -1) {
				mAppUtils.showToast(getActivity(), "充值未满500元，得不到赠品噢！");
			} else if (parePos < moneyList.size()) {
				ArrayList<GoodsInfo> g = (ArrayList<GoodsInfo>) moneyList.get(parePos)
						.getGoodsList();
				intent.putExtra("goodsList", g);
			}
		}
		startActivity(intent);
	}

	/** 选择县/区 */
	private void selectArea() {
		// areaItems and areaItemID come from handler message 1, so this is reached only after
		// isArea has been cleared.
		new AlertDialog.Builder(getActivity()).setTitle("选择县/区")
				.setItems(areaItems, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						mTxtArea.setText(areaItems[which]);
						areaId = areaItemID[which];
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 选择城市 */
	private void selectCity() {
		// Choosing a city stores its id first, because getRequestArea builds its query from
		// cityId.
		new AlertDialog.Builder(getActivity()).setTitle("选择城市")
				.setItems(cityItems, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						mTxtCity.setText(cityItems[which]);
						cityId = cityItemID[which];
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						} else {
							getRequestArea();
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Fetches the areas of cityId with a GET query, fills areasList through jsonUtils, and posts
	 * message 1 so the handler rebuilds the area arrays. A null result, including one from a
	 * swallowed exception, shows the bad-data toast. A parse failure is only logged.
	 */
	protected void getRequestArea() {
		AsyncTask<Object, JSONArray, JSONArray> areaCity = new AsyncTask<Object, JSONArray, JSONArray>() {
			@Override protected JSONArray doInBackground(Object... params) {
				JSONArray json = null;
				try {
					String reqGet = "?m=index&a=getArea&city_ID=" + cityId;
					json = ystxService.doGetRequest(mAppUtils, mConst, mYstxHttp, reqGet);
				} catch (Exception e) {
				}
				return json;
			}

			@Override protected void onPostExecute(JSONArray json) {
				if (json == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						jsonUtils.getProvinceArea(json, areasList);
						handler.sendEmptyMessage(1);
					} catch (Exception e) {
						Log.e("httpPost", "Exception222");
					}
				}
			}
		};
		areaCity.execute();
	}

	/** 选择省份 */
	private void selectProvice() {
		// The province names and ids are loaded from mAppUtils on first use and cached in fields
		// for later dialogs.
		if (provices == null) {
			provices = mAppUtils.getProvice();
			proviceIds = mAppUtils.getProviceId();
		}
		new AlertDialog.Builder(getActivity()).setTitle("选择省份")
				.setItems(provices, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						mTxtProv.setText(provices[which]);
						provId = proviceIds[which];
						if (!mAppUtils.isNetworkConnected(getActivity())) {
							mAppUtils.showToast(getActivity(), R.string.bad_network);
						} else {
							getRequestCity();
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Same flow as getRequestArea, but keyed by provId. It ends with message 0, which resets the
	 * city and county choices.
	 */
	protected void getRequestCity() {
		AsyncTask<Object, JSONArray, JSONArray> requestArea = new AsyncTask<Object, JSONArray, JSONArray>() {
			@Override protected JSONArray doInBackground(Object... params) {
				JSONArray json1 = null;
				try {
					String reqGet = "?m=index&a=getProvinceCity&prov_provinceID=" + provId;
					json1 = ystxService.doGetRequest(mAppUtils, mConst, mYstxHttp, reqGet);
				} catch (Exception e) {
				}
				return json1;
			}

			@Override protected void onPostExecute(JSONArray json1) {
				if (json1 == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						jsonUtils.getProvinceCity(json1, citysList);
						handler.sendEmptyMessage(0);
					} catch (Exception e) {
						Log.e("httpPost", "Exception123");
					}
				}
			}
		};
		requestArea.execute();
	}

	/** 选择银行 */
	private void selectBank() {
		// The bank names and ids are cached on first use. The picked index sets both the shown
		// bank name and cardID.
		if (banks == null) {
			banks = mAppUtils.getBank();
			bankIds = mAppUtils.getBankId();
		}
		new AlertDialog.Builder(getActivity()).setTitle("选择银行")
				.setItems(banks, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						mBankName.setText(banks[which]);
						cardID = bankIds[which];
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Runs on every start, so the key 0 form is redrawn from the database each time. A user with
	 * levelId "7" and isOk "0" gets failData, which may allow editing. Every other user gets the
	 * read-only sucessData.
	 */
	@Override public void onStart() {
		super.onStart();
		if (key == 0) {
			userData = userDb.selectInfo(spUtil.getUsername());
			Log.e("userData", userData.toString());
			if (userData.getLevelId().equals("7") && userData.getIsOk().equals("0")) {
				failData();
			} else {
				sucessData();
			}
		}
	}

	private void failData() {
		// Acts only when isSaveData has stored its marker. Without the marker, the editable form
		// stays as the layout defines it, with the save button. With the marker, the saved values
		// are shown read-only and the button changes to the edit label.
		if (spUtil.getBankId().equals("已填写")) {
			mSave.setText("编辑");
			mBankId.setVisibility(View.GONE);
			mSelBank.setVisibility(View.GONE);
			mSelProv.setVisibility(View.GONE);
			mSelCity.setVisibility(View.GONE);
			mSelArea.setVisibility(View.GONE);
			mAddress.setVisibility(View.GONE);
			mBankNum.setVisibility(View.VISIBLE);
			mBankAddress.setVisibility(View.VISIBLE);
			// Fills the read-only views only when both card and bank name exist, so a record
			// without them shows empty views.
			if (userData.getBankCard() != null && userData.getBankName() != null) {
				mBankNum.setText(userData.getBankCard());
				mBankName.setText(userData.getBankName());
				mTxtProv.setText(userData.getOpenProvince());
				mTxtCity.setText(userData.getOpenCity());
				mTxtArea.setText(userData.getOpenArea());
				mBankAddress.setText(userData.getOpenAddress());
			}
		}
	}

	/**
	 * Hides the save button as well as all inputs, so this user cannot switch to editing.
	 */
	private void sucessData() {
		mSave.setVisibility(View.GONE);
		mBankId.setVisibility(View.GONE);
		mAddress.setVisibility(View.GONE);
		mSelBank.setVisibility(View.GONE);
		mSelProv.setVisibility(View.GONE);
		mSelCity.setVisibility(View.GONE);
		mSelArea.setVisibility(View.GONE);
		mBankNum.setVisibility(View.VISIBLE);
		mBankAddress.setVisibility(View.VISIBLE);
		mBankNum.setText(userData.getBankCard());
		mBankName.setText(userData.getBankName());
		mTxtProv.setText(userData.getOpenProvince());
		mTxtCity.setText(userData.getOpenCity());
		mTxtArea.setText(userData.getOpenArea());
		mBankAddress.setText(userData.getOpenAddress());
	}

	/** 保存结果信息 */
	private void saveResult() {
		if (mSave.getText().toString().equals("保存")) {
			isSaveData();
		} else {
			mBankNum.setVisibility(View.GONE);
			mBankAddress.setVisibility(View.GONE);
			mBankId.setVisibility(View.VISIBLE);
			mAddress.setVisibility(View.VISIBLE);
			mSelBank.setVisibility(View.VISIBLE);
			mSelProv.setVisibility(View.VISIBLE);
			mSelCity.setVisibility(View.VISIBLE);
			mSelArea.setVisibility(View.VISIBLE);
			mBankId.setText(mBankNum.getText().toString());
			mBankName.setText("");
			mTxtProv.setText("");
			mTxtCity.setText("");
			mTxtArea.setText("");
			mAddress.setText(mBankAddress.getText().toString());
			mSave.setText("保存");
		}
	}

	/** 保存填写的数据 */
	private void isSaveData() {
		// The checks run in order, and only the first failure is shown. The card number must be at
		// least 15 characters after trimming.
		bankCard = mBankId.getText().toString().trim();// 银行卡号
		address = mAddress.getText().toString().trim();// 详细地址
		if (bankCard.length() == 0) {
			mAppUtils.showToast(getActivity(), "请输入您的银行卡号");
		} else if (bankCard.length() < 15) {
			mAppUtils.showToast(getActivity(), "银行卡号长度不能小于15位");
		} else if (mBankName.getText().toString().length() == 0) {
			mAppUtils.showToast(getActivity(), "请选择您的银行卡开户行");
		} else if (mTxtProv.getText().toString().length() == 0) {
			mAppUtils.showToast(getActivity(), "请选择您的所在省份");
		} else if (mTxtCity.getText().toString().length() == 0) {
			mAppUtils.showToast(getActivity(), "请选择您的所在城市");
		} else if (mTxtArea.getText().toString().length() == 0) {
			mAppUtils.showToast(getActivity(), "请选择您的所在县/区");
		} else if (address.length() == 0) {
			mAppUtils.showToast(getActivity(), "请输入您的身份证上的详细地址");
		} else {
			// This marker is what failData later checks to show the read-only view.
			spUtil.setBankId("已填写");
			// Joins the four picked ids with commas. For example, bank "a", province "b", city "c"
			// and area "d" give "a,b,c,d".
			String codeId = cardID + "," + provId + "," + cityId + "," + areaId;
			UserData mUser = userDb.selectInfo(spUtil.getUsername());
			mUser.setBankCard(bankCard);
			mUser.setBankName(mBankName.getText().toString());
			mUser.setOpenProvince(mTxtProv.getText().toString());
			mUser.setOpenCity(mTxtCity.getText().toString());
			mUser.setOpenArea(mTxtArea.getText().toString());
			mUser.setOpenAddress(address);
			mUser.setCodeId(codeId);
			userDb.update(mUser, 2);
			mAppUtils.showToast(getActivity(), "保存成功");
			// Result code 1 is set before finishing, so the host activity closes after a
			// successful save.
			getActivity().setResult(1);
			getActivity().finish();
		}
	}

	/** 关闭进度条 */
	protected void exitDialog() {
		// mDialog is null for keys -1 and 0, and for key 1 when initOne returned early, so it may
		// be absent here.
		if (mDialog != null) {
			switch (key) {
			case 1:
				// For key 1 the progress dialog is dismissed 500 ms late. onDestroy removes this
				// pending dismiss along with other handler work and dismisses the dialog itself.
				handler.postDelayed(new Runnable() {
					@Override public void run() {
						mDialog.dismiss();
					}
				}, 500);
				break;
			default:
				mDialog.dismiss();
				break;
			}
		}
	}

	/**
	 * Registered on the key 2 and 3 lists in updateData(); a row tap runs no action.
	 */
	@Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
	}

	@Override public void onDestroy() {
		super.onDestroy();
		switch (key) {
		case 0:
			// Drops pending handler messages so that a late city or area message cannot touch
			// views after destruction.
			handler.removeCallbacksAndMessages(null);
			citysList.clear();
			areasList.clear();
			break;
		case 1:
			handler.removeCallbacksAndMessages(null);
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// moneyList stays null when initOne found no network
			if (moneyList != null) {
				moneyList.clear();
			}
			break;
		}
	}

	/**
	 * Shared by both adapters. Each adapter fills only the fields its layout uses and leaves the
	 * rest null.
	 */
	class ViewHolder {
		View view;
		TextView title;
		TextView name;

		TextView value;
		TextView time;
		TextView point;
		TextView buy;

		SimpleDraweeView logo;
		SimpleDraweeView logo1;
		SimpleDraweeView logo2;
		TextView sayOne;

		View view1, view2;
		Button btn, btn1;
	}

	/**
	 * Each group is one moneyList entry, and each entry's goods list supplies the child rows.
	 */
	class ExpandAdapter extends BaseExpandableListAdapter {
		@Override public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override public List<GoodsInfo> getGroup(int groupPosition) {
			return moneyList.get(groupPosition).getGoodsList();
		}

		@Override public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		@Override public int getChildrenCount(int groupPosition) {
			// Each group counts its goods plus every note plus one spacer row. For example, 3
			// goods and 2 notes give 6 children. getChildView draws the notes and spacer only in
			// the last group; in earlier groups, rows past the goods keep all three toggled
			// sections hidden.
			return getGroup(groupPosition).size() + oneStr.length + 1;
		}

		@Override public int getGroupCount() {
			return moneyList.size();
		}

		@Override public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override public boolean hasStableIds() {
			return false;
		}

		/**
		 * The header uses the lay_cc part of the shared bin_ele layout and shows the entry's title
		 * and name.
		 */
		@Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ele, null);
				holder.view = view.findViewById(R.id.lay_cc);
				holder.title = (TextView) view.findViewById(R.id.txt_cc);
				holder.name = (TextView) view.findViewById(R.id.txt_cd);
				holder.view.setOnClickListener(null);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			int pos = groupPosition;
			holder.view.setVisibility(View.VISIBLE);
			WxUser wxUser = moneyList.get(pos);
			holder.title.setText(wxUser.getTitle());
			holder.name.setText(wxUser.getName());
			return view;
		}

		/**
		 * num1 is the goods count and num2 is goods plus notes. In the last group, with 3 goods
		 * and 2 notes, positions 0 to 2 are goods, 3 and 4 show oneStr[0] and oneStr[1], and 5 is
		 * the spacer. All sections are hidden first because a recycled view may still show another
		 * row type.
		 */
		@Override public View getChildView(final int parePos, final int pos, boolean isLastPosition,
				View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ele, null);
				holder.view = view.findViewById(R.id.lay_dd);
				holder.view1 = view.findViewById(R.id.dd_null);
				holder.view2 = view.findViewById(R.id.top_null);
				holder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
				holder.value = (TextView) view.findViewById(R.id.txt_ce);
				holder.time = (TextView) view.findViewById(R.id.txt_cf);
				holder.point = (TextView) view.findViewById(R.id.txt_cg);
				holder.buy = (TextView) view.findViewById(R.id.txt_ch);
				holder.sayOne = (TextView) view.findViewById(R.id.dd_txt);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			final int num1, num2;// 顶底特殊布局个数
			num1 = getGroup(parePos).size();
			num2 = getGroup(parePos).size() + oneStr.length;
			holder.view.setVisibility(View.GONE);
			holder.view2.setVisibility(View.GONE);
			holder.sayOne.setVisibility(View.GONE);

			// 最后一组在商品后面显示说明文字和底部空白
			if (parePos == moneyList.size() - 1) {
				if (pos < num1) {
					holder.view.setVisibility(View.VISIBLE);
					holder.view1.setVisibility(View.GONE);
					// The divider view1 is shown under every goods row except the group's last
					// one.
					if (pos < num1 - 1) {
						holder.view1.setVisibility(View.VISIBLE);
					}
					GoodsInfo goodsInfo = getGroup(parePos).get(pos);
					// The image address is mConst.getIp() followed by the path that getSubImage
					// returns for the goods URL.
					String url = mConst.getIp()
							+ mDataUtils.getSubImage(goodsInfo.getGoodsUrl());
					holder.logo.setImageURI(Uri.parse(url));

					holder.value.setText(goodsInfo.getGoodsName());
					// The same promot value fills two views, once through getPrice with true and
					// once with false.
					holder.time.setText(mAppUtils.getPrice(goodsInfo.getPromot(), true));
					holder.point.setText(mAppUtils.getPrice(goodsInfo.getPromot(), false));
					holder.buy.setText(goodsInfo.getAddtime());
					// Buying from a gift row passes the group's getBuy value as the amount and the
					// group index as the tier, so enterMoney attaches this group's goods.
					holder.buy.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							enterMoney(moneyList.get(parePos).getBuy(), parePos);
						}
					});

				} else if (pos == num2) {
					holder.view2.setVisibility(View.VISIBLE);
				} else {
					holder.sayOne.setVisibility(View.VISIBLE);
					holder.sayOne.setText(oneStr[pos - num1]);
				}
			} else {
				if (pos < num1) {
					holder.view.setVisibility(View.VISIBLE);
					holder.view1.setVisibility(View.GONE);
					if (pos < num1 - 1) {
						holder.view1.setVisibility(View.VISIBLE);
					}
					GoodsInfo goodsInfo = getGroup(parePos).get(pos);
					String url = mConst.getIp()
							+ mDataUtils.getSubImage(goodsInfo.getGoodsUrl());
					holder.logo.setImageURI(Uri.parse(url));

					holder.value.setText(goodsInfo.getGoodsName());
					holder.time.setText(mAppUtils.getPrice(goodsInfo.getPromot(), true));
					holder.point.setText(mAppUtils.getPrice(goodsInfo.getPromot(), false));
					holder.buy.setText(goodsInfo.getAddtime());
					holder.buy.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							enterMoney(moneyList.get(parePos).getBuy(), parePos);
						}
					});

				}
			}

			return view;
		}
	}

	/**
	 * Counts rows by key: for key 1, tiers plus notes; for keys 2 and 3, pathImgs length; for any
	 * other key, zero.
	 */
	class MyAdapter extends BaseAdapter {
		@Override public int getCount() {
			int num = 0;
			switch (key) {
			case 1:
				num = moneyList.size() + oneStr.length;
				break;
			case 2:
				num = pathImgs.length;
				break;
			case 3:
				num = pathImgs.length;
				break;
			}
			return num;
		}

		@Override public Object getItem(int pos) {
			return null;
		}

		@Override public long getItemId(int pos) {
			return 0;
		}

		/**
		 * The view holder is filled for the layout of the current key. Recycled rows are reused
		 * unchanged, which relies on key staying fixed for the adapter's life.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				switch (key) {
				case 1:
					view = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ele, null);
					holder.view = view.findViewById(R.id.lay_cc);
					holder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
					holder.title = (TextView) view.findViewById(R.id.txt_cc);
					holder.name = (TextView) view.findViewById(R.id.txt_cd);
					holder.value = (TextView) view.findViewById(R.id.txt_ce);
					holder.time = (TextView) view.findViewById(R.id.txt_cf);
					holder.point = (TextView) view.findViewById(R.id.txt_cg);
					holder.buy = (TextView) view.findViewById(R.id.txt_ch);
					holder.sayOne = (TextView) view.findViewById(R.id.dd_txt);
					break;
				case 2:
					view = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bf, null);
					holder.view = view.findViewById(R.id.lay_aa);
					holder.btn = (Button) view.findViewById(R.id.button1);
					holder.btn1 = (Button) view.findViewById(R.id.button5);
					break;
				case 3:
					view = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bf, null);
					holder.view = view.findViewById(R.id.lay_aa);
					holder.btn = (Button) view.findViewById(R.id.button1);
					holder.btn1 = (Button) view.findViewById(R.id.button5);
					break;
				}
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			int pos = position;
			switch (key) {
			case 1:
				holder.view.setVisibility(View.GONE);
				holder.sayOne.setVisibility(View.GONE);
				// Positions past the tiers show notes, so position moneyList.size() shows
				// oneStr[0].
				if (pos < moneyList.size()) {
					WxUser wxUser = moneyList.get(pos);
					holder.view.setVisibility(View.VISIBLE);
					holder.title.setText(wxUser.getTitle());
					holder.name.setText(wxUser.getName());
					holder.value.setText(wxUser.getValue());
					holder.time.setText(mAppUtils.getPrice(wxUser.getPrice(), true));
					holder.point.setText(mAppUtils.getPrice(wxUser.getPrice(), false));
					holder.buy.setText(wxUser.getBuy());
				} else {
					holder.sayOne.setVisibility(View.VISIBLE);
					holder.sayOne.setText(oneStr[pos - moneyList.size()]);
				}
				break;
			case 2:
				holder.view.setVisibility(View.VISIBLE);
				holder.btn.setVisibility(View.GONE);
				holder.btn1.setVisibility(View.GONE);
				// Only the first row uses the tall button btn. Its height is screenWidth plus a
				// quarter; for example, 1080 gives 1080 + 270 = 1350.
				if (pos == 0) {
					RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) holder.btn.getLayoutParams();
					holder.btn.setVisibility(View.VISIBLE);
					parmas.height = screenWidth + screenWidth / 4;
					holder.btn.setLayoutParams(parmas);
					holder.btn.setBackgroundResource(twoImgs[pos]);
				} else {
					holder.btn1.setVisibility(View.VISIBLE);
					holder.btn1.setBackgroundResource(twoImgs[pos]);
				}
				break;
			case 3:
				holder.view.setVisibility(View.VISIBLE);
				// Each key 3 row also paints its own container in the list's background colour.
				holder.view.setBackgroundColor(Color.parseColor("#F200F2"));
				holder.btn.setVisibility(View.GONE);
				holder.btn1.setVisibility(View.GONE);
				if (pos == 0) {
					RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) holder.btn.getLayoutParams();
					holder.btn.setVisibility(View.VISIBLE);
					// Integer division happens before the multiply. For example, width 1080 gives
					// 1080 / 4 * 3 - 80 = 730, and width 1081 gives the same.
					parmas.height = screenWidth / 4 * 3 - 80;
					holder.btn.setLayoutParams(parmas);
					holder.btn.setBackgroundResource(thrImgs[pos]);
				} else {
					holder.btn1.setVisibility(View.VISIBLE);
					holder.btn1.setBackgroundResource(thrImgs[pos]);
				}
				break;
			}
			return view;
		}
	}

}
