/*
 * Shows a grid of crowdfunding goods for one category, passed in by intent, and lets the user
 * re-sort it and add items to the cart. On create, the views are wired and one background request
 * fills three index-keyed maps from the same JSON result. The adapter points at whichever map the
 * active tab selects. The price and popularity sorts reorder the shared maps in place, and the tab
 * flags pick the direction. Every child activity is started with the single request code in num,
 * and returning from any of them reloads the data.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "UseSparseArrays", "InflateParams", "ShowToast" })
public class IndianaZoneActivity extends Activity implements
		OnItemClickListener, OnClickListener {
	private Context context;
	private MyAdapter myAdapter;
	private GridViewWithHeaderAndFooter mGridView;
	private Map<Integer, GoodsInfo> goodsMap;
	private Const mConst;
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private SpUtil spUtil;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private JsonUtils mJsonUtils;
	private CustomProgressDialog mDialog;
	// Holds the same goods as goodsMap, keyed 0..n-1, and is reordered in place by the popularity
	// sorts; jiageList plays the same role for the price sorts.
	private Map<Integer, GoodsInfo> renqiList;
	private Map<Integer, GoodsInfo> jiageList;
	private CartDb cartDb;
	private String typeid, title;
	private int type = 1;// 1 热门， 2 价格 ， 3 人气
	// Request code shared by every startActivityForResult call here, so any return from login,
	// detail or cart reloads the grid through onActivityResult.
	private int num = 1;
	// Direction flag for the price tab: true means ascending was last applied, false means
	// descending; tab3 does the same for the popularity tab.
	private boolean tab2 = false;
	private boolean tab3 = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window calls come before setContentView, which requestWindowFeature requires.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_ab);
		initView();
		initData();
	}

	private void initView() {
		context = this;
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(this);
		ystxService = new YstxService(this);
		mAppUtils = AppUtils.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);
		goodsMap = new HashMap<Integer, GoodsInfo>();
		jiageList = new HashMap<Integer, GoodsInfo>();
		renqiList = new HashMap<Integer, GoodsInfo>();
		cartDb = new CartDb(this);
		title = getIntent().getStringExtra("title");
		typeid = getIntent().getStringExtra("typeid");
		View mainView = findViewById(R.id.aa_view);
		TextView mTitle = (TextView) findViewById(R.id.title);
		mainView.setVisibility(View.VISIBLE);
		mTitle.setText(title);
		mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.grid);
		mGridView.setVisibility(View.VISIBLE);
		// The header and each grid cell inflate the same layout; the header shows only its lay_aa
		// section with the three tabs, while cells show lay_bb.
		View header = getLayoutInflater().inflate(R.layout.eyuan_ae, null);
		View headOne = header.findViewById(R.id.lay_aa);
		headOne.setVisibility(View.VISIBLE);
		mGridView.addHeaderView(header);
		header.findViewById(R.id.tab1).setOnClickListener(this);
		header.findViewById(R.id.tab2).setOnClickListener(this);
		header.findViewById(R.id.tab3).setOnClickListener(this);
		// The adapter starts on goodsMap, matching the default type of 1.
		myAdapter = new MyAdapter();
		myAdapter.setlist(goodsMap);
		mGridView.setAdapter(myAdapter);
		mGridView.setOnItemClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
	}

	private void initData() {
		// With no connection, only a toast is shown and the maps stay as they were, empty on first
		// load.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, getString(R.string.bad_network));
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject jsonObject = null;
					try {
						jsonObject = ystxService.getJSONObject(mAppUtils,
								mConst, mYstxHttp, "?m=onebuy&a=buydetail"
										+ "&typeid=" + typeid);
					} catch (Exception e) {
					}
					return jsonObject;
				}

				protected void onPostExecute(JSONObject result) {
					exitDialog();
					if (result == null) {
						mAppUtils.showToast(context, R.string.bad_data);
					} else {
						try {
							// The maps are cleared before refilling so a reload after returning
							// from a child activity does not mix old and new entries.
							goodsMap.clear();
							renqiList.clear();
							jiageList.clear();
							// The three cleared maps are handed to the parser together with the
							// "result" array; the adapter then redraws from whichever map it
							// currently holds.
							mJsonUtils.getzhongchou(result
									.getJSONArray("result"), goodsMap,
									renqiList, jiageList, false);
							if (myAdapter != null) {
								myAdapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							Log.e("httpPost", "Exception12");
						}
					}
				};
			}.execute();
		}
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// Adds num units of the item at key pos to the local cart: an existing cart row for the same
	// goods id gets its count raised, and otherwise a new row is written.
	protected void addDatabase(Map<Integer, GoodsInfo> adddatalist, int num,
			int pos) {
		GoodsInfo info = adddatalist.get(pos);
		GoodsInfo mGoods = cartDb.selectInfo(info.getGoodsId());
		if (mGoods != null) {
			// Example: a cart row with 2 units plus num 1 is updated to 3.
			mGoods.setCartNum(num + mGoods.getCartNum());
			cartDb.update(mGoods, 0);
			Log.e("mGoods", mGoods.toString() + "");
		} else {
			// Sets the price from the module id: "15" gives 1, "16" gives 10, anything else 100.
			// This changes the GoodsInfo object that the grid map also holds.
			if ("15".equals(info.getModulepid())) {
				info.setPromot("1");
			} else if ("16".equals(info.getModulepid())) {
				info.setPromot("10");
			} else {
				info.setPromot("100");
			}
			info.setCartNum(num);
			info.setSelected(1);
			Log.e("info", info.toString() + "");
			cartDb.addCart(info);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code is checked, so the grid reloads whatever result the child
		// returned.
		if (requestCode == num) {
			initData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid positions are turned into map keys by subtracting the header count and one more;
		// for example, with one header view, position 2 becomes key 0, and smaller positions are
		// ignored.
		if ((position - mGridView.getHeaderViewCount() - 1) >= 0) {
			GoodsInfo goodsInfo = null;
			// The map is chosen by the active tab, so the key matches the order the user currently
			// sees.
			if (type == 1) {
				goodsInfo = goodsMap.get(position
						- mGridView.getHeaderViewCount() - 1);
			} else if (type == 2) {
				goodsInfo = jiageList.get(position
						- mGridView.getHeaderViewCount() - 1);
			} else if (type == 3) {
				goodsInfo = renqiList.get(position
						- mGridView.getHeaderViewCount() - 1);
			}
			Intent intent = new Intent(this, LuckyPersonActivity.class);
			intent.putExtra("id", goodsInfo.getGoodsId());
			intent.putExtra("isAdd", false);
			intent.putExtra("type", 1);
			startActivityForResult(intent, num);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Selecting the default tab only switches the adapter back to goodsMap, which the sorts
		// never reorder.
		case R.id.tab1:
			type = 1;
			myAdapter.setlist(goodsMap);
			myAdapter.notifyDataSetChanged();
			break;
		case R.id.tab2:
			// Coming from another tab always starts with a descending sort and resets the flag;
			// each further tap on the same tab flips between ascending and descending.
			if (type != 2) {
				tab2 = false;
				priceSortdown();
			} else {
				// Flips the flag, so tap two sorts ascending, tap three descending, and so on.
				tab2 = !tab2 ? true : false;
				if (tab2)
					priceSortup();
				else
					priceSortdown();
			}
			// type is set after the sort so the check above still sees the tab that was active
			// before this tap.
			type = 2;
			myAdapter.setlist(jiageList);
			myAdapter.notifyDataSetChanged();
			break;
		case R.id.tab3:
			if (type != 3) {
				tab3 = false;
				sentimentSortdown();
			} else {
				tab3 = !tab3 ? true : false;
				if (tab3)
					sentimentSortup();
				else
					sentimentSortdown();
			}
			type = 3;
			myAdapter.setlist(renqiList);
			myAdapter.notifyDataSetChanged();
			break;
		}
	}

	// Exchange sort by price, high to low, that swaps values between keys 0..size-1 in jiageList;
	// it relies on the keys being contiguous from 0.
	private void priceSortdown() {
		for (int i = 0; i < jiageList.size() - 1; i++) {
			for (int j = i + 1; j < jiageList.size(); j++) {
				int jiage1 = 0, jiage2 = 0;
				GoodsInfo goodsInfo1 = jiageList.get(i);
				GoodsInfo goodsInfo2 = jiageList.get(j);
				String modulepid1 = goodsInfo1.getModulepid();
				String modulepid2 = goodsInfo2.getModulepid();
				// Module ids map to prices "15" to 1, "16" to 10 and "17" to 100; any other id
				// counts as 0 and sinks to the end.
				if ("15".equals(modulepid1)) {
					jiage1 = 1;
				} else if ("16".equals(modulepid1)) {
					jiage1 = 10;
				} else if ("17".equals(modulepid1)) {
					jiage1 = 100;
				}
				if ("15".equals(modulepid2)) {
					jiage2 = 1;
				} else if ("16".equals(modulepid2)) {
					jiage2 = 10;
				} else if ("17".equals(modulepid2)) {
					jiage2 = 100;
				}
				// Example: key i holds a "16" item (10) and key j a "17" item (100); since 10 <
				// 100 they swap, so the dearer item moves forward.
				if (jiage1 < jiage2) {
					GoodsInfo goodsInfo = goodsInfo1;
					jiageList.put(i, goodsInfo2);
					jiageList.put(j, goodsInfo);
				}
			}
		}
	}

	// Exchange sort on renqiList by sale percentage, high to low, with the same contiguous-key
	// rule as the price sort.
	private void sentimentSortdown() {
		for (int i = 0; i < renqiList.size() - 1; i++) {
			for (int j = i + 1; j < renqiList.size(); j++) {
				if (salePercent(i) < salePercent(j)) {
					GoodsInfo goodsInfo = renqiList.get(i);
					renqiList.put(i, renqiList.get(j));
					renqiList.put(j, goodsInfo);
				}
			}
		}
	}

	// Sale percentage is monthly sales times 100 divided by stock, in integer arithmetic; for
	// example, 37 sold of 200 stock gives 3700 / 200 = 18.
	private int salePercent(int pos) {
		GoodsInfo goodsInfo = renqiList.get(pos);
		String monthSale = goodsInfo.getMonthSale();
		int monthSaleNum = Integer.valueOf(monthSale);    //月销量
		String stock = goodsInfo.getStock();
		int stockNum = Integer.valueOf(stock);
		return monthSaleNum * 100 / stockNum;  //销售百分比
	}
	
	// Same exchange sort as sentimentSortdown, with the comparison reversed, so the lowest sale
	// percentage comes first.
	private void sentimentSortup() {
		for (int i = 0; i < renqiList.size() - 1; i++) {
			for (int j = i + 1; j < renqiList.size(); j++) {
				if (salePercent(i) > salePercent(j)) {
					GoodsInfo goodsInfo = renqiList.get(i);
					renqiList.put(i, renqiList.get(j));
					renqiList.put(j, goodsInfo);
				}
			}
		}
	}

	// Mirror of priceSortdown that swaps when the earlier price is higher, giving low-to-high
	// order.
	private void priceSortup() {
		for (int i = 0; i < jiageList.size() - 1; i++) {
			for (int j = i + 1; j < jiageList.size(); j++) {
				int jiage1 = 0, jiage2 = 0;
				GoodsInfo goodsInfo1 = jiageList.get(i);
				GoodsInfo goodsInfo2 = jiageList.get(j);
				String modulepid1 = goodsInfo1.getModulepid();
				String modulepid2 = goodsInfo2.getModulepid();
				if ("15".equals(modulepid1)) {
					jiage1 = 1;
				} else if ("16".equals(modulepid1)) {
					jiage1 = 10;
				} else if ("17".equals(modulepid1)) {
					jiage1 = 100;
				}
				if ("15".equals(modulepid2)) {
					jiage2 = 1;
				} else if ("16".equals(modulepid2)) {
					jiage2 = 10;
				} else if ("17".equals(modulepid2)) {
					jiage2 = 100;
				}
				if (jiage1 > jiage2) {
					GoodsInfo goodsInfo = goodsInfo1;
					jiageList.put(i, goodsInfo2);
					jiageList.put(j, goodsInfo);
				}
			}
		}
	}

	// When both the stored password and open id are empty, the user is treated as logged out and
	// sent to login; the shared request code makes the grid reload on return.
	protected void joinCart(int pos, Map<Integer, GoodsInfo> map) {
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, num);
		} else {
			// Adds one unit, then tells both the Indiana and main screens to reread the cart
			// database.
			addDatabase(map, 1, pos);
			IndianaActivity.readDataBase();
			MainActivity.readDataBase();
			Toast.makeText(this, "已加入购物车", Toast.LENGTH_LONG).show();
		}
	}

	// Same login check and single-unit add as joinCart, but it then opens the checkout screen with
	// which 16 instead of showing a toast.
	protected void enterCart(int pos, Map<Integer, GoodsInfo> map) {
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, num);
		} else {
			addDatabase(map, 1, pos);
			IndianaActivity.readDataBase();
			MainActivity.readDataBase();
			Intent intent = new Intent(this, ActActivity.class);
			intent.putExtra("which", 16);
			// 是否 单独购买
			intent.putExtra("isOrdinary", false);
			startActivityForResult(intent, num);
		}
	}

	// Grid adapter over an index-keyed map; setlist swaps the backing map without copying, so
	// callers must notify after switching.
	class MyAdapter extends BaseAdapter {
		private Map<Integer, GoodsInfo> adaptelist;

		public void setlist(Map<Integer, GoodsInfo> adaptelist) {
			this.adaptelist = adaptelist;
		}

		@Override
		public int getCount() {
			return adaptelist.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v;
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				v = getLayoutInflater().inflate(R.layout.eyuan_ae, null);
				holder.view = v.findViewById(R.id.lay_bb);
				holder.logo = (SimpleDraweeView) v.findViewById(R.id.logo);
				holder.logo1 = (ImageView) v.findViewById(R.id.joincar);
				holder.title = (TextView) v.findViewById(R.id.title);
				holder.title1 = (TextView) v.findViewById(R.id.txt);
				holder.title2 = (TextView) v.findViewById(R.id.name);
				holder.title3 = (TextView) v.findViewById(R.id.go);
				holder.price = (TextView) v.findViewById(R.id.price);
				holder.proBar = (ProgressBar) v.findViewById(R.id.pro);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			// position is used directly as the map key; the header offset only applies in
			// onItemClick.
			GoodsInfo goodsInfo = adaptelist.get(position);
			String imageUrl = goodsInfo.getGoodsUrl();
			// The stored path loses its first character and is prefixed with the server address;
			// for example, "./img/a.jpg" becomes the address followed by "/img/a.jpg".
			imageUrl = mConst.getIp() + imageUrl.substring(1, imageUrl.length());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.title.setText(mDataUtils.getGoodsName(goodsInfo.getGoodsName()));
			holder.price.setText("价格：￥" + goodsInfo.getPromot());
			int totalNumber = Integer.valueOf(goodsInfo.getMonthSale());
			String stock = goodsInfo.getStock(); 
			int stockNum = Integer.valueOf(stock);
			// The module id chooses the badge and button text; "15" hides the badge, "16" shows
			// the ten-yuan style, and any other id gets the hundred-yuan style.
			if ("15".equals(goodsInfo.getModulepid())) {
				holder.title1.setVisibility(View.GONE);
				holder.title3.setText("立即一元热购");
			} else if ("16".equals(goodsInfo.getModulepid())) {
				holder.title1.setVisibility(View.VISIBLE);
				holder.title1.setText("十元\n众筹");
				holder.title1.setBackgroundColor(Color.parseColor("#CC00CC"));
				holder.title3.setText("立即十元抢宝");
			} else {
				holder.title1.setVisibility(View.VISIBLE);
				holder.title1.setText("百元\n抢宝");
				holder.title1.setBackgroundColor(Color.parseColor("#CC0066"));
				holder.title3.setText("立即百元抢宝");
			}
			// Progress uses the same integer percentage as salePercent: 50 sold of 80 stock gives
			// 5000 / 80 = 62.
			holder.proBar.setProgress(totalNumber * 100 / stockNum);
			holder.title2.setText("揭晓进度" + (totalNumber * 100 / stockNum)
					+ "%");
			// The cart buttons capture both pos and the adapter's current map, so the added item
			// is the one at that key in the list on screen.
			final int pos = position;
			holder.logo1.setOnClickListener(new OnClickListener() {
				@SuppressLint("ShowToast")
				@Override
				public void onClick(View v) {
					joinCart(pos, adaptelist);
				}
			});
			holder.title3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					enterCart(pos, adaptelist);
				}
			});
			return v;
		}
	}

	// Caches a cell's child views in its tag so recycled cells skip repeated findViewById lookups.
	class ViewHolder {
		ImageView logo1;
		SimpleDraweeView logo;
		TextView title, title1, title2, title3, price;
		ProgressBar proBar;
		View view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the adapter and clearing the maps drops the grid's references to the loaded
		// goods when the screen closes.
		myAdapter = null;
		mGridView.setAdapter(myAdapter);
		goodsMap.clear();
		jiageList.clear();
		renqiList.clear();
	}

}
