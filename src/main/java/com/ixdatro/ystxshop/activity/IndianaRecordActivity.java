/*
 * Shows the signed-in user's purchase records fetched from the server, split into three tabs: all,
 * in progress and announced. onCreate calls initView, which starts getData only when the network
 * is up; an AsyncTask signs and sends the request off the main thread, then onPostExecute sorts
 * the entries into the three shared lists and binds the one that the type field selects. Tab
 * clicks change type and swap the adapter's list without refetching, and item clicks use the same
 * type to pick the list that a tapped position indexes before opening LuckyPersonActivity.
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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 夺宝记录
 *
 */
@SuppressLint("InflateParams")
public class IndianaRecordActivity extends Activity implements
		OnClickListener, OnItemClickListener {

	private TextView text_all;
	private TextView text_ing;
	private TextView text_hased;
	private ListView mListView;//列表 
	private MyAdapter myAdapter;//列表   
	/**
	 * Everything from here to notSp is set only in initView's connected branch and stays null when
	 * the device starts offline.
	 */
	private Const mConst;
	private List<GoodsInfo> allList;
	private List<GoodsInfo> goList;
	private List<GoodsInfo> announcedList;
	private YstxService ystxService;
	private DataUtils mDataUtils;
	private YstxHttpClientHelper mYstxHttp;
	private AppUtils mAppUtils;
	/**
	 * Holds "1" for all, "2" for in progress, and anything else for announced; the intent sets it
	 * first, then tab clicks, and it decides both the adapter's list and the list used by
	 * onItemClick.
	 */
	private String type;
	private SpUtil spUtil;
	private View notSp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before content is added, so this stays
		// above setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_ak);
		initView();
	}

	private void initView() {
		View mainView = findViewById(R.id.lay_aa);
		TextView title = (TextView) findViewById(R.id.title);
		mainView.setVisibility(View.VISIBLE);
		title.setText("夺宝记录");
		findViewById(R.id.back).setOnClickListener(this);
		mAppUtils = AppUtils.getInstance();
		// When offline, only a toast is shown; no lists, adapter or request are created.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			mConst = Const.getInstance();
			spUtil = SpUtil.getInstance(this);
			ystxService = new YstxService(this);
			mDataUtils = DataUtils.getInstance();
			mYstxHttp = YstxHttpClientHelper.getInstance();
			allList = new ArrayList<GoodsInfo>();
			goList = new ArrayList<GoodsInfo>();
			announcedList = new ArrayList<GoodsInfo>();

			type = getIntent().getStringExtra("type");

			View mainOne = findViewById(R.id.lay_bb);
			View mainTwo = findViewById(R.id.lay_bc);
			mainOne.setVisibility(View.VISIBLE);
			mainTwo.setVisibility(View.VISIBLE);

			notSp = findViewById(R.id.notSp);
			text_all = (TextView) findViewById(R.id.all);
			text_ing = (TextView) findViewById(R.id.ing);
			text_hased = (TextView) findViewById(R.id.hased);
			mListView = (ListView) findViewById(R.id.listView1);

			text_all.setOnClickListener(this);
			text_ing.setOnClickListener(this);
			text_hased.setOnClickListener(this);

			myAdapter = new MyAdapter();
			// The open id is used unless it is exactly the empty string, in which case the
			// username is used; the chosen value goes into both the phone parameter and the
			// signature.
			if ("".equals(spUtil.getOpenId())) {
				getData(spUtil.getUsername());
			} else {
				getData(spUtil.getOpenId());
			}
		}
	}

	private void getData(final String id) {

		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					// m=Onebuypri&a=orderlist&phone=手机号&p=分页数&key=加密md5
					String string = mConst.getTwoId() + id + "1"
							+ mConst.getKeySecret();
					String key = mAppUtils.getMD5(string);
					object = ystxService
							.getJSONObject(
									mAppUtils,
									mConst,
									mYstxHttp,
									"?m=Onebuypri&a=orderlist&phone=" + id
											+ "&p=1&key=" + key);
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {

				try {

					// The tab indicator is set before the result is checked, so the tab named by
					// type is marked even when the request failed.
					if ("1".equals(type)) {
						setLine(text_all, text_ing, text_hased);
					} else if ("2".equals(type)) {
						setLine(text_ing, text_all, text_hased);
					} else {
						setLine(text_hased, text_ing, text_all);
					}

					if (result != null) {
						// Clearing first keeps a repeated fetch from doubling the entries.
						allList.clear();
						goList.clear();
						announcedList.clear();
						JSONArray array = result.getJSONArray("result");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							GoodsInfo mGoods = new GoodsInfo();
							mGoods.setRandnumber(object.getString("randnumber"));
							mGoods.setGoodsName(object
									.getString("CommodityName"));
							mGoods.setGoodsUrl(object.getString("ImagePaht"));
							mGoods.setStatus(object.getString("status"));
							mGoods.setOpennumber(object.getString("opennumber"));
							mGoods.setGoodsId(object.getString("id"));
							mGoods.setStock(object.getString("Stock"));
							mGoods.setMonthSale(object.getString("SalesVolume"));
							mGoods.setQsid(object.getString("qsid"));
							// Only status "0" counts as in progress; every other status goes to
							// the announced list.
							if ("0".equals(object.getString("status"))) {
								goList.add(mGoods);
							} else {
								announcedList.add(mGoods);
							}
						}

						// The all list is built after the loop, so in-progress entries come before
						// announced ones, each in server order.
						allList.addAll(goList);
						allList.addAll(announcedList);

						if ("1".equals(type)) {
							myAdapter.setlist(allList);
							if (allList.size() > 0) {
								mListView.setVisibility(View.VISIBLE);
								notSp.setVisibility(View.GONE);
							} else {
								mListView.setVisibility(View.GONE);
								notSp.setVisibility(View.VISIBLE);
							}
						} else if ("2".equals(type)) {
							myAdapter.setlist(goList);
							if (goList.size() > 0) {
								mListView.setVisibility(View.VISIBLE);
								notSp.setVisibility(View.GONE);
							} else {
								mListView.setVisibility(View.GONE);
								notSp.setVisibility(View.VISIBLE);
							}
						} else {
							myAdapter.setlist(announcedList);
							if (announcedList.size() > 0) {
								mListView.setVisibility(View.VISIBLE);
								notSp.setVisibility(View.GONE);
							} else {
								mListView.setVisibility(View.GONE);
								notSp.setVisibility(View.VISIBLE);
							}
						}

						// The adapter and item listener are attached only after a non-null result
						// has been parsed.
						mListView.setAdapter(myAdapter);
						mListView.setOnItemClickListener(IndianaRecordActivity.this);
					} else {
						mListView.setVisibility(View.GONE);
						notSp.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					Log.e("JSONException", "JSONException32");
				}
			}
		}.execute();
	}

	class MyAdapter extends BaseAdapter {

		/**
		 * setlist stores the caller's list itself, so clearing one of the activity's lists also
		 * empties what the adapter shows.
		 */
		private List<GoodsInfo> list;

		public void setlist(List<GoodsInfo> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are looked up by position in the activity's lists instead, so this and
			// getItemId are not used for navigation.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			final ViewHolder holder;
			// A recycled row already carries its holder as a tag, which avoids repeating the
			// findViewById lookups.
			if (convertView == null) {
				convertView = getLayoutInflater()
						.inflate(R.layout.eyuan_ap, null);
				holder = new ViewHolder();
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.qihao = (TextView) convertView.findViewById(R.id.qihao);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.look = (TextView) convertView.findViewById(R.id.look);
				holder.sumCount = (TextView) convertView.findViewById(R.id.sumCount);
				holder.count = (TextView) convertView.findViewById(R.id.count);
				holder.luckNum = (TextView) convertView.findViewById(R.id.lucknum);
				holder.proBar = (ProgressBar) convertView.findViewById(R.id.pro);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.view.setVisibility(View.VISIBLE);
			// Captured per row so each row's toggle below affects only its own lucky-number text.
			final TextView luckNum = holder.luckNum;
			GoodsInfo mGoods = list.get(position);
			String imageUrl = mGoods.getGoodsUrl();
			// The first character of the server path is dropped before the host prefix is added,
			// so a path "/a.jpg" becomes getIp() + "a.jpg".
			imageUrl = mConst.getIp() + imageUrl.substring(1, imageUrl.length());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.title.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			holder.qihao.setText("期号：" + mGoods.getQsid());
			String sumC = mGoods.getStock();
			// Stock is the total number of entries needed and SalesVolume the number taken; with
			// 100 and 30 the row shows 70 remaining.
			int sum = Integer.valueOf(sumC);
			holder.sumCount.setText("总需" + sumC + "人次");
			String ct = mGoods.getMonthSale();
			int count = Integer.valueOf(ct);
			holder.count.setText("剩余" + (sum - count));
			// Each comma-separated value counts as one entry by the user, so "5,8,9" shows 3 and a
			// value without a comma shows 1.
			if (mGoods.getRandnumber().contains(",")) {
				String[] ns = mGoods.getRandnumber().split(",");
				holder.time.setText("我已参与：" + ns.length + "人次");
			} else {
				holder.time.setText("我已参与：1人次");
			}
			luckNum.setText("我的夺宝记录：" + mGoods.getRandnumber());
			
			// Integer arithmetic truncates, so 1 taken out of 3 gives a progress of 33.
			int pro = count * 100 / sum;
			holder.proBar.setProgress(pro);
			
			// A new listener replaces the old one on every bind, so a recycled row toggles its
			// current item's text.
			holder.look.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(luckNum.getVisibility()==View.VISIBLE){
						luckNum.setVisibility(View.GONE);
					}else{
						luckNum.setVisibility(View.VISIBLE);
					}
				}
			});
			return convertView;
		}
	}

	class ViewHolder {
		View view;
		SimpleDraweeView logo;
		TextView title;
		TextView qihao;
		TextView time;
		TextView look;
		TextView sumCount;
		TextView count;
		TextView luckNum;
		ProgressBar proBar;
	}

	@Override
	public void onClick(View v) {

		// Tab clicks work on the already-fetched lists and never call the server again.
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		case R.id.all:

			type = "1";
			setLine(text_all, text_ing, text_hased);
			if (allList.size() > 0) {
				mListView.setVisibility(View.VISIBLE);
				notSp.setVisibility(View.GONE);
			} else {
				mListView.setVisibility(View.GONE);
				notSp.setVisibility(View.VISIBLE);
			}

			// When the chosen list is empty, the adapter keeps its previous list, but the list
			// view is hidden above, so that list is not visible.
			if (allList.size() > 0) {
				myAdapter.setlist(allList);
				myAdapter.notifyDataSetChanged();
			}
			break;

		case R.id.ing:

			type = "2";
			setLine(text_ing, text_all, text_hased);
			if (goList.size() > 0) {
				mListView.setVisibility(View.VISIBLE);
				notSp.setVisibility(View.GONE);
			} else {
				mListView.setVisibility(View.GONE);
				notSp.setVisibility(View.VISIBLE);
			}

			if (goList.size() > 0) {
				myAdapter.setlist(goList);
				myAdapter.notifyDataSetChanged();
			}
			break;

		case R.id.hased:

			type = "3";
			// Only the first argument matters for highlighting; the order of the other two has no
			// effect.
			setLine(text_hased, text_all, text_ing);
			if (announcedList.size() > 0) {
				mListView.setVisibility(View.VISIBLE);
				notSp.setVisibility(View.GONE);
			} else {
				mListView.setVisibility(View.GONE);
				notSp.setVisibility(View.VISIBLE);
			}

			if (announcedList.size() > 0) {
				myAdapter.setlist(announcedList);
				myAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The first view gets the indicator image under its text and the other two lose theirs;
	 * setBounds is needed because setCompoundDrawables draws with the bounds the drawable already
	 * has.
	 */
	private void setLine(TextView text1, TextView text2, TextView text3) {
		Drawable drawable = getResources().getDrawable(R.drawable.img_icon);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		text1.setCompoundDrawables(null, null, null, drawable);
		text2.setCompoundDrawables(null, null, null, null);
		text3.setCompoundDrawables(null, null, null, null);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

		// Positions index the same list the adapter shows for the current type; "3" and any
		// unknown or missing type show the announced list, as in getData.
		if ("2".equals(type)) {
			getSp(goList, pos);
		} else if (!"1".equals(type)) {
			getSp(announcedList, pos);
		} else {
			getSp(allList, pos);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is non-null only when initView reached its connected branch, which also
		// guarantees that the list view and the three lists exist.
		if (myAdapter != null) {
			mListView.setAdapter(null);
			allList.clear();
			goList.clear();
			announcedList.clear();
		}
	}

	/**
	 * The goods id comes from the list that the caller chose for the current tab, and type is
	 * passed as the int 1 rather than as a string.
	 */
	private void getSp(List<GoodsInfo> goodsList, int pos) {

		GoodsInfo mGoods = goodsList.get(pos);
		Intent intent = new Intent(IndianaRecordActivity.this,
				LuckyPersonActivity.class);
		intent.putExtra("id", mGoods.getGoodsId());
		intent.putExtra("type", 1);
		startActivity(intent);
	}
}
