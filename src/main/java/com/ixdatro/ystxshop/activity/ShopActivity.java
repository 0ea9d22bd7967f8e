/*
 * Shows one shop's page: a header with logo, name, banner slideshow, follow button and tab bar,
 * above a ListView whose single adapter class draws whichever goods tab is selected. onCreate
 * checks the network, then initView builds the header and the first adapter, and three background
 * requests start: banner images, the first goods page and the follow status. The int field type is
 * shared state. Tab and layout handlers change it and swap adapters kept in adaMap, getCount and
 * getView read it, and each goods request remembers the type it was sent for, so a late reply
 * fills the right list. Follow state lives in isDelete and isExit, and exitIndex reports a change
 * to the caller with result code 1.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.SlideShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * InflateParams covers the header, footer and row layouts inflated with a null parent;
 * UseSparseArrays covers the Integer-keyed HashMaps.
 */
@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class ShopActivity extends Activity implements OnClickListener {

	// Set to this in initView and used inside AsyncTask and dialog callbacks, where this would
	// mean the anonymous class.
	private Context context;
	private AppUtils mAppUtils;
	private CustomProgressDialog mDialog;
	// shopPath is the resolved logo URL and also the banner fallback; phone identifies the shop in
	// every request; openId is the viewer's account key chosen by getOpenId and sent as mobile.
	private String shopPath, phone, shopId, shopName, shopUrl, openId;
	private YstxApplication ystxApplication;

	private View mSaveView, mGoodsNull, mGoodsMenu;
	private TextView mTxtSave, mTxtNull, mSaveNum;

	private MyAdapter myAdapter;
	private ListView mListView;
	// Adapters keyed by tab type, created on a tab's first visit so that it keeps its empty flag
	// when the user switches back.
	private Map<Integer, MyAdapter> adaMap;
	// mainList backs type 1, allsList backs both type 2 and type 5, newsList backs type 3; replies
	// only append to them.
	private List<GoodsInfo> mainList, allsList, newsList;
	private Vector urlList;
	// Current tab: types 1 and 2 show goods two per row, 3 and 5 one per row, and 4 a single fixed
	// row. It starts at 1 to match the first goods request.
	private int type = 1;
	// isDelete is true while the viewer follows the shop; isExit holds the follow state from the
	// first status query; isList flips type between 5 and 2.
	private boolean isCreat, isExit, isDelete, isArrow, isList = false;

	private ImageView img_spsy, img_qbbb, img_xpsj, img_dbdt;
	private TextView line_spsy, line_qbbb, line_xpsj, line_dbdt, txt_spsy,
			txt_qbbb, txt_xpsj, txt_dbdt;
	private ImageView mImgSave, listImg, mUpArrow;
	private SlideShowView mShowView;
	private YstxHttpClientHelper mYstxHttp;
	private Const mConst;
	private JsonUtils mJsonUtils;
	private DataUtils mDataUtils;
	private SpUtil spUtil;

	private String pid;
	private YstxService ystxService;
	private Map<Integer, Boolean> noData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView or the framework throws, so the
		// window flags and title removal come first.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_shop);

		findViewById(R.id.back).setOnClickListener(this);

		mAppUtils = AppUtils.getInstance();
		// Without a network only a toast is shown; initView never runs, so the views, lists and
		// helpers stay null, which onDestroy checks for.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			initView();
			// The banner request falls back to shopPath and the goods reply goes through adaMap,
			// so initView must run before these requests start.
			initData("myimglb");
			initData("mygoodslist_t", "1");
			// Queries the follow status with isFirst true, so its answer also becomes the baseline
			// stored in isExit.
			saveShop("collectionlist", false, true);
		}
	}

	private void initView() {
		context = this;
		ystxApplication = YstxApplication.getInstance();
		// Registers with the application, whose exitMain is what exitIndex calls when isCreat is
		// set.
		ystxApplication.addMain(this);
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(this);
		ystxService = new YstxService(this);
		mDataUtils = DataUtils.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);

		urlList = new Vector<String>();
		mainList = new ArrayList<GoodsInfo>();
		allsList = new ArrayList<GoodsInfo>();
		newsList = new ArrayList<GoodsInfo>();
		noData = new HashMap<Integer, Boolean>();
		adaMap = new HashMap<Integer, MyAdapter>();

		// Intent extras: isCreat selects the exit path, and shopUrl must be present because it is
		// split further down.
		isCreat = getIntent().getBooleanExtra("isCreat", false);
		phone = getIntent().getStringExtra("phone");
		shopId = getIntent().getStringExtra("shopId");
		shopName = getIntent().getStringExtra("shopName");
		shopUrl = getIntent().getStringExtra("shopUrl");
		// Must follow the SpUtil lookup above, since it reads the stored login data.
		getOpenId();

		// These two come from the activity layout, not from the header. Its lay_ab opens sharing,
		// while the header has its own lay_ab, used as the empty-goods placeholder.
		View mainTwo = findViewById(R.id.foot_bb);
		View mainOne = findViewById(R.id.lay_ab);
		mainTwo.setVisibility(View.VISIBLE);
		mainOne.setVisibility(View.VISIBLE);
		mUpArrow = (ImageView) findViewById(R.id.img);

		mListView = (ListView) findViewById(R.id.listView1);

		// Header and footer both inflate cin_ao and each shows a different section of it, so each
		// lookup below is scoped to header.
		View header = LayoutInflater.from(this).inflate(R.layout.cin_ao, null);
		View headOne = header.findViewById(R.id.lay_aa);
		View headTwo = header.findViewById(R.id.lay_shop);
		headOne.setVisibility(View.VISIBLE);
		headTwo.setVisibility(View.VISIBLE);

		SimpleDraweeView mShopLogo = (SimpleDraweeView) header
				.findViewById(R.id.img_shop);
		TextView mShopName = (TextView) header.findViewById(R.id.txt_shop);

		mShowView = (SlideShowView) header.findViewById(R.id.slideshowView);
		mGoodsNull = header.findViewById(R.id.lay_ab);
		mGoodsMenu = header.findViewById(R.id.lay_ac);
		mSaveView = header.findViewById(R.id.lay_gz);

		mTxtNull = (TextView) header.findViewById(R.id.title1);
		mSaveNum = (TextView) header.findViewById(R.id.txt_num);
		mTxtSave = (TextView) header.findViewById(R.id.txt_gz);
		mImgSave = (ImageView) header.findViewById(R.id.img_gz);

		img_spsy = (ImageView) header.findViewById(R.id.img_spsy);
		img_qbbb = (ImageView) header.findViewById(R.id.img_qbbb);
		img_xpsj = (ImageView) header.findViewById(R.id.img_xpsj);
		img_dbdt = (ImageView) header.findViewById(R.id.img_dbdt);
		// Tab indicators start on the first tab to match type 1.
		selectImgs(true, false, false, false);

		txt_spsy = (TextView) header.findViewById(R.id.txt_spsy);
		txt_qbbb = (TextView) header.findViewById(R.id.txt_qbbb);
		txt_xpsj = (TextView) header.findViewById(R.id.txt_xpsj);
		txt_dbdt = (TextView) header.findViewById(R.id.txt_dbdt);
		selectTexts(true, false, false, false);

		line_spsy = (TextView) header.findViewById(R.id.line_spsy);
		line_qbbb = (TextView) header.findViewById(R.id.line_qbbb);
		line_xpsj = (TextView) header.findViewById(R.id.line_xpsj);
		line_dbdt = (TextView) header.findViewById(R.id.line_dbdt);
		selectLines(View.VISIBLE, View.GONE, View.GONE, View.GONE);

		listImg = (ImageView) header.findViewById(R.id.img);

		// shopUrl may hold several paths joined by ';'. A single entry goes through getSubImage,
		// otherwise getPath picks index 1, and either way the server address from getIp is
		// prefixed.
		String[] split = shopUrl.split(";");
		if (split.length == 1) {
			shopPath = mConst.getIp() + mDataUtils.getSubImage(shopUrl);
		} else {
			shopPath = mConst.getIp() + mDataUtils.getPath(shopUrl, 1);
		}
		mShopLogo.setImageURI(Uri.parse(shopPath));
		mShopName.setText(shopName);
		// Headers and footers are added before setAdapter, which older platform versions require.
		mListView.addHeaderView(header);

		// Only the shop owner, whose stored username equals the shop phone, gets a clickable
		// empty-goods text that leads to sendGoods; other viewers see a fixed message saying the
		// shop has no goods.
		if (spUtil.getUsername().equals(phone)) {
			mTxtNull.setOnClickListener(this);
		} else {
			mTxtNull.setText("该店铺宝贝空空如也");
		}

		View footer = LayoutInflater.from(this).inflate(R.layout.cin_ao, null);
		footer.findViewById(R.id.lay_bb).setVisibility(View.VISIBLE);
		mListView.addFooterView(footer);

		for (int i = 1; i < 4; i++) {
			noData.put(i, false);
		}

		myAdapter = new MyAdapter();
		// The first adapter is stored under type 1 so that handOne, handTwo and retSpsy can find
		// it.
		adaMap.put(type, myAdapter);
		mListView.setAdapter(myAdapter);

		mSaveView.setOnClickListener(this);
		mainOne.setOnClickListener(this);
		mUpArrow.setOnClickListener(this);

		header.findViewById(R.id.lay_spsy).setOnClickListener(this);
		header.findViewById(R.id.lay_qbbb).setOnClickListener(this);
		header.findViewById(R.id.lay_xpsj).setOnClickListener(this);
		header.findViewById(R.id.lay_dbdt).setOnClickListener(this);

		header.findViewById(R.id.lay_zdzb).setOnClickListener(this);
		header.findViewById(R.id.lay_tttj).setOnClickListener(this);
		header.findViewById(R.id.lay_mjj).setOnClickListener(this);
		header.findViewById(R.id.lay_qqtg).setOnClickListener(this);

		header.findViewById(R.id.tab5).setOnClickListener(this);
		findViewById(R.id.txt_aa).setOnClickListener(this);

		findViewById(R.id.txt_ab).setOnClickListener(this);
		findViewById(R.id.txt_ac).setOnClickListener(this);
	}

	// Fetches banner image paths for the shop. A successful reply with an empty array falls back
	// to the shop logo, so the slideshow gets at least one URL. A failed or null reply leaves the
	// slideshow untouched, because exceptions in the background are swallowed and arrive here as
	// null.
	private void initData(final String way) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonobject = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("Phone", phone);
					jsonobject = ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp() + "?m=index&a=" + way,
							data, "UTF-8");
				} catch (Exception e) {
				}
				return jsonobject;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				try {
					if (result != null && result.getString("msgcode").equals("00")) {
						JSONArray msgImages = result.getJSONArray("result");
						if (msgImages.length() != 0) {
							for (int i = 0; i < msgImages.length(); i++) {
								// Each returned path is prefixed with the server address from
								// getIp.
								String imageUrl = mConst.getIp() + msgImages.getString(i);
								urlList.add(imageUrl);
							}
						} else {
							urlList.add(shopPath);
						}
						if (urlList.size() > 0) {
							mShowView.setList(urlList, 1);
						}
					}
				} catch (Exception e) {
					Log.e("httpPost", "Exception52");
				}
			}
		}.execute();
	}

	// Fetches goods for the current tab from the endpoint named by way. The progress dialog shown
	// here is dismissed first thing in onPostExecute, whatever the outcome.
	private void initData(final String way, final String typeid) {
		mDialog.show();
		// Captured now because type may change while the request runs, for example when the user
		// moves from tab 2 to tab 3 before the reply arrives.
		final int reqType = type;
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonobject = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("Phone", phone);
					// Type 1 and type 3 requests send only the phone; type 2 adds the all field.
					if (reqType == 2) {
						data.put("all", "全部");
					}
					jsonobject = ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp() + "?m=index&a=" + way,
							data, "UTF-8");
				} catch (Exception e) {
				}
				return jsonobject;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(JSONObject result) {
				 exitDialog();
				// A null result means the request threw or returned nothing.
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						// The list filled is chosen by the type current when the request was
						// sent.
						if (result.getString("msgcode").equals("00")) {
							JSONArray jsonArray;
							switch (reqType) {
							case 1:
								jsonArray = result.getJSONArray("result");
								for (int i = 0; i < jsonArray.length(); i++) {
									// The flag passed to getNewGoods is true only for the type 1
									// list.
									GoodsInfo goods = mJsonUtils.getNewGoods(jsonArray.getJSONObject(i), true);
									mainList.add(goods);
								}
								break;
							case 2:
								jsonArray = result.getJSONArray("result");
								for (int i = 0; i < jsonArray.length(); i++) {
									GoodsInfo goods = mJsonUtils.getNewGoods(jsonArray.getJSONObject(i), false);
									allsList.add(goods);
								}
								break;
							case 3:
								jsonArray = result.getJSONArray("result");
								for (int i = 0; i < jsonArray.length(); i++) {
									GoodsInfo goods = mJsonUtils.getNewGoods(jsonArray.getJSONObject(i), false);
									newsList.add(goods);
								}
								break;
							}
							// If the user is still on that tab, the placeholder is hidden and the
							// adapter is refreshed. Otherwise only that tab's stored adapter is
							// updated, which works because retQbbb and retXpsj put the adapter
							// into adaMap before they request.
							if (reqType == type) {
								handTwo();
							} else {
								adaMap.get(reqType).setViewNull(false);
							}
						} else {
							// A msgcode other than 00 means no goods: on the visible tab the
							// placeholder shows, otherwise only the stored adapter is marked
							// empty.
							if (reqType == type) {
								handOne();
							} else {
								adaMap.get(reqType).setViewNull(true);
							}
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception72");
					}
				}
			}
		}.execute();
	}

	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v) {
		// Every header, footer and window control is routed here by view id; unknown ids are
		// ignored.
		switch (v.getId()) {
		// The scroll-to-top arrow jumps to the first row, which is the header, and hides itself;
		// the row binders show it again when row 10 is bound.
		case R.id.img:
			mListView.setSelection(0);
			isArrow = false;
			mUpArrow.setVisibility(View.GONE);
			break;

		case R.id.back:
			exitIndex();
			break;

		case R.id.txt_aa:
			enterFenItem();
			break;

		case R.id.lay_ab:
			enterShare();
			break;

		case R.id.txt_ab:
			enterShopIntroducte();
			break;

		case R.id.txt_ac:
			callPhone();
			break;

		case R.id.title1:
			// pid is cached after the first successful lookup, so only the first tap makes a
			// request.
			if (pid == null) {
				sendGoods(true);
			} else {
				sendGoods(false);
			}
			break;

		case R.id.lay_gz:
			setShoucShop();
			break;

		case R.id.lay_spsy:
			retSpsy();
			break;

		case R.id.lay_qbbb:
			retQbbb();
			break;

		case R.id.lay_xpsj:
			retXpsj();
			break;

		case R.id.lay_dbdt:
			retDbdt();
			break;

		case R.id.lay_zdzb:
			enterGrid("镇店之宝");
			break;

		case R.id.lay_tttj:
			enterGrid("天天特价");
			break;

		case R.id.lay_mjj:
			enterGrid("满就减");
			break;

		case R.id.lay_qqtg:
			enterGrid("全球团购");
			break;
			
		case R.id.tab5:
			listOrGrid();
			break;

		default:
			break;
		}
	}

	// Marks the current tab as empty: it shows the header placeholder and makes the adapter hide
	// its row views.
	protected void handOne() {
		mGoodsNull.setVisibility(View.VISIBLE);
		adaMap.get(type).setViewNull(true);
	}

	// The reverse of handOne, used once goods have arrived for the visible tab.
	protected void handTwo() {
		mGoodsNull.setVisibility(View.GONE);
		adaMap.get(type).setViewNull(false);
	}

	// Serves both the follow-status query and the follow toggle. With isSave false it reads
	// status, where "1" means followed. With isSave true it posts the toggle and treats the result
	// text 添加成功 as followed and anything else as unfollowed. Both paths then show the follower
	// count from count, and the dialog appears only for the toggle.
	private void saveShop(final String way, final boolean isSave,
			final boolean isFirst) {
		if (isSave) {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonobject = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("mobile", openId);
					data.put("phone", phone);
					data.put("goodsid", shopId);
					data.put("typeid", "2");
					// p=1 is added only to the status query.
					if (!isSave) {
						data.put("p", "1");
					}
					// isdelete=1 is sent only while isDelete is true, that is while the viewer
					// follows.
					if (isDelete) {
						data.put("isdelete", "1");
					}
					Log.e("AsyncTask", "data=" + data.toString());
					jsonobject = ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp() + "?m=index&a=" + way,
							data, "UTF-8");
				} catch (Exception e) {
				}
				return jsonobject;
			}

			@SuppressLint("ShowToast")
			@Override
			protected void onPostExecute(JSONObject result) {
				if (isSave) {
				    exitDialog();
				}
				if (result == null) {
					mAppUtils.showToast(context, R.string.bad_data);
				} else {
					try {
						if (isSave) {
							if ("添加成功".equals(result.getString("result"))) {
								mAppUtils.showToast(context, "添加关注成功");
								setSaveResult(true, isFirst);
							} else {
								mAppUtils.showToast(context, "取消关注成功");
								setSaveResult(false, isFirst);
							}
						} else {
							if ("1".equals(result.getString("status"))) {
								setSaveResult(true, isFirst);
							} else {
								setSaveResult(false, isFirst);
							}
						}
						// This runs after setSaveResult, so if count is not numeric the exception
						// reaches the catch only after the follow state has been applied.
						saveShopNum(result.getString("count"), false);
					} catch (Exception e) {
						Log.e("httpPost", "Exception");
					}
				}
			}
		}.execute();
	}

	// isDelete keeps the current follow state, and on the first query isExit copies it so
	// exitIndex can tell whether it changed. The same value drives the selected look of the follow
	// button, its text and its icon.
	protected void setSaveResult(boolean isSucess, boolean isFirst) {
		isDelete = isSucess;
		if (isFirst) {
			isExit = isDelete;
		}
		mSaveView.setSelected(isSucess);
		mTxtSave.setSelected(isSucess);
		mImgSave.setSelected(isSucess);
	}

	// No password and no stored open id means not logged in and gives an empty key. A saved
	// password means the username is used, otherwise the stored open id is used. For example, an
	// empty password with a stored open id gives that open id.
	private void getOpenId() {
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			openId = "";
		} else if (!"".equals(spUtil.getPassword())) {
			openId = spUtil.getUsername();
		} else {
			openId = spUtil.getOpenId();
		}
	}

	private void enterShare() {
		Intent intent = new Intent(this, AbtActivity.class);
		intent.putExtra("which", 7);
		intent.putExtra("phone", phone);
		intent.putExtra("userName", shopName);
		startActivity(intent);
	}
	
	// Toggles between type 5, one item per row from allsList, and type 2, two per row from the
	// same list. The type 5 adapter is created once and reused afterwards.
	private void listOrGrid() {
		isList = !isList;
		if (isList) {
			type = 5;
			listImg.setImageResource(R.drawable.jshop_butn_list_pressed);
			if (!adaMap.containsKey(type)) {
				MyAdapter myAdapter = new MyAdapter();
				adaMap.put(type, myAdapter);
				mListView.setAdapter(myAdapter);
			} else {
				// Re-attaching the adapter makes the ListView drop its recycled rows, whose
				// holders were filled for another type's layout; getView builds holders only when
				// convertView is null.
				mListView.setAdapter(null);
				mListView.setAdapter(adaMap.get(type));
			}
		} else {
			listImg.setImageResource(R.drawable.jshop_butn_paperlist_pressed);
			type = 2;
			mListView.setAdapter(null);
			mListView.setAdapter(adaMap.get(type));
		}
	}

	// A viewer who is not logged in goes to the login screen. A follower is asked to confirm
	// before unfollowing, and anyone else follows at once. The network is checked just before each
	// toggle request.
	private void setShoucShop() {
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else if (isDelete) {
			new AlertDialog.Builder(this)
			.setTitle("提示").setMessage("是否取消关注?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (!mAppUtils.isNetworkConnected(context)) {
								mAppUtils.showToast(context, R.string.bad_network);
							} else {
								saveShop("collection", true, false);
							}
						}
					})
					.setNegativeButton("取消", null).create().show();
		} else if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			saveShop("collection", true, false);
		}
	}

	// With isUpdate true the text is shown as given, as it comes from onActivityResult. Otherwise
	// the count is parsed and, for shop ids 3, 22 and 12, raised by 1000 before display: count "7"
	// shows 1007 for shop "12" and 7 for shop "5". A non-numeric count throws
	// NumberFormatException.
	protected void saveShopNum(String countStr, boolean isUpdate) {
		if (isUpdate) {
			mSaveNum.setText(countStr);
		} else {
			int num = Integer.parseInt(countStr);
			if (shopId.equals("3") || shopId.equals("22") || shopId.equals("12")) {
				num = num + Integer.parseInt("1000");
			}
			mSaveNum.setText("" + num);
		}
	}

	// Opened for a result with request code 0 and given the shown count and the follow state;
	// onActivityResult applies what comes back.
	private void enterShopIntroducte() {
		Intent intent = new Intent(this, ActActivity.class);
		intent.putExtra("which", 7);
		intent.putExtra("phone", phone);
		intent.putExtra("mobile", openId);
		intent.putExtra("shopId", shopId);
		intent.putExtra("numStr", mSaveNum.getText().toString());
		intent.putExtra("isDelete", isDelete);
		startActivityForResult(intent, 0);
	}

	// isPid true means no pid is cached yet. It looks up the store user and, unless the reply
	// contains a key "1", reads the id through getWdInfo, caches it in pid and opens ActActivity
	// with which 2. isPid false opens that screen straight away with the cached pid.
	private void sendGoods(boolean isPid) {
		if (isPid) {
			if (!mAppUtils.isNetworkConnected(this)) {
				mAppUtils.showToast(this, R.string.bad_network);
			} else {
				mDialog.show();
				new AsyncTask<Object, JSONObject, JSONObject>() {
					@Override
					protected JSONObject doInBackground(Object... params) {
						JSONObject jsonobject = null;
						try {
							Map<String, String> data = new HashMap<String, String>();
							data.put("Phone", phone);
							data.put("type", "1");
							jsonobject = ystxService.sendPostRequest(mAppUtils, 
									mYstxHttp, mConst.getDataIp()+ "?m=index&a=getStoreUser",
									data, "UTF-8");
						} catch (Exception e) {
						}
						return jsonobject;
					}

					@Override
					protected void onPostExecute(JSONObject result) {
					    exitDialog();
						if (result == null) {
							mAppUtils.showToast(context, R.string.bad_data);
						} else {
							try {
								// A reply containing the key "1" is treated as bad data.
								if (!result.has("1")) {
									ShopData shopData = mJsonUtils.getWdInfo(result);
									pid = shopData.getFenId();
									Intent intent = new Intent(context,	ActActivity.class);
									intent.putExtra("which", 2);
									intent.putExtra("pid", pid);
									startActivity(intent);
								} else {
									mAppUtils.showToast(context, R.string.bad_data);
								}
							} catch (Exception e) {
								Log.e("httpPost", "Exception");
							}
						}
					}
				}.execute();
			}
		} else {
			Intent intent = new Intent(context,	ActActivity.class);
			intent.putExtra("which", 2);
			intent.putExtra("pid", pid);
			startActivity(intent);
		}
	}

	// The parameter is the header label passed as the grid title; it shadows the type field.
	private void enterGrid(String type) {
		Intent intent = new Intent(this, GridActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("title", type);
		startActivity(intent);
	}

	private void enterFenItem() {
		Intent intent = new Intent(this, AdtActivity.class);
		intent.putExtra("which", 10);
		intent.putExtra("phone", phone);
		intent.putExtra("shopId", shopId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopUrl", shopUrl);
		startActivity(intent);
	}

	// Type 4 needs no data, since its adapter has one fixed row. Both the goods menu and the
	// placeholder are hidden.
	private void retDbdt() {
		if (type != 4) {
			type = 4;
			mGoodsMenu.setVisibility(View.GONE);
			mGoodsNull.setVisibility(View.GONE);

			selectImgs(false, false, false, true);
			selectTexts(false, false, false, true);
			selectLines(View.GONE, View.GONE, View.GONE, View.VISIBLE);

			if (!adaMap.containsKey(type)) {
				MyAdapter myAdapter = new MyAdapter();
				adaMap.put(type, myAdapter);
				mListView.setAdapter(myAdapter);
			} else {
				mListView.setAdapter(null);
				mListView.setAdapter(adaMap.get(type));
			}
		}
	}

	// An empty newsList, whether never loaded or loaded with no goods, gets a fresh adapter and a
	// new request sent with reqType 3. A filled list reuses the stored adapter.
	private void retXpsj() {
		if (type != 3) {
			type = 3;
			mGoodsMenu.setVisibility(View.GONE);
			mGoodsNull.setVisibility(View.GONE);

			selectImgs(false, false, true, false);
			selectTexts(false, false, true, false);
			selectLines(View.GONE, View.GONE, View.VISIBLE, View.GONE);

			if (newsList.size() == 0) {
				MyAdapter myAdapter = new MyAdapter();
				adaMap.put(type, myAdapter);
				mListView.setAdapter(myAdapter);
				initData("shopnewgoods", "");
			} else {
				mListView.setAdapter(null);
				mListView.setAdapter(adaMap.get(type));
				noData.get(type).booleanValue();
			}
		}
	}

	// Follows the same pattern as retXpsj for type 2, which also shows the goods menu; its request
	// carries the all field because reqType is 2.
	private void retQbbb() {
		if (type != 2) {
			type = 2;
			mGoodsMenu.setVisibility(View.VISIBLE);
			mGoodsNull.setVisibility(View.GONE);

			selectImgs(false, true, false, false);
			selectTexts(false, true, false, false);
			selectLines(View.GONE, View.VISIBLE, View.GONE, View.GONE);

			if (allsList.size() == 0) {
				MyAdapter myAdapter = new MyAdapter();
				adaMap.put(type, myAdapter);
				mListView.setAdapter(myAdapter);
				initData("shopnewgoods", "");
			} else {
				mListView.setAdapter(null);
				mListView.setAdapter(adaMap.get(type));
			}
		}
	}

	private void callPhone() {
		mAppUtils.showToast(this, "进入拨打界面...");
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	// Type 1 always has an adapter from initView, so only the placeholder is restored from its
	// isNull flag before the adapter is re-attached.
	private void retSpsy() {
		if (type != 1) {
			type = 1;
			mGoodsMenu.setVisibility(View.GONE);
			mGoodsNull.setVisibility(adaMap.get(type).isNull ? View.VISIBLE : View.GONE);

			selectImgs(true, false, false, false);
			selectTexts(true, false, false, false);
			selectLines(View.VISIBLE, View.GONE, View.GONE, View.GONE);

			mListView.setAdapter(null);
			mListView.setAdapter(adaMap.get(type));
		}
	}

	// Each tab has an icon, a label and an underline. This helper and the two after it set all
	// four tabs at once: selected state for icons and labels, visibility for underlines.
	private void selectImgs(boolean isSpsy, boolean isQbbb, boolean isXpsj,
			boolean isDbdt) {
		img_spsy.setSelected(isSpsy);
		img_qbbb.setSelected(isQbbb);
		img_xpsj.setSelected(isXpsj);
		img_dbdt.setSelected(isDbdt);
	}

	private void selectTexts(boolean isSpsy, boolean isQbbb, boolean isXpsj,
			boolean isDbdt) {
		txt_spsy.setSelected(isSpsy);
		txt_qbbb.setSelected(isQbbb);
		txt_xpsj.setSelected(isXpsj);
		txt_dbdt.setSelected(isDbdt);
	}

	private void selectLines(int spsyVisibility, int qbbbVisibility,
			int xpsjVisibility, int dbdtVisibility) {
		line_spsy.setVisibility(spsyVisibility);
		line_qbbb.setVisibility(qbbbVisibility);
		line_xpsj.setVisibility(xpsjVisibility);
		line_dbdt.setVisibility(dbdtVisibility);
	}

	/* --------------------返回数据-------------------- */
	private void exitIndex() {
		// With isCreat set, leaving goes through the application's exitMain. Otherwise result code
		// 1 is set only when the follow state differs from the first query. For example, isExit
		// false and isDelete true gives result 1, and equal values give none.
		if (isCreat) {
			ystxApplication.exitMain(0);
		} else {
			if (isExit) {
				if (!isDelete) {
					setResult(1);
				}
			} else {
				if (isDelete) {
					setResult(1);
				}
			}
			finish();
		}
	}

	/* --------------------进入商品详情-------------------- */
	protected void enterGoodsDetail(GoodsInfo goodsData) {
		Intent intent = new Intent(this, GoodsDetailActivity.class);
		// Items whose ku is "1" also carry the shop phone as gent.
		if ("1".equals(goodsData.getKu())) {
			intent.putExtra("gent", phone);
		}
		intent.putExtra("goods", goodsData);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
	        // Result code 1 from the shop introduction screen carries the new count, shown as
	        // given, and the follow state; isFirst false keeps the baseline in isExit.
	        if (resultCode == 1) {
	        	String num = data.getStringExtra("num");
	        	boolean isDelete = data.getBooleanExtra("isDelete", false);
	        	setSaveResult(isDelete, false);
	        	saveShopNum(num, true);
	        }
	        break;

		default:
			break;
		}
	}
	
	protected void exitDialog() {
		// Guards the case where initView never ran and no dialog was created.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The mainList null check skips cleanup when initView never ran because there was no
		// network.
		if (mainList != null) {
			mListView.setAdapter(myAdapter);
			urlList.clear();
			mainList.clear();
			allsList.clear();
			newsList.clear();
			noData.clear();
			adaMap.clear();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to exitIndex; false is returned for every key and super is not called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitIndex();
		}
		return false;
	}

	// One adapter class serves all tab types by reading the outer type field in getCount and
	// getView; isNull, set through setViewNull, hides the row views.
	class MyAdapter extends BaseAdapter {
		private boolean isNull;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View inflate;
			// Holders are built for the type that is current at inflation; the default branch is
			// the two-column layout used by types 1 and 2.
			if (convertView == null) {
				holder = new ViewHolder();
				inflate = getLayoutInflater().inflate(R.layout.cin_ap, null);
				
				switch (type) {
				default:
					holder.view = inflate.findViewById(R.id.lay_aa); 
					holder.view1 = inflate.findViewById(R.id.lay_dg);
					holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
					holder.title = (TextView) inflate.findViewById(R.id.title);
					holder.name = (TextView) inflate.findViewById(R.id.name);
					holder.promt = (TextView) inflate.findViewById(R.id.money);
					holder.price = (TextView) inflate.findViewById(R.id.price);
					holder.logo1 = (SimpleDraweeView) inflate.findViewById(R.id.logo2);
					holder.title1 = (TextView) inflate.findViewById(R.id.title1);
					holder.name1 = (TextView) inflate.findViewById(R.id.name1);
					holder.promt1 = (TextView) inflate.findViewById(R.id.money1);
					holder.price1 =  (TextView) inflate.findViewById(R.id.price1);
					break;
				case 4:
					holder.view = inflate.findViewById(R.id.lay_dd); 
					break;
				case 3:
					holder.view = inflate.findViewById(R.id.lay_cc); 
					holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.cc_logo);
					holder.price = (TextView) inflate.findViewById(R.id.cc_txt);
					holder.title = (TextView) inflate.findViewById(R.id.cd_txt);
					holder.name = (TextView) inflate.findViewById(R.id.ce_txt);
					holder.promt = (TextView) inflate.findViewById(R.id.cf_txt);
					break;
				case 5:
					holder.view = inflate.findViewById(R.id.lay_bb); 
					holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.bb_logo);
					holder.title = (TextView) inflate.findViewById(R.id.bb_txt);
					holder.name = (TextView) inflate.findViewById(R.id.bc_txt);
					holder.promt = (TextView) inflate.findViewById(R.id.be_txt);
					holder.price = (TextView) inflate.findViewById(R.id.bd_txt);
					holder.stock = (TextView) inflate.findViewById(R.id.bf_txt);
					break;
				}

				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			
			int pos = position;
			// The list used depends on type: types 1 and 2 pair items, 3 and 5 show one each, and
			// 4 only shows its fixed view and hides the arrow.
			switch (type) {
			case 1:
				if (isNull) {
					holder.view.setVisibility(View.GONE);
				} else {
					oneType(holder, pos, mainList);
				}
				break;
				
			case 4:
				holder.view.setVisibility(View.VISIBLE);
				isArrow = false;
				mUpArrow.setVisibility(View.GONE);
				break;

			case 3:
				if (isNull) {
					holder.view.setVisibility(View.GONE);
				} else {
					thrType(holder, pos, newsList);
				}
				break;
			
			case 2:
				if (isNull) {
					holder.view.setVisibility(View.GONE);
				} else {
					oneType(holder, pos, allsList);
				}
				break;
				
			case 5:
				if (isNull) {
					holder.view.setVisibility(View.GONE);
				} else {
					twoType(holder, pos, allsList);
				}
				break;
				
			}
			return inflate;
		}

		@Override
		public int getCount() {
			int count = 0;
			switch (type) {
			case 1:
				if (mainList.size() % 2 == 0) {
					count = mainList.size() / 2;
				} else {
					count = mainList.size() / 2 + 1;
				}
				break;
			case 2:
				if (allsList.size() % 2 == 0) {
					count = allsList.size() / 2;
				} else {
					count = allsList.size() / 2 + 1;
				}
				break;
				
			case 3:
				count = newsList.size();
				break;
				
			case 4:
				count = 1;
				break;
				
			case 5:
				count = allsList.size();
				break;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Rows bind their own click listeners, so item lookup is not used.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Row pos shows items 2*pos and 2*pos+1, so row 3 shows items 6 and 7. With an odd list
		 * size the last row's second slot is made invisible, which keeps its space, and its
		 * listener is cleared so that a recycled row does not open an old item.
		 */
		private void oneType(ViewHolder holder, int pos, List<GoodsInfo> list) {
			// Binding row 0 hides the scroll-to-top arrow and binding row 10 shows it.
			if (pos == 0) {
				isArrow = false;
				mUpArrow.setVisibility(View.GONE);
			} else if (pos == 10) {
				isArrow = true;
				mUpArrow.setVisibility(View.VISIBLE);
			}
			holder.view.setVisibility(View.VISIBLE);
			
			int yesDouble = pos * 2;
			int noDouble = pos * 2 + 1;
			final GoodsInfo goodsOne = list.get(yesDouble);
			final GoodsInfo goodsTwo;
			
			if (list.size() == noDouble) {
				goodsTwo = null;
			} else {
				goodsTwo = list.get(noDouble);
			}
			
			String imageUrl = mConst.getIp() + mDataUtils.getPath(goodsOne.getGoodsUrl(), 0);
			holder.logo.setImageURI(Uri.parse(imageUrl));
			// ku "0" gets the gray tag and any other value the yellow one.
			if (goodsOne.getKu().equals("0")) {
				holder.title.setBackgroundResource(R.drawable.bg_gray_text);
				holder.title.setText("自营商品");
			} else {
				holder.title.setText("品牌分销");
				holder.title.setBackgroundResource(R.drawable.bg_yellow_text);
			}
			holder.name.setText(mDataUtils.getGoodsName(goodsOne.getGoodsName()));
			holder.promt.setText("￥"+ goodsOne.getPromot());
			holder.price.setText("￥"+ goodsOne.getPrice());
			
			holder.view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					enterGoodsDetail(goodsOne);
				}
			});
			
			if (goodsTwo != null) {
				holder.view1.setVisibility(View.VISIBLE);
				String imageUrl1 = mConst.getIp() + mDataUtils.getPath(goodsTwo.getGoodsUrl(), 0);
				holder.logo1.setImageURI(Uri.parse(imageUrl1));
				if (goodsTwo.getKu().equals("0")) {
					holder.title1.setBackgroundResource(R.drawable.bg_gray_text);
					holder.title1.setText("自营商品");
				} else {
					holder.title1.setText("品牌分销");
					holder.title1.setBackgroundResource(R.drawable.bg_yellow_text);
				}
				holder.name1.setText(mDataUtils.getGoodsName(goodsTwo.getGoodsName()));
				holder.promt1.setText("￥"+ goodsTwo.getPromot());
				holder.price1.setText("￥"+ goodsTwo.getPrice());
				final GoodsInfo info = goodsTwo;
				holder.view1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						enterGoodsDetail(info);
					}
				});
			} else {
				holder.view1.setVisibility(View.INVISIBLE);
				holder.view1.setOnClickListener(null);
			}
		}
		
		/**
		 * Single-column binding for type 5, which adds a struck-through price and the stock count.
		 */
		private void twoType(ViewHolder holder, int pos, List<GoodsInfo> list) {
			if (pos == 0) {
				isArrow = false;
				mUpArrow.setVisibility(View.GONE);
			} else if (pos == 10) {
				isArrow = true;
				mUpArrow.setVisibility(View.VISIBLE);
			}
			holder.view.setVisibility(View.VISIBLE);
			final GoodsInfo goodsData = list.get(pos);
			String imageUrl = mConst.getIp() + mDataUtils.getPath(goodsData.getGoodsUrl(), 0);
			holder.logo.setImageURI(Uri.parse(imageUrl));
			if (goodsData.getKu().equals("0")) {
				holder.title.setBackgroundResource(R.drawable.bg_gray_text);
				holder.title.setText("自营商品");
			} else {
				holder.title.setText("品牌分销");
				holder.title.setBackgroundResource(R.drawable.bg_yellow_text);
			}
			holder.name.setText(mDataUtils.getGoodsName(goodsData.getGoodsName()));
			holder.promt.setText("￥"+ goodsData.getPromot());
			holder.price.setText("￥"+ goodsData.getPrice());
			// The flag is ORed in so the paint's other flags are kept.
			holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.stock.setText("库存量 : "+ goodsData.getStock());
			
			holder.view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					enterGoodsDetail(goodsData);
				}
			});
		}
		
		/**
		 * Single-column binding for type 3; it shows no price and no stock.
		 */
		private void thrType(ViewHolder holder, int pos, List<GoodsInfo> list) {
			if (pos == 0) {
				isArrow = false;
				mUpArrow.setVisibility(View.GONE);
			} else if (pos == 10) {
				isArrow = true;
				mUpArrow.setVisibility(View.VISIBLE);
			}
			holder.view.setVisibility(View.VISIBLE);
			final GoodsInfo goodsData = list.get(pos);
			String imageUrl = mConst.getIp() + mDataUtils.getPath(goodsData.getGoodsUrl(), 0);
			holder.logo.setImageURI(Uri.parse(imageUrl));
			if (goodsData.getKu().equals("0")) {
				holder.title.setBackgroundResource(R.drawable.bg_gray_text);
				holder.title.setText("自营商品");
			} else {
				holder.title.setText("品牌分销");
				holder.title.setBackgroundResource(R.drawable.bg_yellow_text);
			}
			holder.name.setText(mDataUtils.getGoodsName(goodsData.getGoodsName()));
			holder.promt.setText("￥"+ goodsData.getPromot());
			
			holder.view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					enterGoodsDetail(goodsData);
				}
			});
		}
		
		/**
		 * notifyDataSetChanged makes the ListView call getView again, so the new flag takes effect
		 * on the rows shown.
		 */
		public void setViewNull(boolean isNull) {
			this.isNull = isNull;
			notifyDataSetChanged();
		}
	}

	// Views found once per inflated row. view1 and the fields ending in 1 are filled only by the
	// two-column layout, and stock only by type 5.
	class ViewHolder {
		View view;
		View view1;
		TextView stock;
		SimpleDraweeView logo;
		TextView title;
		TextView name;
		TextView promt;
		TextView price;
		
		SimpleDraweeView logo1;
		TextView title1;
		TextView name1;
		TextView promt1;
		TextView price1;
	}

}
