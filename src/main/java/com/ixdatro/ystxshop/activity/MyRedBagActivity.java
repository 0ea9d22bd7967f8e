/*
 * Shows the user's red packets in a "usable" tab and a "used" tab, and in payment mode lets the
 * user pick one to send back as a deduction. onCreate builds the views, fills the
 * face-value-to-threshold table and then runs loadData. loadData takes the packet list from the
 * intent when isPay is "yes", or otherwise fetches it from the server with an MD5-keyed request.
 * Both paths end in spliteData, which sorts entries by status into unUsedList and hasUsedList. One
 * adapter shows one of these lists by reference, and the type field ("1" usable, "2" used) decides
 * which tab is shown, how rows look and whether taps do anything.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "ShowToast" })
public class MyRedBagActivity extends Activity implements OnClickListener, OnItemClickListener {

	// prompt holds the footer text for the current tab; line1 and line2 are the underline markers,
	// and exactly one of them is visible at a time.
	private TextView prompt, canUse, overdue, line1, line2;
	
	private MyAdapter myAdapter;

	private ListView mListView;
	
	// redbagList holds every packet as parsed or received; unUsedList gets status "0" entries and
	// hasUsedList gets all others.
	private List<GoodsInfo> unUsedList, hasUsedList, redbagList;
	
	// Keys are face values as strings, matched against GoodsInfo.getPrice() exactly, so "5" and
	// "5.00" are different keys.
	private Map<String, Integer> moneyHash;
	
	// type starts as "1" because the adapter is first given unUsedList.
	private String isPay, type = "1";

	// Order total, set only in payment mode; it stays 0 otherwise, and 0 exceeds no threshold in
	// the table, so taps then return nothing.
	private double sumMoney = 0;

	private AppUtils mAppUtils;
	
	private YstxService ystxService;
	
	private SpUtil spUtil;
	
	private Const mConst;
	
	private YstxHttpClientHelper mYstxHttp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_ag);
		// initView must run first: it creates the lists and the adapter that initData and loadData
		// use.
		initView();
		initData();
		loadData();
	}
	
	private void initView(){
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		redbagList = new ArrayList<GoodsInfo>();
		unUsedList = new ArrayList<GoodsInfo>();
		hasUsedList = new ArrayList<GoodsInfo>();
		moneyHash = new HashMap<String, Integer>();
		((TextView)findViewById(R.id.title)).setText("我的红包");
		prompt = (TextView) findViewById(R.id.prompt);
		canUse = (TextView) findViewById(R.id.canUse);
		overdue = (TextView) findViewById(R.id.overdue);
		line1 = (TextView) findViewById(R.id.line1);
		line2 = (TextView) findViewById(R.id.line2);
		mListView = (ListView) findViewById(R.id.listView1);
		canUse.setOnClickListener(this);
		overdue.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		myAdapter = new MyAdapter();
		// The adapter keeps this list object itself, so later additions in spliteData show up
		// after notifyDataSetChanged.
		myAdapter.setList(unUsedList);
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(this);
	}
	
	// red packet face value -> minimum payment required to use it
	private void initData() {
		moneyHash.put("1", 5);
		moneyHash.put("2", 10);
		moneyHash.put("3", 20);
		moneyHash.put("5", 30);
		moneyHash.put("10", 80);
		moneyHash.put("15", 120);
		moneyHash.put("30", 250);
		moneyHash.put("50", 400);
		moneyHash.put("80", 600);
		moneyHash.put("100", 800);
		myAdapter.notifyDataSetChanged();
	}

	private void loadData() {
		isPay = getIntent().getStringExtra("isPay");
		if ("yes".equals(isPay)) {
			sumMoney = getIntent().getDoubleExtra("sumMoney", 0);
			// The caller's list replaces the empty one made in initView.
			redbagList = (List<GoodsInfo>) getIntent().getSerializableExtra("redbagList");
			spliteData();
		}else {
			ystxService = new YstxService(this);
			spUtil = SpUtil.getInstance(this);
			// The username is the fallback id when no openId is stored.
			if("".equals(spUtil.getOpenId())){
				getData(spUtil.getUsername());
			}else{
				getData(spUtil.getOpenId());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.canUse:
			type = "1";
			myAdapter.setList(unUsedList);
			myAdapter.notifyDataSetChanged();
			prompt.setText("已达到列表底部");
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.INVISIBLE);
			break;
		case R.id.overdue:
			type = "2";
			// The adapter now reads hasUsedList, and getView reads type to switch the row style.
			myAdapter.setList(hasUsedList);
			myAdapter.notifyDataSetChanged();
			prompt.setText("没有红包记录(只查询最近30天)");
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	private void getData(final String id) {
		new AsyncTask<Object, JSONObject, JSONObject>() {// 获取红包列表
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonObject = null;
				try {
					// Request key is the MD5 of twoId + id + keySecret joined in that order; the
					// same id is also sent as the phone parameter.
					String str = mConst.getTwoId() + id + mConst.getKeySecret();
					String key = mAppUtils.getMD5(str);
					String httpUrl = "?m=onebuypri&a=red_packets&phone=" + id + "&key=" + key;
					// Any exception leaves jsonObject null, which onPostExecute reports with a
					// toast.
					jsonObject = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, httpUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return jsonObject;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result == null) {
					mAppUtils.showToast(MyRedBagActivity.this, R.string.bad_data);
				}else {
					try {
						// The server sends the string "null" in result when there are no packets;
						// otherwise result is read as an array.
						if (!"null".equals(result.getString("result"))) {
							redbagList.clear();
							JSONArray jsonArray = result.getJSONArray("result");
							for (int i = 0; i < jsonArray.length(); i++) {
								GoodsInfo goodsInfo = new GoodsInfo();
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								goodsInfo.setGoodsId(jsonObject.getString("id"));
								goodsInfo.setPhone(jsonObject.getString("phone"));
								goodsInfo.setPrice(jsonObject.getString("money"));
								goodsInfo.setAddtime(jsonObject.getString("addtime"));
								goodsInfo.setEndtime(jsonObject.getString("endtime"));
								goodsInfo.setStatus(jsonObject.getString("status"));
								redbagList.add(goodsInfo);
							}
							spliteData();
						} else {
							Toast.makeText(MyRedBagActivity.this, "暂无红包数据", Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						// A parse error skips spliteData, so both tabs keep their previous
						// contents.
						Log.e("JSONException", "JSONException111");
					}
				}
			}
		}.execute();
	}

	// In payment mode a status "0" packet is usable only when sumMoney is strictly greater than
	// its threshold: with sumMoney 25, a "3" packet (threshold 20) is kept but a "5" packet
	// (threshold 30) goes into neither list; with sumMoney exactly 20 the "3" packet is also left
	// out.
	private void spliteData() {
		for (int i = 0; i < redbagList.size(); i++) {
			if ("0".equals(redbagList.get(i).getStatus())) {
				if ("yes".equals(isPay)) {
					GoodsInfo goodsInfo = redbagList.get(i);
					int integer = moneyHash.get(goodsInfo.getPrice());
					if (sumMoney > integer) {
						unUsedList.add(redbagList.get(i));
					}
				} else {
					unUsedList.add(redbagList.get(i));
				}
			} else {
				hasUsedList.add(redbagList.get(i));
			}
		}
		// The tab label shows the usable count after filtering.
		canUse.setText("可使用" + unUsedList.size());
		myAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the usable tab answers taps; position indexes unUsedList directly because getItem
		// returns null.
		if ("1".equals(type)) {
			GoodsInfo goodsInfo = unUsedList.get(position);
			int integer = moneyHash.get(goodsInfo.getPrice());
			if (sumMoney > integer) {
				Intent data = new Intent();
				data.putExtra("deduction", goodsInfo.getPrice());
				data.putExtra("id", goodsInfo.getGoodsId());
				// Result code 2 carries the face value string as "deduction" and the packet id as
				// "id".
				setResult(2, data);
				finish();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myAdapter = null;
		// Passing the now-null adapter detaches the ListView from it before the lists are cleared.
		mListView.setAdapter(myAdapter);
		moneyHash.clear();
		redbagList.clear();
		unUsedList.clear();
		hasUsedList.clear();
	}

	// Binds whichever list setList last received; setList must be called before the ListView first
	// asks for getCount.
	class MyAdapter extends BaseAdapter {

		private List<GoodsInfo> list;

		public void setList(List<GoodsInfo> goodsList) {
			list = goodsList;
		}

		@Override
		public int getCount() {
			return list.size();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call but is replaced by the tagged one when a row is
			// recycled.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.eyuan_ap, null);
				holder.view = convertView.findViewById(R.id.lay_bb);
				holder.logo = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.title1 = (TextView) convertView.findViewById(R.id.txt);
				holder.value = (TextView) convertView.findViewById(R.id.faceValue);
				holder.begTime = (TextView) convertView.findViewById(R.id.startTime);
				holder.endTime = (TextView) convertView.findViewById(R.id.endTime);
				holder.count = (TextView) convertView.findViewById(R.id.fulldicount);
				holder.detail = (TextView) convertView.findViewById(R.id.detail);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			holder.value.setText(list.get(position).getPrice()+"元");
			holder.begTime.setText("生效期："+list.get(position).getAddtime());
			holder.endTime.setText("有效期："+list.get(position).getEndtime());
			// Both the threshold line and the detail line look up the threshold by the packet's
			// face value.
			holder.count.setText("满"+moneyHash.get(list.get(position).getPrice())+"元使用");
			holder.detail.setText("单次支付满"+moneyHash.get(list.get(position).getPrice())+"夺宝币时可使用（适用于夺宝类所有商品）");
			
			// type is read at bind time: the usable tab hides the logo and shows title1, and the
			// used tab does the reverse.
			if ("1".equals(type)) {
				holder.logo.setVisibility(View.GONE);
				holder.title1.setVisibility(View.VISIBLE);
			} else {
				holder.logo.setVisibility(View.VISIBLE);
				holder.title1.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Item data is not exposed here; onItemClick reads unUsedList by position instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	}

	class ViewHolder {
		TextView value, begTime, endTime, count, title, detail, title1;
		ImageView logo;
		View view;
	}

}
