/*
 * Builds one of two address screens, chosen by the int given to the constructor: 1 gives an entry
 * and edit form for a receive address, 2 gives the list of stored addresses, and -1 gives a bare
 * layout. The form reads an optional ReceiveInfo from the host intent's "receive" extra and loads
 * a province, city and area tree from a bundled JSON asset. That tree feeds three GoodsFragment
 * pages in a ViewPager inside a sliding panel, and saving posts the fields to the server, then
 * stores the entry in ReceiveDb as the default with shId "0". The list reads ReceiveDb and marks
 * the default row in trueMap by list position. It moves the default when a checkbox or, in isOrder
 * mode, a row is tapped, and opens AbtActivity with which 14 to edit (request code 0) or create a
 * row. Contact picking uses request code 1, and both results arrive in onActivityResult.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "UseSparseArrays", "InflateParams" })
public class AddressFragment extends Fragment implements View.OnClickListener {

	// Chooses the layout in onCreateView; the no-argument constructor leaves it at -1.
	private int key = -1;
	private View layout;

	private ViewPager mPager;
	private TextView mLine, mLine1, mLine2, mLine3, mCitys;
	private AppUtils mAppUtils;

	private String[] provinces;
	private Map<String, String[]> citysMap;
	private Map<String, String[]> areasMap;
	private Const mConst;
	private YstxService ystxService;
	private SpUtil spUtil;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	private DataUtils mDataUtils;

	private GoodsFragment mGoodsFg, mAssessFg, mDetailFg;

	private CheckBox mSpiBox, mSpiBox1, mSpiBox2;
	private ImageView indicator;

	// Which form underline is highlighted: 0 name, 1 phone, 2 region, 3 detail, -1 none; the
	// checks against it stop setColor from being called again for the same field.
	private int whichNum = -1;
	// True while the region panel is open; clearAnim reads it to decide between closing the panel
	// and finishing the activity.
	private boolean isWidow;
	private EditText mUser, mPhone, mDetail;
	private Handler handler;
	private View spiView, popView;
	private ListView mListView;
	private List<ReceiveInfo> receiveList;
	// Default flag per list position; its keys must match receiveList indices, because getView
	// unboxes trueMap.get(pos) for every row.
	private Map<Integer, Boolean> trueMap;
	private ReceiveDb receiveDb;
	private boolean isOrder;
	// One third of the screen width, the width of the tab indicator and the step of each move.
	private int indicatorWidth;
	private ReceiveInfo receiveInfo;
	private MyAdapter myAdapter;
	// Position of the row last opened for editing; setUpdateList removes that index when the
	// editor returns.
	private int mainPos;
	private YstxApplication ystxApplication;
	// Caches the three picker pages under "0", "1" and "2", so getItem hands back the same
	// instance when the pager asks again.
	private Map<String, Fragment> fragMap;

	public AddressFragment(int key) {
		super();
		this.key = key;
	}

	public AddressFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Any key other than 1, 2 or -1 leaves layout null, so no view is returned.
		switch (key) {
		case 1:
			layout = inflater.inflate(R.layout.bin_at, container, false);
			initOne();
			break;
		case 2:
			layout = inflater.inflate(R.layout.ain_list, container, false);
			initTwo();
			break;
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		default:
			break;
		}

		return layout;
	}

	/**收货地址录入页面的初始化*/
	private void initOne() {
		// Form mode. The host intent must carry an extras bundle; when it has no "receive" entry,
		// receiveInfo stays null and the form works in create mode.
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		receiveDb = new ReceiveDb(getActivity());
		receiveInfo = (ReceiveInfo) getActivity().getIntent().getExtras().get("receive");

		mUser = (EditText) layout.findViewById(R.id.shren);
		mPhone = (EditText) layout.findViewById(R.id.sjhm);
		mCitys = (TextView) layout.findViewById(R.id.sfen);
		mDetail = (EditText) layout.findViewById(R.id.xxdz);
		mLine = (TextView) layout.findViewById(R.id.line_aa);
		mLine1 = (TextView) layout.findViewById(R.id.line_ab);
		mLine2 = (TextView) layout.findViewById(R.id.line_ac);
		mLine3 = (TextView) layout.findViewById(R.id.line_ad);
		spiView = layout.findViewById(R.id.spi_aa);
		popView = layout.findViewById(R.id.spi_ab);

		// Touch indices 1, 2 and 3 map to whichNum 0, 1 and 3; 2 is kept for the region text,
		// which is handled by a click instead.
		addOnTouchListener(mUser, 1);
		addOnTouchListener(mPhone, 2);
		addOnTouchListener(mDetail, 3);
		mCitys.setOnClickListener(this);
		layout.findViewById(R.id.img_aa).setOnClickListener(this);
		layout.findViewById(R.id.spi_exit).setOnClickListener(this);
		layout.findViewById(R.id.replay).setOnClickListener(this);
		// 如果编辑信息不为空
		if (receiveInfo != null) {
			Button mBtnDel = (Button) layout.findViewById(R.id.cancel);
			mBtnDel.setOnClickListener(this);
			mBtnDel.setVisibility(View.VISIBLE);
			mUser.setText(receiveInfo.getName());
			mPhone.setText(mAppUtils.getNewPhone(receiveInfo.getPhone()));
			// Stored cities use '-' between parts and are shown with spaces, so "A-B-C" is
			// displayed as "A B C".
			String city = receiveInfo.getCity().replaceAll("-", " ");
			mCitys.setText(city);
			mDetail.setText(receiveInfo.getDetail());
		}
		// Has to run before the region panel opens, because each picker page is given provinces,
		// citysMap and areasMap when it is created.
		initJsonData();
	}

	/**收货地址列表的初始化*/
	private void initTwo() {
		mAppUtils = AppUtils.getInstance();
		receiveDb = new ReceiveDb(getActivity());
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mDialog = CustomProgressDialog.createDialog(getActivity());
		trueMap = new HashMap<Integer, Boolean>();

		View mFootView = layout.findViewById(R.id.foot_aa);
		mListView = (ListView) layout.findViewById(R.id.listView1);
		mListView.setBackgroundColor(Color.parseColor("#F5F5F5"));
		mListView.setVisibility(View.VISIBLE);
		mFootView.setVisibility(View.VISIBLE);
		// When true, tapping a row picks the default and closes the screen, and the checkboxes are
		// hidden.
		isOrder = getActivity().getIntent().getBooleanExtra("isOrder", false);

		layout.findViewById(R.id.create).setOnClickListener(this);
		putMaps();
	}

	/** 
	 * 解析城市的JSON资料
	 * */
	private void initJsonData() {
		try {
			ByteArrayOutputStream sb = new ByteArrayOutputStream();
			// Reads the asset through the class loader by its path inside the package, not through
			// the AssetManager.
			InputStream is = getActivity().getClass().getClassLoader().getResourceAsStream("assets/city.json");
			int len = -1;
			byte[] buf = new byte[1024];
			// Copies the stream in 1024-byte chunks until read returns -1, then decodes the whole
			// buffer as UTF-8.
			while ((len = is.read(buf)) != -1) {
				sb.write(buf, 0, len);
			}
			is.close();
			// Expected shape: a "citylist" array of provinces {"p", "c"}, each city {"n", "a"},
			// each area {"s"}.
			JSONObject mJsonObj = new JSONObject(sb.toString("utf-8"));
			JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
			provinces = new String[jsonArray.length()];
			citysMap = new HashMap<String, String[]>();
			areasMap = new HashMap<String, String[]>();
			// The handler used by clearAnim is created only here, so closing the panel depends on
			// this parse having reached this point.
			handler = new Handler();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonP = jsonArray.getJSONObject(i);
				String province = jsonP.getString("p");
				provinces[i] = province;
				JSONArray jsonCs = jsonP.getJSONArray("c");
				String[] mCitiesDatas = new String[jsonCs.length()];
				for (int j = 0; j < jsonCs.length(); j++) {
					JSONObject jsonCity = jsonCs.getJSONObject(j);
					String city = jsonCity.getString("n");
					mCitiesDatas[j] = city;
					JSONArray jsonAreas = jsonCity.getJSONArray("a");
					String[] mAreasDatas = new String[jsonAreas.length()];
					for (int k = 0; k < jsonAreas.length(); k++) {
						String area = jsonAreas.getJSONObject(k).getString("s");
						mAreasDatas[k] = area;
					}
					// Areas are keyed by city name alone, so a city name repeated under two
					// provinces keeps only the area list stored last.
					areasMap.put(city, mAreasDatas);
				}
				citysMap.put(province, mCitiesDatas);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create:
			createNext();
			break;
		case R.id.img_aa:
			selPhone();
			break;
		case R.id.replay:
			// Saving only happens in create mode; with an entry loaded from the intent, a toast is
			// shown instead.
			if (receiveInfo == null) {
				createAddress();
			} else {
				mAppUtils.showToast(getActivity(), "暂不能编辑");
			}
			break;
		case R.id.cancel:
			alertDelete();
			break;
		case R.id.sfen:
			// Highlights the region underline once, then opens the panel, which is built on the
			// first open only.
			if (whichNum != 2) {
				whichNum = 2;
				setColor(false, false, true, false);
			}
			showSpinWindow();
			break;
		case R.id.spi_exit:
			// Waits 257 ms before hiding the panel so the out animation can play; when the panel
			// is not open, the activity finishes instead.
			clearAnim(257);
			break;
		case R.id.spi_box:
			// The three checkboxes act as tabs and jump the pager to page 0, 1 or 2.
			mPager.setCurrentItem(0);
			break;
		case R.id.spi_box1:
			mPager.setCurrentItem(1);
			break;
		case R.id.spi_box2:
			mPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	private void alertDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("确认要删除收货地址吗?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Deletes the entry the form was opened with, held in the receiveInfo field.
				delete(receiveInfo);
			}
		});
		builder.create().show();
	}

	/**查找手机通讯录*/
	private void selPhone() {
		// The chosen contact comes back to onActivityResult with request code 1.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, 1);
	}

	/**创建收货地址*/
	private void createAddress() {
		// The checks run in order (name, phone present, phone valid, region chosen, detail,
		// network), and only the first one that fails shows its toast.
		String name = mUser.getText().toString().trim();
		String phone = mPhone.getText().toString().trim();
		String detail = mDetail.getText().toString().trim();
		if ("".equals(name)) {
			mAppUtils.showToast(getActivity(), "收货人不能为空");
		} else if ("".equals(phone)) {
			mAppUtils.showToast(getActivity(), "电话号码不能为空");
		} else if (!mDataUtils.getPhoneNumberValid(phone)) {
			mAppUtils.showToast(getActivity(), R.string.mobile_error);
		} else if (mCitys.getText().length() == 0) {
			mAppUtils.showToast(getActivity(), "请选择您的所在地区");
		} else if ("".equals(detail)) {
			mAppUtils.showToast(getActivity(), "详细地址不能为空");
		} else if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			String city;
			if (receiveInfo != null) {
				city = receiveInfo.getCity();
			} else {
				// mAssessFg is the third picker page; it is also handed mCitys, and getAddress
				// supplies the city string that is stored.
				city = mAssessFg.getAddress();
			}
			// Records are owned by the username when a password is saved, otherwise by the openId;
			// the same value is sent as the "phone" form field.
			if (!"".equals(spUtil.getPassword())) {
				receiveInfo = new ReceiveInfo(spUtil.getUsername(), name, phone, city, detail, "万里商城");
				subMitReceive(spUtil.getUsername());
			} else {
				receiveInfo = new ReceiveInfo(spUtil.getOpenId(), name, phone, city, detail, "万里商城");
				subMitReceive(spUtil.getOpenId());
			}
		}
	}

	/**提交修改或输入的收货地址*/
	private void subMitReceive(final String phone) {
		// The dialog stays up until onPostExecute calls exitDialog.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("phone", phone);
					// Type "0" here saves an address; delete sends type=1 to the same endpoint.
					map.put("type", "0");
					map.put("name", receiveInfo.getName());
					map.put("mobile", receiveInfo.getPhone());
					// getCitys with index 0, 1 or 2 takes the province, city or area out of the
					// stored city string.
					map.put("province", mAppUtils.getCitys(receiveInfo.getCity(), 0));
					map.put("city", mAppUtils.getCitys(receiveInfo.getCity(), 1));
					map.put("area", mAppUtils.getCitys(receiveInfo.getCity(), 2));
					map.put("address", receiveInfo.getDetail());
					map.put("message", receiveInfo.getMessage());
					// Any exception leaves object null, which onPostExecute reports with the
					// bad_data toast.
					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp() + "?m=index&a=receive", map, "UTF-8");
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
						// msgcode "00" means saved; any other code shows the failure toast, and a
						// missing key is caught and logged.
						if (result.getString("msgcode").equals("00")) {
							mAppUtils.showToast(getActivity(), "收货地址保存成功");
							updateAddress();
						} else {
							mAppUtils.showToast(getActivity(), "收货地址保存失败");
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception3343");
					}
				}
			}
		}.execute();
	}

	/**更新本地数据表中的收货地址以及退出当前页面*/
	protected void updateAddress() {
		// The new entry becomes the default. The old default (shId "0") is moved past the end, so
		// with 3 stored rows it gets "4", then the new row is added with "0".
		List<ReceiveInfo> receive = receiveDb.getReceive();
		int num = receive.size() + 1;
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
		if (mReceive != null) {
			mReceive.setShId(num + "");
			receiveDb.update(mReceive, 0);
		}
		receiveInfo.setShId("0");
		receiveDb.addReceive(receiveInfo, 0);
		if (ystxApplication == null) {
			ystxApplication = YstxApplication.getInstance();
		}
		// Same exit path that deleteAddress takes when the list becomes empty.
		spUtil.setLoginNum(6);
		ystxApplication.exitReceive(0);
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void addOnTouchListener(EditText mEditText,final int which) {
		mEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (which) {
				case 1:
					if (whichNum != 0) {
						whichNum = 0;
						setColor(true, false, false, false);
					}
					break;
				case 2:
					if (whichNum != 1) {
						whichNum = 1;
						setColor(false, true, false, false);
					}
					break;
				case 3:
					if (whichNum != 3) {
						whichNum = 3;
						setColor(false, false, false, true);
					}
					break;

				default:
					break;
				}
				
				return false;
			}
		});
	}

	public void clearAnim(int num) {
		if (isWidow) {
			isWidow = false;
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_out);
			popView.startAnimation(anim);
			// Hides the panel after num ms so the translate-out animation is visible.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					spiView.setVisibility(View.GONE);
				}
			}, num);
		} else {
			getActivity().finish();
		}
	}

	// Sets the selected state of the four underlines: name, phone, region and detail.
	private void setColor(boolean b, boolean c, boolean d, boolean e) {
		mLine.setSelected(b);
		mLine1.setSelected(c);
		mLine2.setSelected(d);
		mLine3.setSelected(e);
	}

	// Request code 0 makes the editor's result reach onActivityResult, where mainPos is used to
	// update the list.
	protected void enterEditAddress(ReceiveInfo receiveInfo, int pos) {
		mainPos = pos;
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		intent.putExtra("which", 14);
		intent.putExtra("receive", receiveInfo);
		startActivityForResult(intent, 0);
	}

	/**添加收货地址，跳转到带有信息录入的页面*/
	private void createNext() {
		// Started without a request code, so creating an address sends no result back to this
		// list.
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		intent.putExtra("which", 14);
		startActivity(intent);
	}

	// When no row has shId "0", the first row is made default and written back to the database;
	// otherwise each row whose merId matches the default's is marked. An empty list skips the loop
	// and shows an empty adapter.
	private void putMaps() {
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
		receiveList = receiveDb.getReceive();

		for (int i = 0; i < receiveList.size(); i++) {
			if (mReceive == null && i == 0) {
				trueMap.put(i, true);
				receiveList.get(i).setShId("0");
				receiveDb.update(receiveList.get(i), 0);
			} else if (mReceive != null && mReceive.getMerId().equals(receiveList.get(i).getMerId())) {
				trueMap.put(i, true);
			} else {
				trueMap.put(i, false);
			}
		}
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		if (isOrder) {
			// A tap makes the tapped row "0" and every other row i + 1; for example, tapping
			// position 1 of 3 gives "1", "0", "3". Result 1 is set only when the default changed,
			// and the activity finishes either way. selectInfo("0") is expected to return a row
			// here, which putMaps ensures for a non-empty list.
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
					ReceiveInfo mReceive = receiveDb.selectInfo("0");
					Log.e("mReceive", "" + mReceive.toString());
					Log.e("mReceive", "" + receiveList.get(pos).toString());
					if (!mReceive.getMerId().equals(receiveList.get(pos).getMerId())) {
						for (int i = 0; i < receiveList.size(); i++) {
							ReceiveInfo receive = receiveList.get(i);
							if (pos == i) {
								receive.setShId("0");
							} else {
								int num = i + 1;
								receive.setShId(num + "");
							}
							receiveDb.update(receive, 0);
						}
						getActivity().setResult(1);
					}
					getActivity().finish();
				}
			});
		}
	}

	/**显示地区选择弹出框*/
	protected void showSpinWindow() {
		// The panel is shown and animated on every call; the tabs, indicator and pager are built
		// only on the first call, while mPager is still null.
		isWidow = true;
		spiView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in);
		popView.startAnimation(anim);

		if (mPager == null) {
			fragMap = new HashMap<String, Fragment>();
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			int windowWitdh = dm.widthPixels;
			// For example, a 1080-pixel-wide screen gives a 360-pixel indicator.
			indicatorWidth = windowWitdh / 3;

			mSpiBox = (CheckBox) layout.findViewById(R.id.spi_box);
			mSpiBox1 = (CheckBox) layout.findViewById(R.id.spi_box1);
			mSpiBox2 = (CheckBox) layout.findViewById(R.id.spi_box2);

			indicator = (ImageView) layout.findViewById(R.id.iv_nav_indicator);
			RelativeLayout.LayoutParams cursor_Params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
			cursor_Params.width = indicatorWidth;
			indicator.setLayoutParams(cursor_Params);

			setBoxColor(true, false, false);

			mPager = (ViewPager) layout.findViewById(R.id.spi_pager);
			FragmentAdapter mFragmentAdapter;
			// In edit mode the tabs are labelled with the stored province, city and area, and the
			// pager opens on the area page.
			if (receiveInfo != null) {
				String city = receiveInfo.getCity();
				mSpiBox.setText(mAppUtils.getCitys(city, 0));
				mSpiBox1.setText(mAppUtils.getCitys(city, 1));
				mSpiBox2.setText(mAppUtils.getCitys(city, 2));
				mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), true);
			} else {
				mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), false);
			}
			mPager.setAdapter(mFragmentAdapter);

			OnPageListener mListener = new OnPageListener();
			mPager.setOnPageChangeListener(mListener);
			if (receiveInfo != null) {
				mPager.setCurrentItem(2);
			} else {
				mPager.setCurrentItem(0);
			}

			mSpiBox.setOnClickListener(this);
			mSpiBox1.setOnClickListener(this);
			mSpiBox2.setOnClickListener(this);
			layout.findViewById(R.id.spi_aa).setOnClickListener(this);
		}
	}

	// Builds the pages lazily and caches them in fragMap; only page 2 also gets mCitys, so it can
	// write the chosen region back to the form.
	class FragmentAdapter extends FragmentPagerAdapter {
		private boolean isEdit;

		public FragmentAdapter(FragmentManager fm,boolean isEdit) {
			super(fm);
			this.isEdit = isEdit;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				mGoodsFg = (GoodsFragment) fragMap.get("0");
				if (mGoodsFg == null) {
					mGoodsFg = new GoodsFragment(1, 0, isEdit);
					mGoodsFg.setUI(mPager, mSpiBox, mSpiBox1, mSpiBox2);
					mGoodsFg.setData(provinces, citysMap,areasMap);
					fragMap.put("0", mGoodsFg);
				}
				fragment = mGoodsFg;
				break;
			case 1:
				mDetailFg = (GoodsFragment) fragMap.get("1");
				if (mDetailFg == null) {
					mDetailFg = new GoodsFragment(1, 1,isEdit);
					mDetailFg.setUI(mPager, mSpiBox, mSpiBox1, mSpiBox2);
					mDetailFg.setData(provinces, citysMap, areasMap);
					fragMap.put("1", mDetailFg);
				}
				fragment = mDetailFg;
				break;
			case 2:
				mAssessFg = (GoodsFragment) fragMap.get("2");
				if (mAssessFg == null) {
					mAssessFg = new GoodsFragment(1, 2,isEdit);
					mAssessFg.setUI(mPager, mSpiBox, mSpiBox1, mSpiBox2,mCitys);
					mAssessFg.setData(provinces, citysMap, areasMap);
					fragMap.put("2", mAssessFg);
				}
				fragment = mAssessFg;
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Always three pages: province, city and area.
			return 3;
		}

	}

	protected void setBoxColor(boolean b, boolean c, boolean d) {
		mSpiBox.setSelected(b);
		mSpiBox1.setSelected(c);
		mSpiBox2.setSelected(d);
	}

	/**ViewPager页面切换监听*/
	class OnPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Moves the indicator, marks the matching tab and calls setVisible on the city or area
			// page when that page exists.
			moveAnimation(position);
			switch (position) {
			case 0:
				setBoxColor(true, false, false);
				break;
			case 1:
				setBoxColor(false, true, false);
				if (mDetailFg != null) {
					mDetailFg.setVisible();
				}
				break;
			case 2:
				setBoxColor(false, false, true);
				if (mAssessFg != null) {
					mAssessFg.setVisible();
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Last x offset of the indicator, so each move starts where the previous one ended;
		 * setFillAfter keeps it there.
		 */
		private int currentIndicatorLeft = 0;

		private void moveAnimation(int position) {
			// For example, going from page 0 to page 2 with a 360-pixel width animates from 0 to
			// 720.
			TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, indicatorWidth * position, 0, 0);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(50);
			animation.setFillAfter(true);
			indicator.startAnimation(animation);
			currentIndicatorLeft = indicatorWidth * position;
		}
	}

	// Sends a GET with the entry's merId and type=1, and shows the server's "result" text whether
	// the delete succeeds or fails.
	protected void delete(ReceiveInfo receiveInfo) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						object = ystxService.getJSONObject(mAppUtils, mConst,mYstxHttp, "?m=index&a=receive&id=" + receiveInfo.getMerId() + "&type=1");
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
							if (result.getString("msgcode").equals("00")) {
								mAppUtils.showToast(getActivity(),result.getString("result"));
								deleteAddress();
							} else {
								mAppUtils.showToast(getActivity(),result.getString("result"));
							}
						} catch (JSONException e) {
							Log.e("httpPost", "Exception444");
						}
					}
				}

			}.execute();
		}
	}

	/**删除本地收货地址，并通过返回结果告知删除的是否为当前默认地址*/
	protected void deleteAddress() {
		// The default is read before the delete so the comparison below can still tell whether the
		// removed row was the default.
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
		receiveDb.delReceive(receiveInfo.getMerId(), 1);
		// With no rows left, this takes the same exit as a save; otherwise result 2 means the
		// default was deleted and 1 means another row was deleted.
		if (receiveDb.getReceive().size() == 0) {
			if (ystxApplication == null) {
				ystxApplication = YstxApplication.getInstance();
			}
			spUtil.setLoginNum(6);
			ystxApplication.exitReceive(0);
		} else {
			if (mReceive.getMerId().equals(receiveInfo.getMerId())) {
				getActivity().setResult(2);
			} else {
				getActivity().setResult(1);
			}
			getActivity().finish();
		}
	}

	// 0 refreshes the city page and any other value refreshes the area page; the matching page
	// must already have been created.
	public void updateCitys(int which) {
		if (which == 0) {
			mDetailFg.updateAda(which);
		} else {
			mAssessFg.updateAda(which);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// 编辑页面返回后按返回结果刷新列表
			if (resultCode == 1) {
				setUpdateList(false);
			} else if (resultCode == 2) {
				setUpdateList(true);
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				String phone = "";
				// Takes the _ID of the first picked row, then queries its phone rows; the loop
				// keeps the last number, with spaces removed. With no phone rows, the field is set
				// to an empty string.
				Uri contactData = data.getData();
				@SuppressWarnings("deprecation")
				Cursor cursor = getActivity().managedQuery(contactData, null, null,null, null);
				if (cursor != null && cursor.moveToFirst()) {
					String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					Log.e("contactId", "" + contactId);
					if (contactId != null) {
						//查手机号
						Cursor mCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,null, null);
						while (mCursor.moveToNext()) {
							phone = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "");
						}
						mCursor.close();
						mPhone.setText("" + phone);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	// Drops the edited row at mainPos, then renumbers. With b true (the default was removed), rows
	// get shIds 0..n-1 and the first becomes default; for example, 2 remaining rows get "0" and
	// "1". With b false, the row already holding "0" stays default and the others get i + 1.
	private void setUpdateList(boolean b) {
		receiveList.remove(mainPos);
		trueMap.remove(mainPos);
		for (int i = 0; i < receiveList.size(); i++) {
			ReceiveInfo mReceive = receiveList.get(i);
			if (b) {
				mReceive.setShId(i + "");
				if (i == 0) {
					trueMap.put(i, true);
				} else {
					trueMap.put(i, false);
				}
			} else {
				if (mReceive.getShId().equals("0")) {
					trueMap.put(i, true);
				} else {
					int num = i + 1;
					mReceive.setShId(num + "");
					trueMap.put(i, false);
				}
			}
			receiveDb.update(mReceive, 0);
		}
		myAdapter.notifyDataSetChanged();
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return receiveList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are reused through the ViewHolder kept in the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.bin_address, null);
				holder.view = convertView.findViewById(R.id.line_cc);
				holder.box = (CheckBox) convertView.findViewById(R.id.box_cc);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.phone = (TextView) convertView.findViewById(R.id.phone);
				holder.address = (TextView) convertView.findViewById(R.id.address);
				holder.editImg = (ImageView) convertView.findViewById(R.id.goodlogo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			final int pos = position;
			final ReceiveInfo receiveInfo = receiveList.get(pos);
			if (pos == receiveList.size()) {
				holder.view.setVisibility(View.GONE);
			}
			holder.name.setText(receiveInfo.getName());
			holder.phone.setText(receiveInfo.getPhone());
			// The address line is the formatted city followed directly by the detail text.
			holder.address.setText(mAppUtils.getCitys(receiveInfo.getCity())+ receiveInfo.getDetail());
			if (isOrder) {
				holder.box.setVisibility(View.GONE);
			} else {
				CheckBox box = holder.box;
				if (trueMap.get(pos)) {
					box.setChecked(true);
				} else {
					box.setChecked(false);
				}
				holder.box.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The rows of receiveList are renumbered, so that setUpdateList later writes
						// back these shIds. Every row is set to i + 1 first, then the tapped row
						// gets "0".
						List<ReceiveInfo> receive = receiveList;
						for (int i = 0; i < receive.size(); i++) {
							int num = i + 1;
							trueMap.put(i, false);
							receive.get(i).setShId(num + "");
							receiveDb.update(receive.get(i), 0);
						}
						trueMap.put(pos, true);
						receive.get(pos).setShId("0");
						receiveDb.update(receive.get(pos), 0);
						// Redraws every row so the checkboxes follow the updated trueMap.
						myAdapter.notifyDataSetChanged();
					}
				});
			}
			// Opens the editor for this row and remembers its position for setUpdateList.
			holder.editImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 enterEditAddress(receiveInfo, pos);
				}
			});
			return convertView;
		}
	}

	class ViewHolder {
		View view;
		CheckBox box;
		ImageView editImg;
		TextView name, phone, address;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// myAdapter is only built by putMaps, so nothing is cleared until the list adapter exists.
		if (myAdapter != null) {
			switch (key) {
			case 1:
				mListView.setAdapter(null);
				if (citysMap != null) {
					citysMap.clear();
					areasMap.clear();
				}
				if (fragMap != null) {
					fragMap.clear();
				}
				break;
			case 2:
				// Detaches the adapter and empties the list and the default flags.
				mListView.setAdapter(null);
				receiveList.clear();
				trueMap.clear();
				break;
			default:
				break;
			}
		}
	}

}
