/*
 * Shows a grid of goods loaded from the server for the module named by the launching intent's
 * title, and lets the user either open a good's details or pick goods and submit them to that
 * module. initView wires the views and reads the intent extras, then initData picks one of three
 * loads: a paged, selectable list (getGoodsData with an empty type id), a one-shot activity list
 * (getGoodsData with a type id), or a category list (getFenData). Each AsyncTask callback reports
 * through updateData, which either builds a new MyAdapter of the matching type or shows the
 * empty-state view. Submitting walks checkList, may first ask for a time slot or an amount, and
 * then sends one request per chosen id through sendData.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the inflate calls below that pass a null parent, in the dialog body
 * and in both grid cell builders.
 */
@SuppressLint("InflateParams")
public class GridActivity extends Activity implements OnClickListener {
	private TextView mTitle, mCity, mSubmit;
	private SimpleDraweeView mCityLogo;
	private View cityView, mLayNull;
	private TextView mTxtNull;
	private String title, phone;
	private Context context;
	private AppUtils mAppUtils;
	private ShopData saveShop;
	private SpUtil spUtil;
	/**
	 * Entries parsed from the "data" extra in setCity; their indexes match titles, so a dialog
	 * choice at index n reads fenStrs[n].
	 */
	private FenData[] fenStrs;
	/**
	 * page stays -1 for loads that are not paged, so no "p" parameter is sent and no scroll
	 * listener is added; in paged mode it holds the next page to request. pid is sent as modulepid
	 * on each submit and is replaced by the city choice in setCity and alerDialog.
	 */
	private int page = -1, pid;
	/**
	 * titles holds the city names shown by alerDialog; chonzhis holds the amount choices, loaded
	 * on first use in alertChongzDialog.
	 */
	private String[] titles, chonzhis;
	/**
	 * False while a getGoodsData request is running, so the scroll listener does not start a
	 * second load of the same page.
	 */
	private boolean finish = true;
	private boolean isShop, isExtend;
	private JsonUtils mJsonUtils;
	private CustomProgressDialog mDialog;
	private MyAdapter myAdapter;
	/**
	 * isHas turns false once a later page comes back with a non-success code, which stops further
	 * paging. isSucess is reset per submit and set by any successful sendData response.
	 */
	private boolean isHas = true, isSucess;
	private List<GoodsInfo> allList;
	/**
	 * The five time-slot boxes of the current flash-sale dialog; index i maps to slot i + 1.
	 */
	private List<CheckBox> boxList;
	/**
	 * Selection state by goods id, filled together with allList for paged loads; subMitBtn and
	 * oneType unbox its values, so every listed id needs an entry.
	 */
	private Map<String, Boolean> checkList;
	private GridViewWithHeaderAndFooter mGridView;
	private ListScrollListener mListScroll;
	private AlertDialog dialog;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private Const mConst;
	private DataUtils mDataUtils;
	private YstxApplication ystxApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and requestWindowFeature both come before setContentView, which the
		// no-title feature requires.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_recyle);
		initView();
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.orderSpmc);
		title = getIntent().getStringExtra("title");
		mTitle.setText(title);
		findViewById(R.id.back).setOnClickListener(this);
		mAppUtils = AppUtils.getInstance();
		// Without a network only the title and back button are wired; the other fields stay null
		// and initData does not run.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			context = this;
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			spUtil = SpUtil.getInstance(this);
			ystxService = new YstxService(this);
			mDataUtils = DataUtils.getInstance();
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDialog = CustomProgressDialog.createDialog(this);
			boxList = new ArrayList<CheckBox>();
			isExtend = getIntent().getBooleanExtra("isExtend", false);
			isShop = getIntent().getBooleanExtra("isShop", false);
			phone = getIntent().getStringExtra("phone");
			// Defaults to module 1 when the extra is absent; setCity may replace it.
			pid = getIntent().getIntExtra("modulepid", 1);
			// Falls back to the stored user name when the caller passed no phone.
			if (phone == null) {
				phone = spUtil.getUsername();
			}
			cityView = findViewById(R.id.lay_ac);
			mCity = (TextView) findViewById(R.id.title);
			mCityLogo = (SimpleDraweeView) findViewById(R.id.logo);
			mSubmit = (TextView) findViewById(R.id.editok);
			mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView1);
			// Only one of the two empty-state views is looked up; updateData and setGridView test
			// isShop the same way to pick it.
			if (isShop) {
				mTxtNull = (TextView) findViewById(R.id.txt_aa);
			} else {
				mLayNull = findViewById(R.id.lay_ab);
			}
			mSubmit.setOnClickListener(this);
			cityView.setOnClickListener(this);
			initData();
		}
	}

	private void initData() {
		// Extended mode and the listed titles use the paged, selectable load; page is set to 1 so
		// the first response is treated as page one and the grid gets a scroll listener.
		if (isExtend) {
			allList = new ArrayList<GoodsInfo>();
			checkList = new HashMap<String, Boolean>();
			getGoodsData("shopnewgoods_new", "", true);
			page = 1;
		} else {
			// The city picker is set up for this title before its goods load, so pid already holds
			// the chosen city id by submit time.
			if ("地区特色".equals(title)) {
				setCity();
			}
			if ("跨境母婴".equals(title) || "世界名酒".equals(title) || "丽人专区".equals(title)
					|| "生态茶庄".equals(title) || "水果生鲜".equals(title) || "养生专区".equals(title)
					|| "健康粮油".equals(title) || "99元专区".equals(title) || "特价秒杀".equals(title)
					|| "地区特色".equals(title) || "绿色农庄".equals(title) || "生态野味".equals(title)
					|| "进口海鲜".equals(title) || "每日精彩".equals(title) || "一元热购".equals(title)
					|| "十元众筹".equals(title) || "百元抢宝".equals(title) || "双十二专场".equals(title)
					|| "新品抢鲜".equals(title) || "活鲜特卖".equals(title) || "营养海鲜".equals(title)
					|| "必买生鲜".equals(title) || "充值有礼".equals(title)) {
				allList = new ArrayList<GoodsInfo>();
				checkList = new HashMap<String, Boolean>();
				getGoodsData("shopnewgoods_new", "", true);
				page = 1;
			} else if ("分类商品".equals(title)) {
				ystxApplication = YstxApplication.getInstance();
				ystxApplication.addMain(this);
				allList = new ArrayList<GoodsInfo>();
				String fenId = getIntent().getStringExtra("id");
				String name = getIntent().getStringExtra("name");
				mTitle.setText(mDataUtils.setFenTwo(name));
				getFenData(phone, fenId);
			} else {
				// Activity titles map to type ids 1 to 4 and load once without paging; a title
				// matching none of them loads nothing.
				ystxApplication = YstxApplication.getInstance();
				ystxApplication.addMain(this);
				if ("镇店之宝".equals(title)) {
					allList = new ArrayList<GoodsInfo>();
					getGoodsData("shopactivityshow", "1", true);
				} else if ("天天特价".equals(title)) {
					allList = new ArrayList<GoodsInfo>();
					getGoodsData("shopactivityshow", "2", true);
				} else if ("满就减".equals(title)) {
					allList = new ArrayList<GoodsInfo>();
					getGoodsData("shopactivityshow", "3", true);
				} else if ("全球团购".equals(title)) {
					allList = new ArrayList<GoodsInfo>();
					getGoodsData("shopactivityshow", "4", true);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// R.id.txt_aa only gets this listener after updateData shows it as the empty-state view in
		// shop mode.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.lay_ac:
			alerDialog();
			break;
		case R.id.editok:
			subMitBtn();
			break;
		case R.id.txt_aa:
			enterSendGoods();
		}
	}

	private void enterSendGoods() {
		// The saved shop is read once and cached; its id goes out as "pid" along with which=2.
		if (saveShop == null) {
			saveShop = mAppUtils.getSaveShop();
		}
		Intent intent = new Intent(this, ActActivity.class);
		intent.putExtra("which", 2);
		intent.putExtra("pid", saveShop.getFenId());
		startActivity(intent);
	}

	private void setCity() {
		mTitle.setVisibility(View.GONE);
		cityView.setVisibility(View.VISIBLE);
		String result = getIntent().getStringExtra("data");
		try {
			JSONObject json = new JSONObject(result);
			fenStrs = mJsonUtils.getThrFenInfo(json.getJSONArray("result"));
			// An empty stored city id means no earlier choice, so the first entry is used;
			// otherwise the stored value is split as "id,name,path", the format alerDialog writes.
			// Example: "7,X,img/a.png" gives pid 7, label X and logo path img/a.png.
			if ("".equals(spUtil.getCityId())) {
				pid = Integer.parseInt(fenStrs[0].getFenId());
				mCity.setText(fenStrs[0].getFenName());
				mCityLogo
						.setImageURI(Uri.parse(mConst.getIp()
								+ mDataUtils.getSubImage(fenStrs[0].getFenPath())));
			} else {
				String[] split = spUtil.getCityId().split(",");
				pid = Integer.parseInt(split[0]);
				mCity.setText(split[1]);
				mCityLogo.setImageURI(Uri.parse(mConst.getIp()
						+ mDataUtils.getSubImage(split[2])));
			}
			// City names are copied in fenStrs order for the picker list.
			titles = new String[fenStrs.length];
			for (int i = 0; i < fenStrs.length; i++) {
				titles[i] = fenStrs[i].getFenName();
			}
		} catch (Exception e) {
			Log.e("Exception", "Exception11");
		}
	}

	private void getGoodsData(final String way, final String typeid,
			final boolean isShow) {
		// Scroll-triggered loads pass false, so the progress dialog only covers the first load.
		if (isShow) {
			mDialog.show();
		}
		// Cleared here and set back in onPostExecute, closing the gate the scroll listener checks.
		finish = false;
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("Phone", phone);
					// Only paged loads send a page number, since page stays -1 otherwise.
					if (page > -1) {
						data.put("p", "" + page);
					}
					// An activity type id asks for that type; an empty one asks for all goods with
					// all=1.
					if (!"".equals(typeid)) {
						data.put("typeid", typeid);
					} else {
						data.put("all", "1");
					}
					Log.e("data", "" + data.toString());
					object = ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp() + "?m=index&a="
									+ way, data, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				// A null result means the request threw or returned nothing, so the empty-state
				// view is shown.
				if (result == null) {
					updateData(false, 0);
				} else {
					try {
						// Activity loads fill allList once and build a type 1 adapter whose cells
						// open details.
						if (!"".equals(typeid)) {
							if (result.getString("msgcode").equals("00")) {
								mJsonUtils.getGridGoods(
										result.getJSONArray("result"),
										allList);
								updateData(true, 1);
							} else {
								updateData(false, 0);
							}
						} else {
							// The first page replaces any old goods and selections, builds a
							// selectable type 0 adapter, then moves page to 2; page is bumped
							// after updateData so setGridView still sees page 1 and adds the
							// scroll listener.
							if (page == 1) {
								if (result.getString("msgcode").equals("00")) {
									allList.clear();
									checkList.clear();
									mJsonUtils.getGridGoods(
											result.getJSONArray("result"),
											allList, checkList);
									updateData(true, 0);
									page++;
								} else {
									updateData(false, 0);
								}
							} else {
								// Later pages append to the same lists, and updateData(true, 3)
								// bumps page and refreshes the existing adapter. A non-success
								// code marks that no more pages exist.
								if (result.getString("msgcode").equals("00")) {
									mJsonUtils.getGridGoods(
											result.getJSONArray("result"),
											allList, checkList);
									updateData(true, 3);
								} else {
									isHas = false;
								}
							}
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception444");
					}
				}
				// Reopened even after a parse error, so a later scroll can request again while
				// isHas is true.
				finish = true;
			}
		}.execute();
	}

	private void getFenData(final String phone, final String fenId) {
		// The category load always shows the progress dialog and is not paged.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					// Phone and category id are placed directly in the query string passed to
					// getJSONObject.
					object = ystxService.getJSONObject(
							mAppUtils, mConst, mYstxHttp, "?m=index&a=tregoods&Phone="
									+ phone + "&typeid=" + fenId);
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(context,
							R.string.bad_data);
				} else {
					try {
						// Success builds a type 2 adapter; failure shows the server's result text
						// and the empty state with which 1, which leaves the submit button alone.
						if (result.getString("msgcode").equals("00")) {
							mJsonUtils.getGridGoods(
									result.getJSONArray("result"),
									allList);
							updateData(true, 2);
						} else {
							mAppUtils.showToast(context,
									result.getString("result"));
							updateData(false, 1);
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception666");
					}
				}
			}
		}.execute();
	}

	/**
	 * which selects the outcome: 0 is a selectable first page and the only value that touches the
	 * submit button, 1 an activity list, 2 a category list, 3 an appended page. On success, values
	 * 0 to 2 build a new adapter of that type.
	 */
	protected void updateData(boolean isTrue, int which) {
		if (isTrue) {
			if (which == 3) {
				page++;
				myAdapter.notifyDataSetChanged();
			} else {
				if (which == 0) {
					mSubmit.setVisibility(View.VISIBLE);
				}
				setGridView(which);
			}
		} else {
			if (which == 0) {
				mSubmit.setVisibility(View.GONE);
			}
			// Any failure hides the grid and shows the empty-state view chosen by isShop; in shop
			// mode that text becomes clickable and leads to enterSendGoods.
			mGridView.setVisibility(View.GONE);
			if (isShop) {
				mTxtNull.setVisibility(View.VISIBLE);
				mTxtNull.setOnClickListener(this);
			} else {
				mLayNull.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setGridView(int which) {
		if (isShop) {
			mTxtNull.setVisibility(View.GONE);
		} else {
			mLayNull.setVisibility(View.GONE);
		}
		mGridView.setVisibility(View.VISIBLE);
		// A fresh adapter is made each time, so its fixed type always matches the cell layout of
		// the views it recycles.
		myAdapter = new MyAdapter(which);
		mGridView.setAdapter(myAdapter);
		// Only the first page of a paged load gets the listener; loads that are not paged keep
		// page at -1.
		if (page == 1) {
			mListScroll = new ListScrollListener();
			mGridView.setOnScrollListener(mListScroll);
		}
	}

	private void alerDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择地区");
		// A choice is stored as "id,name,path", the same layout setCity splits on the next visit,
		// and it updates pid for later submits.
		builder.setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				spUtil.setCityId(fenStrs[which].getFenId() + ","
						+ fenStrs[which].getFenName() + ","
						+ fenStrs[which].getFenPath());
				pid = Integer.parseInt(fenStrs[which].getFenId());
				mCity.setText(fenStrs[which].getFenName());
				mCityLogo.setImageURI(Uri.parse(mConst.getIp()
						+ mDataUtils.getSubImage(fenStrs[which]
								.getFenPath())));
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	private void subMitBtn() {
		// isSucess is reset here; the slot and amount dialogs are only opened from this method, so
		// every submit passes through this reset.
		isSucess = false;
		String goodsId = "";
		// Checked ids are joined with a trailing comma; for example, checking ids 12 and 15 gives
		// "12,15,".
		for (int i = 0; i < allList.size(); i++) {
			if (checkList.get(allList.get(i).getGoodsId())) {
				goodsId += allList.get(i).getGoodsId() + ",";
			}
		}
		if ("".equals(goodsId)) {
			mAppUtils.showToast(this, "请选择提交的商品");
		} else if ("特价秒杀".equals(title)) {
			alertSecondDialog(goodsId);
		} else if ("充值有礼".equals(title)) {
			alertChongzDialog(goodsId);
		} else {
			if (!mAppUtils.isNetworkConnected(this)) {
				mAppUtils.showToast(this, R.string.bad_network);
			} else {
				// An id list without a comma goes out as one request; otherwise each id from
				// getDataed's result gets its own request, tagged with its index and the count so
				// sendData shows the dialog once and reacts on the last.
				if (goodsId.indexOf(",") == -1) {
					sendData(0, 1, "apply_module", goodsId, "0");
				} else {
					String[] split = mDataUtils.getDataed(goodsId).split(
							",");
					for (int i = 0; i < split.length; i++) {
						sendData(i, split.length, "apply_module",
								split[i], "0");
					}
				}
			}
		}
	}

	private void alertSecondDialog(final String goodsId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("设置几点钟的秒杀商品");
		// Two sections of the shared dialog layout are made visible for the time-slot choice.
		View view = getLayoutInflater().inflate(R.layout.dialog_fiv, null);
		View diaView = view.findViewById(R.id.lay_bb);
		View diaOne = view.findViewById(R.id.lay_bd);
		diaView.setVisibility(View.VISIBLE);
		diaOne.setVisibility(View.VISIBLE);
		// Rebuilt on each open so that indexes 0 to 4 refer to this dialog's boxes.
		boxList.clear();
		boxList.add((CheckBox) view.findViewById(R.id.bd_Box));
		addBoxClick(boxList.get(0), 0);
		boxList.add((CheckBox) view.findViewById(R.id.ed_Box));
		addBoxClick(boxList.get(1), 1);
		boxList.add((CheckBox) view.findViewById(R.id.ld_Box));
		addBoxClick(boxList.get(2), 2);
		boxList.add((CheckBox) view.findViewById(R.id.sd_Box));
		addBoxClick(boxList.get(3), 3);
		boxList.add((CheckBox) view.findViewById(R.id.zd_box));
		addBoxClick(boxList.get(4), 4);
		builder.setView(view);
		dialog = builder.create();
		// Touching outside does not close it; button1 closes it, and button2 submits without
		// closing, leaving sendData to end the activity on success.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		view.findViewById(R.id.button1).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.button2).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						submitMiaos(goodsId);
					}
				});
	}

	protected void submitMiaos(String goodsId) {
		String time = "";
		// A slot counts as chosen when its box is unchecked, because addBoxClick unchecks the
		// clicked box and checks the rest. Example: clicking the third box leaves only index 2
		// unchecked, so time becomes "3," before getDataed.
		for (int i = 0; i < 5; i++) {
			if (!boxList.get(i).isChecked()) {
				time += (i + 1) + ",";
			}
		}
		if (time.indexOf(",") != -1) {
			time = mDataUtils.getDataed(time);
		}
		// Empty means every box was checked, so no slot was picked.
		if ("".equals(time)) {
			mAppUtils.showToast(context, "请先选择几点钟");
		} else {
			Log.e("time", "time=" + time);
			if (!mAppUtils.isNetworkConnected(context)) {
				mAppUtils.showToast(context, R.string.bad_network);
			} else {
				// Same per-id fan-out as subMitBtn, with the chosen slot sent as timetype.
				if (goodsId.indexOf(",") == -1) {
					sendData(0, 1, "apply_module", goodsId, time);
				} else {
					String[] split = mDataUtils.getDataed(goodsId).split(
							",");
					for (int i = 0; i < split.length; i++) {
						sendData(i, split.length, "apply_module",
								split[i], time);
					}
				}
			}
		}
	}

	private void sendData(final int which, final int size, final String way, final String goodsid, final String time) {
		// Only the first request of a batch shows the dialog; each response dismisses it.
		if (which == 0) {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("goodsid", goodsid);
					data.put("modulepid", "" + pid);
					// The three priced titles send a fixed type, and the slot and amount titles
					// send the chosen value as timetype; other titles send only the goods id and
					// module.
					if ("一元热购".equals(title)) {
						data.put("type", "1");
					} else if ("十元众筹".equals(title)) {
						data.put("type", "10");
					} else if ("百元抢宝".equals(title)) {
						data.put("type", "100");
					} else if ("特价秒杀".equals(title)
							|| "充值有礼".equals(title)) {
						data.put("timetype", time);
					}
					object = ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp() + "?m=index&a="
									+ way, data, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				try {
					if (result != null) {
						// isSucess is shared by the whole batch, so any success already processed
						// counts.
						if (result.getString("msgcode").equals("00")) {
							isSucess = true;
						}
					}
					// The activity closes only when the callback for the last index runs after
					// some success; a failure message is shown only for the first index.
					if (which == (size - 1) && isSucess) {
						mAppUtils.showToast(context, "提交成功");
						finish();
					} else if (which == 0 && !isSucess && result != null) {
						mAppUtils.showToast(context,
								result.getString("result"));
					}
				} catch (JSONException e) {
					Log.e("httpPost", "Exception888");
				}
			}
		}.execute();
	}

	private void addBoxClick(final CheckBox checkBox, final int which) {
		checkBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking a box unchecks it and checks all the others, so exactly one box ends
				// unchecked, and submitMiaos reads that one as the chosen slot.
				for (int i = 0; i < boxList.size(); i++) {
					if (i == which) {
						checkBox.setChecked(false);
					} else {
						boxList.get(i).setChecked(true);
					}
				}
			}
		});
	}

	private void alertChongzDialog(final String goodsId) {
		// Amount choices are fetched once and reused; the chosen string is sent as timetype.
		if (chonzhis == null) {
			chonzhis = mAppUtils.getChonzhis();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择充值金额");
		builder.setItems(chonzhis, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sumRes(which, goodsId);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	protected void sumRes(final int which, final String goodsId) {
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			// The picked amount goes with every id of the batch.
			if (goodsId.indexOf(",") == -1) {
				sendData(0, 1, "apply_module", goodsId, chonzhis[which]);
			} else {
				String[] split = mDataUtils.getDataed(goodsId).split(",");
				for (int i = 0; i < split.length; i++) {
					sendData(i, split.length, "apply_module", split[i],
							chonzhis[which]);
				}
			}
		}
	}

	protected void enterGoodsDetail(final GoodsInfo mGoods) {
		Intent intent = new Intent(context,
				GoodsDetailActivity.class);
		// isMe is false here, and the GoodsInfo object itself is passed as the "goods" extra.
		intent.putExtra("isMe", false);
		intent.putExtra("goods", mGoods);
		startActivity(intent);
	}

	protected void exitDialog() {
		// mDialog stays null when onCreate ran without a network.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A non-null adapter means initView got past the network check, so mGridView and boxList
		// exist.
		if (myAdapter != null) {
			myAdapter = null;
			mGridView.setAdapter(myAdapter);
			// The scroll listener is only set in paged mode.
			if (page > -1) {
				mGridView.setOnScrollListener(null);
			}
			boxList.clear();
		}
		if (allList != null) {
			allList.clear();
		}
		if (checkList != null) {
			checkList.clear();
		}
		// The flash-sale dialog may still be open and is dismissed along with the activity.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	// 内部的商品列表适配器
	public class MyAdapter extends BaseAdapter {
		/**
		 * The cell style chosen by updateData: 0 is selectable, while 1 (activity) and 2
		 * (category) both open details.
		 */
		private int type;

		public MyAdapter(int type) {
			this.type = type;
		}

		@Override
		public int getCount() {
			return allList.size();
		}

		@Override
		public Object getItem(int position) {
			// Cells read allList by position directly instead of going through getItem or
			// getItemId.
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
			// type is fixed per adapter, so a recycled view always has the layout and holder
			// fields its type needs.
			if (convertView == null) {
				holder = new ViewHolder();
				switch (this.type) {
				case 0:
					inflate = oneUI(holder);
					break;
				case 1:
				// Both detail types share the same cell builder; only type 0 also binds the
				// selection overlay.
				case 2:
					inflate = twoUI(holder);
					break;
				}
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			switch (this.type) {
			case 0:
				oneType(holder, position);
				break;
			case 1:
				twoType(holder, position);
				break;
			case 2:
				thrType(holder, position);
				break;
			}
			return inflate;
		}

		private View oneUI(final ViewHolder holder) {
			View inflate = getLayoutInflater().inflate(R.layout.bin_aa, null);
			holder.view = inflate.findViewById(R.id.lay_bb);
			holder.view1 = inflate.findViewById(R.id.lay_bc);
			holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
			holder.title = (TextView) inflate.findViewById(R.id.title1);
			holder.name = (TextView) inflate.findViewById(R.id.title2);
			holder.money = (TextView) inflate.findViewById(R.id.money);
			holder.price = (TextView) inflate.findViewById(R.id.price);
			holder.selSp = (TextView) inflate.findViewById(R.id.txt);
			return inflate;
		}

		private void oneType(final ViewHolder holder, final int pos) {
			final View view1 = holder.view1;
			final TextView selSp = holder.selSp;
			// The listener is set on each bind so the overlay always acts on the good now at this
			// position.
			final GoodsInfo mGoods = allList.get(pos);
			holder.view.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
			final String url = mConst.getIp() + mGoods.getGoodsUrl();
			holder.logo.setImageURI(Uri.parse(url));
			holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			holder.money.setText("￥" + mGoods.getPromot());
			holder.price.setText(mGoods.getPrice());
			// Adds strike-through to the original price while keeping the other paint flags.
			holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			// The overlay and marker follow checkList, so recycled cells show the right state.
			if (checkList.get(mGoods.getGoodsId())) {
				view1.setBackgroundColor(Color.parseColor("#77000000"));
				selSp.setBackgroundResource(R.drawable.lib_story_edit_select_img_selected);
			} else {
				view1.setBackgroundColor(Color.parseColor("#00FFFFFF"));
				selSp.setBackgroundResource(R.drawable.lib_story_edit_select_img_default);
			}
			view1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selGoods(view1, selSp, mGoods);
				}
			});
		}

		protected void selGoods(final View mView, final TextView selSp,
				final GoodsInfo mGoods) {
			// Toggles the stored flag and repaints just this cell; the new value is written back
			// so subMitBtn and later binds see it.
			Boolean isCheck = checkList.get(mGoods.getGoodsId());
			isCheck = !isCheck;
			if (isCheck) {
				mView.setBackgroundColor(Color.parseColor("#77000000"));
				selSp.setBackgroundResource(R.drawable.lib_story_edit_select_img_selected);
			} else {
				mView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
				selSp.setBackgroundResource(R.drawable.lib_story_edit_select_img_default);
			}
			checkList.put(mGoods.getGoodsId(), isCheck);
		}

		private View twoUI(final ViewHolder holder) {
			View inflate = getLayoutInflater().inflate(R.layout.bin_aa, null);
			holder.view = inflate.findViewById(R.id.lay_bb);
			holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
			holder.title = (TextView) inflate.findViewById(R.id.title1);
			holder.name = (TextView) inflate.findViewById(R.id.title2);
			holder.money = (TextView) inflate.findViewById(R.id.money);
			holder.price = (TextView) inflate.findViewById(R.id.price);
			return inflate;
		}

		/**
		 * Type 1 cells open the details screen on tap.
		 */
		private void twoType(final ViewHolder holder, final int pos) {
			holder.view.setVisibility(View.VISIBLE);
			final GoodsInfo mGoods = allList.get(pos);
			final String url = mConst.getIp() + mGoods.getGoodsUrl();
			holder.logo.setImageURI(Uri.parse(url));
			holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			holder.money.setText("￥" + mGoods.getPromot());
			holder.price.setText(mGoods.getPrice());
			holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					enterGoodsDetail(mGoods);
				}
			});
		}

		/**
		 * Type 2 cells bind and behave the same as type 1.
		 */
		private void thrType(final ViewHolder holder, final int pos) {
			holder.view.setVisibility(View.VISIBLE);
			final GoodsInfo mGoods = allList.get(pos);
			final String url = mConst.getIp() + mGoods.getGoodsUrl();
			holder.logo.setImageURI(Uri.parse(url));
			holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			holder.money.setText("￥" + mGoods.getPromot());
			holder.price.setText(mGoods.getPrice());
			holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					enterGoodsDetail(mGoods);
				}
			});
		}
	}

	class ViewHolder {
		/**
		 * One holder per cell; twoUI leaves view1 and selSp null, since only type 0 cells use
		 * them.
		 */
		TextView title, name, money, price, selSp;
		View view, view1;
		SimpleDraweeView logo;
	}

	class ListScrollListener implements OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// First visible index plus visible count equals the total when the grid's bottom is on
			// screen; for example, first 6 with 4 visible out of 10 gives 10.
			int totalItem = firstVisibleItem + visibleItemCount;
			if (totalItem == totalItemCount) {
				if (!mAppUtils.isNetworkConnected(context)) {
					mAppUtils.showToast(context, R.string.bad_network);
				} else {
					// finish blocks a second request while one runs, and isHas stops loading after
					// the last page; these loads run without the progress dialog.
					if (isHas && finish) {
						getGoodsData("shopnewgoods_new", "", false);
					}
				}
			}
		}
	}
}
