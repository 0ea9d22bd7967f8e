/*
 * Runs a goods or shop search against the server and shows the results, either as goods in a grid
 * with a footer or as shops in a list, with tabs to re-sort goods by price or monthly sales and a
 * button to switch goods between grid and list. onCreate reads the search parameters from the
 * intent in initView, then searchAppData posts the request on an AsyncTask and parses the reply
 * into goodsList. The handler then copies goodsList into reaList and refreshes the adapter.
 * goodsList keeps the server's order and reaList holds the order on screen: every sort rebuilds
 * reaList from goodsList, and both adapters read only reaList.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.BrandSort;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.SortComparator;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 所有的商品搜索详情
 */
@SuppressLint({ "UseSparseArrays", "InflateParams" })
public class SearchActivity extends Activity implements OnClickListener {

	// Created in initView with isList false and set on the list for a shop search or on the grid
	// otherwise.
	private MyAdapter myAdapter;					// 默认适配器
	// Created lazily by setTabFor the first time goods are switched to list form and null until
	// then, so every refresh checks it before use.
	private MyAdapter listAdapter;					// 列表适配器

	private TextView mText1, mText2, mText3;		// 三个顶部文字	
	private TextView mLine1, mLine2, mLine3;		// 顶部占位线
	private View mLaytab, mLayNull;					// 列表头部,无数据
	private ImageView mLine4;						// 列表最右边按钮

	// Search mode flags read from the intent in initView; searchAppData picks the endpoint from
	// them and the adapter picks the row layout from isShop.
	private boolean isHis, isShop;					// 是否历史搜索,是否店铺搜索
	// isUpOne is the price direction and isUpTwo the sales direction, each toggled by its own tab
	// and cleared when another sort tab is chosen; isUpthr is true while goods are shown as a list
	// rather than a grid.
	private boolean isUpOne, isUpTwo, isUpthr;		// 列表头部是否向上

	private int pid;								// 类型搜索的ID
	private String keyword;							// 搜索的关键字

	private YstxService ystxService;
	private YstxApplication ystxApplication;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	private Const mConst;
	private AppUtils mAppUtils;
	private JsonUtils mJsonUtils;
	private DataUtils mDataUtils;
	private ListView mListView;
	private GridViewWithHeaderAndFooter mGridView;	// 带Footer的GridView控件

	// Filled by the JSON parser in the order the server sent; sorting never reorders it.
	private List<GoodsInfo> goodsList;				// 搜索返回的商品数据
	// The list every adapter row reads, rebuilt from goodsList on each sort.
	private List<GoodsInfo> reaList;				// 真实商品的数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		// Android requires window feature requests before setContentView, so this must stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.act_search);
		initView();
		// The request starts only after initView has read the intent extras and created the
		// adapter that its result will refresh.
		searchAppData();
	}

	/** 界面初始化 */
	private void initView() {
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addMain(this);
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(this);
		mJsonUtils = JsonUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(this);
		goodsList = new ArrayList<GoodsInfo>();
		reaList = new ArrayList<GoodsInfo>();
		View mLayOne = findViewById(R.id.lay_ab);						// 标题布局
		TextView mTitle = (TextView) findViewById(R.id.tv_sous);		// 顶部显示的搜索字
		mLaytab = findViewById(R.id.lay_ac);
		mLayNull = findViewById(R.id.aa_null);							// 无数据默认图片
		mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView1);
		mListView = (ListView) findViewById(R.id.listView1);
		mText1 = (TextView) findViewById(R.id.text1);
		mText2 = (TextView) findViewById(R.id.text2);
		mText3 = (TextView) findViewById(R.id.text3);
		mLine1 = (TextView) findViewById(R.id.line1);
		mLine2 = (TextView) findViewById(R.id.line2);
		mLine3 = (TextView) findViewById(R.id.line3);
		mLine4 = (ImageView) findViewById(R.id.img_home_type);
		mLayOne.setVisibility(View.VISIBLE);
		setTabVisit(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);					// 设置默认占位线
		setTabText(true, false, false);									// 设置默认第一个可以点击
		findViewById(R.id.tab1).setOnClickListener(this);
		findViewById(R.id.tab2).setOnClickListener(this);
		findViewById(R.id.tab3).setOnClickListener(this);
		findViewById(R.id.tab4).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.lay_return).setOnClickListener(this);
		// Missing extras fall back to a goods search (isShop false) sent to the keyword endpoint
		// (isHis true).
		isShop = getIntent().getBooleanExtra("isShop", false);
		isHis = getIntent().getBooleanExtra("isHis", true);
		keyword = getIntent().getStringExtra("keyword");
		// 10086 is the default when no pid is passed.
		pid = getIntent().getIntExtra("pid", 10086);
		mTitle.setText(keyword);
		// A shop search hides the sort tab row and uses only the list; a goods search uses the
		// grid, with a footer view added below the items.
		if (isShop) {
			mLaytab.setVisibility(View.GONE);
			myAdapter = new MyAdapter(false);
			mListView.setAdapter(myAdapter);
		} else {
			View footer = getLayoutInflater().inflate(R.layout.bin_for, null);
			View footOne = footer.findViewById(R.id.aa_view);
			footOne.setVisibility(View.VISIBLE);
			mGridView.addFooterView(footer);
			myAdapter = new MyAdapter(false);
			mGridView.setAdapter(myAdapter);
			mGridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
					// The footer also takes a grid position, at index reaList.size(), so taps on
					// it are ignored instead of indexing past the list.
					if (pos < reaList.size()) {
						enterGoodsDetail(pos);
					}
				}
			});
		}
	}

	/** 进入商品详情界面 */
	protected void enterGoodsDetail(int pos) {
		// Both click handlers pass the row position straight into reaList, so the detail opened
		// matches the current sort order.
		Intent intent = new Intent(this, GoodsDetailActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("goods", reaList.get(pos));
		startActivity(intent);
	}
	
	/** 监听点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:			// 返回
		case R.id.lay_return:
			finish();
			break;
		case R.id.tab1:			// 第一个点击
			setTabOne();
			break;
		case R.id.tab2:			// 第二个点击
			setTabTwo();
			break;
		case R.id.tab3:			// 第三个点击
			setTabThr();
			break;
		case R.id.tab4:			// 第四个点击
			setTabFor();
			break;
		default:
			break;
		}
	}

	/** 第四个搜索展示方式 */
	private void setTabFor() {
		// Each tap flips between list and grid; the icon always changes, but the views swap only
		// when the search returned goods.
		isUpthr = !isUpthr;				// 切换列表和网格
		if (isUpthr) {
			mLine4.setImageResource(R.drawable.jshop_butn_list_pressed);
			if (goodsList.size() > 0) {
				mGridView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				// The list adapter is built with isList true, since isUpthr is true here, and the
				// list click listener is attached once, on first creation.
				if (listAdapter == null) {
					listAdapter = new MyAdapter(isUpthr);
					mListView.setAdapter(listAdapter);
					addOnItemClick();
				} else {
					listAdapter.notifyDataSetChanged();
				}
			}
		} else {
			mLine4.setImageResource(R.drawable.jshop_butn_paperlist_pressed);
			if (goodsList.size() > 0) {
				mListView.setVisibility(View.GONE);
				mGridView.setVisibility(View.VISIBLE);
				myAdapter.notifyDataSetChanged();
			}
		}
	}

	/** 第三个搜索销量升序还是降序 */
	private void setTabThr() {
		// Choosing sales clears the price direction, so the next price tap starts from its first
		// state. Example: the first sales tap turns isUpTwo from false to true, shows the up arrow
		// and sorts with SortComparator(false).
		isUpOne = false;
		isUpTwo = !isUpTwo;
		setTabVisit(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
		setTabText(false, false, true);
		setDrawImage(mText2, R.drawable.icon_arrow_nomal);
		if (isUpTwo) {
			setDrawImage(mText3, R.drawable.icon_arrow_up);
		} else {
			setDrawImage(mText3, R.drawable.icon_arrow_down);
		}
		setSortSale();
	}

	/** 第二个搜索价格升序还是降序 */
	private void setTabTwo() {
		// Same steps as setTabThr for price: the sales direction is cleared and isUpOne toggled,
		// so the first tap sets it true and shows the up arrow.
		isUpOne = !isUpOne;
		isUpTwo = false;
		setTabVisit(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
		setTabText(false, true, false);
		setDrawImage(mText3, R.drawable.icon_arrow_nomal);
		if (isUpOne) {
			setDrawImage(mText2, R.drawable.icon_arrow_up);
		} else {
			setDrawImage(mText2, R.drawable.icon_arrow_down);
		}
		setSortPrice();
	}

	/** 第一个默认的排序方式 */
	private void setTabOne() {
		// Restores the server order by resetting both direction flags and copying goodsList back
		// into reaList unchanged.
		isUpOne = false;
		isUpTwo = false;
		setDrawImage(mText2, R.drawable.icon_arrow_nomal);
		setDrawImage(mText3, R.drawable.icon_arrow_nomal);
		setTabVisit(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		setTabText(true, false, false);
		reaList.clear();
		reaList.addAll(goodsList);
		// Only the visible adapter is notified; setTabFor notifies the other one when the views
		// are swapped.
		if (isUpthr && listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		} else {
			myAdapter.notifyDataSetChanged();
		}
	}
	
	/** 显示数据 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mLayNull.setVisibility(View.GONE);
				// List for a shop search; otherwise the grid.
				if (isShop) {
					mListView.setVisibility(View.VISIBLE);
				} else {
					mGridView.setVisibility(View.VISIBLE);
				}
				// Appends the parsed goods to reaList in server order before the adapter is
				// refreshed.
				reaList.addAll(goodsList);
				myAdapter.notifyDataSetChanged();
				break;
			case 1:
				mLayNull.setVisibility(View.VISIBLE);
				if (isShop) {
					mListView.setVisibility(View.GONE);
				} else {
					mGridView.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		};
	};

	/** 搜索的内容界面 */
	@SuppressLint("ShowToast")
	private void searchAppData() {
		// Without a network no request is sent: a toast is shown, the sort tabs are hidden and the
		// progress dialog never opens.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
			mLaytab.setVisibility(View.GONE);
			return;
		} else {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					// typeid goes with every request; the keyword is added only for the homesearch
					// endpoint.
					data.put("typeid", pid + "");
					// isHis picks homesearch whatever isShop is; otherwise isShop picks treshop
					// and a goods search picks tredetail. Each URL is the data host from Const
					// followed by that query string.
					if (isHis) {
						data.put("keyword", keyword);
						object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, 
								new StringBuilder(String.valueOf(mConst.getDataIp())).
									append("?m=index&a=homesearch").toString(), data, "UTF-8");
					} else {
						if (isShop) {
							object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, 
									new StringBuilder(String.valueOf(mConst.getDataIp())).
										append("?m=index&a=treshop").toString(), data, "UTF-8");
						} else {
							object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, 
									new StringBuilder(String.valueOf(mConst.getDataIp())).
										append("?m=index&a=tredetail").toString(), data, "UTF-8");
						}
					}
				} catch (Exception e) {
					
				}
				// If the request threw, the exception is dropped and null is returned, which
				// onPostExecute turns into the no-data view.
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// The dialog is closed first so it goes away on every outcome, including after the
				// activity is destroyed.
				exitDialog();
				// onDestroy sets handler to null, so a reply arriving after the activity is gone
				// is dropped here instead of touching its views.
				if (handler == null) {
					return;
				}
				if (result == null) {
					handler.sendEmptyMessage(1);
				} else {
					try {
						// Only msgcode "00" counts as success; any other code, a missing key or a
						// JSON error leads to message 1.
						if (result.getString("msgcode").equals("00")) {
							// A result string of seven characters or fewer is not parsed, yet
							// message 0 is still sent, so the result view is shown over whatever
							// goodsList holds.
							if (result.getString("result").length() > 7) {
								// The same parser fills goodsList in both modes, with the isShop
								// value passed as its flag.
								if (isShop) {
									mJsonUtils.getDpSearch(
										goodsList, true, result.getJSONArray("result"));
								} else {
									mJsonUtils.getDpSearch(
										goodsList, false, result.getJSONArray("result"));
								}
							}
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(1);
						}
					} catch (Exception e) {
						// On a parse failure a log entry is written and the no-data view is shown.
						Log.e("httpPost", "Exception333");
						handler.sendEmptyMessage(1);
					}
				}
			}
		}.execute();
	}
	
	/** 列表的点击形式 */
	private void addOnItemClick() {
		// Set only when setTabFor first builds the goods list adapter; shop rows open their shop
		// through their own button instead.
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				enterGoodsDetail(pos);
			}
		});
	}
	
	/** 价格搜索排序 */
	private void setSortPrice() {
		// Each price is turned into an integer count of hundredths so it can be compared as a
		// number. Examples: "12.5" becomes "12.50" then 1250, "12" becomes "1200", "12.99" becomes
		// 1299.
		List<BrandSort> list = new ArrayList<BrandSort>();
		for (int i = 0; i < goodsList.size(); i++) {
			String pur = goodsList.get(i).getPromot();
			if (pur.indexOf(".") != -1) {
				// A single digit after the point gets a trailing zero so every price has two
				// decimals before the point is removed.
				if (pur.substring(pur.indexOf(".") + 1).length() == 1) {
					pur += "0";
				}
				pur = pur.substring(0, pur.indexOf("."))
						+ pur.substring(pur.indexOf(".") + 1);
			} else {
				pur += "00";
			}
			// parseInt throws on text that is not a plain integer, so the price string must be
			// digits with at most one point.
			int num = Integer.parseInt(pur);
			BrandSort brandSort = new BrandSort(num, goodsList.get(i));
			list.add(brandSort);
		}
		// The up-arrow state (isUpOne true) passes false to SortComparator and the down-arrow
		// state passes true; SortComparator defines the ordering each flag gives.
		Comparator comp;
		if (isUpOne) {
			comp = new SortComparator(false);
		} else {
			comp = new SortComparator(true);
		}
		// Collections.sort is stable, so goods with equal prices keep their server order.
		Collections.sort(list, comp);
		// reaList is rebuilt in sorted order while goodsList stays as the server sent it, so the
		// default tab can restore it.
		reaList.clear();
		for (int i = 0; i < list.size(); i++) {
			reaList.add(list.get(i).getGoods());
		}
		if (isUpthr && listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		} else {
			myAdapter.notifyDataSetChanged();
		}
	}

	/** 销量搜索排序 */
	private void setSortSale() {
		List<BrandSort> list = new ArrayList<BrandSort>();
		for (int i = 0; i < goodsList.size(); i++) {
			// Monthly sales are compared as whole numbers; a null or empty value counts as 0 so
			// parseInt always gets digits.
			String pur = goodsList.get(i).getMonthSale();
			if (pur == null || "".equals(pur)) {
				pur = "0";
			}
			int num = Integer.parseInt(pur);
			BrandSort brandSort = new BrandSort(num, goodsList.get(i));
			list.add(brandSort);
		}
		Comparator comp;
		// Same mapping as price: isUpTwo true, shown with the up arrow, passes false to
		// SortComparator.
		if (isUpTwo) {
			comp = new SortComparator(false);
		} else {
			comp = new SortComparator(true);
		}
		Collections.sort(list, comp);
		reaList.clear();
		for (int i = 0; i < list.size(); i++) {
			reaList.add(list.get(i).getGoods());
		}
		if (isUpthr && listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		} else {
			myAdapter.notifyDataSetChanged();
		}
	}

	/** 设置文本颜色 */
	private void setTabText(boolean one, boolean two, boolean three) {
		// Selected state drives the tab text styling; each caller passes true for exactly one tab.
		mText1.setSelected(one);
		mText2.setSelected(two);
		mText3.setSelected(three);
	}

	/** 设置隐藏的线 */
	private void setTabVisit(int one, int two, int three) {
		mLine1.setVisibility(one);
		mLine2.setVisibility(two);
		mLine3.setVisibility(three);
	}

	/** 改变图片 */
	private void setDrawImage(TextView mTextView, int drawable) {
		// setCompoundDrawables draws with the bounds already set on the drawable, so they are
		// sized to its minimum width and height first, or the arrow would not show.
		Drawable nav_up = getResources().getDrawable(drawable);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		// The arrow is placed to the right of the tab text.
		mTextView.setCompoundDrawables(null, null, nav_up, null);
	}

	/** 关闭进度条 */
	protected void exitDialog() {
		// mDialog is null after onDestroy.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/** 进入店铺界面 */
	protected void enterShop(GoodsInfo goodsData) {
		// Opened by the button on a shop row; the shop's phone, id, name and image value are
		// copied from that row's GoodsInfo.
		Intent intent = new Intent(this, ShopActivity.class);
		intent.putExtra("phone", goodsData.getPhone());
		intent.putExtra("shopId", goodsData.getShopId());
		intent.putExtra("shopName", goodsData.getShopName());
		intent.putExtra("shopUrl", goodsData.getShopUrl());
		startActivity(intent);
	}

	// Builds rows from reaList in three layouts: a shop row when isShop, otherwise a goods list
	// row when isList or a grid cell. getItem and getItemId return fixed placeholders; the click
	// handlers read reaList by position instead.
	class MyAdapter extends BaseAdapter {
		private boolean isList;

		public MyAdapter(boolean isList) {
			this.isList = isList;
		}

		@Override
		public int getCount() {
			return reaList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// A new holder is made on every call but replaced by the tagged one when a recycled
			// view comes in; which holder fields are filled depends on isShop and isList.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				if (isShop) {
					convertView = getLayoutInflater().inflate(R.layout.bin_ab, null);
					holder.view = convertView.findViewById(R.id.lay_aa);
					holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.dplogo);
					holder.title = (TextView) convertView.findViewById(R.id.dpName);
					holder.sales = (TextView) convertView.findViewById(R.id.dp_sale);
					holder.promt = (TextView) convertView.findViewById(R.id.pb_goods);
					holder.buys = (TextView) convertView.findViewById(R.id.ac_shop);
				} else {
					if (isList) {
						convertView = getLayoutInflater().inflate(R.layout.bin_ten, null);
						holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
						holder.title = (TextView) convertView.findViewById(R.id.title);
						holder.price = (TextView) convertView.findViewById(R.id.price);
						holder.sales = (TextView) convertView.findViewById(R.id.sales1);
						holder.point = (TextView) convertView.findViewById(R.id.point);
					} else {
						convertView = getLayoutInflater().inflate(R.layout.bin_ac, null);
						holder.view = convertView.findViewById(R.id.aa_null);
						holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
						holder.title = (TextView) convertView.findViewById(R.id.title);
						holder.promt = (TextView) convertView.findViewById(R.id.price);
						holder.sales = (TextView) convertView.findViewById(R.id.sales);
						holder.point = (TextView) convertView.findViewById(R.id.point);
					}
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final GoodsInfo goodsData = reaList.get(position);
			if (isShop) {
				// Each bind attaches a new listener that captures this row's data, so a recycled
				// row opens the shop it now shows.
				holder.view.setVisibility(View.VISIBLE);
				setImg(position, holder.logo, goodsData.getShopUrl());
				holder.title.setText(goodsData.getShopName());
				holder.sales.setText("销量 " + goodsData.getMonthSale());
				holder.promt.setText("共" + goodsData.getNumber() + "件商品");
				holder.buys.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						enterShop(goodsData);
					}
				});
			} else {
				// point is hidden first so a recycled cell does not keep the previous goods' text;
				// it is shown again only when getNewPromt with false returns non-null.
				holder.point.setVisibility(View.GONE);
				setImg(position, holder.logo, goodsData.getGoodsUrl());
				holder.title.setText(mDataUtils.getGoodsName(goodsData.getGoodsName()));
				if (isList) {
					holder.sales.setVisibility(View.VISIBLE);
					holder.price.setText(mAppUtils.getNewPromt(goodsData.getPromot(), true));
				} else {
					// In the grid only the first two cells show the extra view from their layout.
					if (position < 2) {
						holder.view.setVisibility(View.VISIBLE);
					} else {
						holder.view.setVisibility(View.GONE);
					}
					holder.promt.setText(mAppUtils.getNewPromt(goodsData.getPromot(), true));
				}
				String strPoint = mAppUtils.getNewPromt(goodsData.getPromot(), false);
				if (strPoint != null) {
					holder.point.setVisibility(View.VISIBLE);
					holder.point.setText(strPoint);
				}
				// An empty or null monthly sale is shown as 0 paid.
				if (goodsData.getMonthSale() == null || "".equals(goodsData.getMonthSale())) {
					holder.sales.setText("0人已付款");
				} else {
					holder.sales.setText(goodsData.getMonthSale() + "人已付款");
				}
			}
			return convertView;
		}

		private void setImg(int position, SimpleDraweeView logo, String url) {
			// The image URL is the host from Const.getIp() followed by what mDataUtils.getPath
			// returns for the stored value.
			String imageUrl = new StringBuilder(String.valueOf(mConst.getIp()))
					.append(mDataUtils.getPath(url, 0)).toString();
			Uri uri = Uri.parse(imageUrl);
			logo.setImageURI(uri);
		}
	}

	// Which fields are set depends on the layout: price only in goods list rows, point only in
	// goods rows, buys only in shop rows.
	class ViewHolder {
		SimpleDraweeView logo;
		TextView title;	// 标题
		TextView promt;	// 促销价
		TextView point;	// 积分
		TextView sales;	// 销量
		TextView price;	// 原价

		TextView buys;

		View view;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ystxService = null;
		mDialog = null;
		// Nulling handler makes onPostExecute drop a reply that arrives after this point.
		handler = null;
		myAdapter = null;
		listAdapter = null;
		ystxApplication = null;
		// myAdapter is null by now, so both views are detached from their adapters before the
		// lists are cleared.
		mListView.setAdapter(myAdapter);
		mGridView.setAdapter(myAdapter);
		reaList.clear();
		goodsList.clear();
		System.gc();
	}
	
}
