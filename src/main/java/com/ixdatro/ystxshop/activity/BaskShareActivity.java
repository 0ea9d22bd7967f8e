/*
 * Lists the current user's shared-order entries fetched from the server and opens a detail screen
 * for the tapped one. initView binds the ListView to MyAdapter over the list field and then calls
 * getData. getData fetches JSON on a background thread and, back on the UI thread, refills the
 * list and notifies the adapter. getCount, getView and onItemClick all read that same list, and
 * every change to it happens on the main thread. onDestroy detaches the adapter and empties the
 * list.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒单分享
 */
@SuppressLint("InflateParams")
public class BaskShareActivity extends Activity implements OnClickListener, OnItemClickListener {
	private YstxHttpClientHelper mYstxHttp;
	private YstxService ystxService;
	private Const mConst;
	private DataUtils mDataUtils;
	private AppUtils mAppUtils;
	private SpUtil spUtil;
	/**
	 * Created empty in initView and refilled only in onPostExecute, so the screen stays empty
	 * until a fetch returns a result.
	 */
	private List<GoodsInfo> list;
	private ListView mListView;
	private MyAdapter myAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏、无标题栏、竖屏
			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
					LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_ak);
		initView();
	}

	private void initView() {
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(this);
		mDataUtils = DataUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		list = new ArrayList<GoodsInfo>();
		// 初始化控件
		View mainView = findViewById(R.id.lay_aa);
		View mainOne = findViewById(R.id.lay_bb);
		mListView = (ListView) findViewById(R.id.listView2);
		mainView.setVisibility(View.VISIBLE);
		mainOne.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.VISIBLE);
		// 加载数据
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		// 先判断是怎么登陆的吧！！！！
		if ("".equals(spUtil.getOpenId())) {
			// With no stored openId, the username is the id sent to the server.
			getData(spUtil.getUsername());
		} else {
			// A stored openId takes precedence over any username.
			getData(spUtil.getOpenId());
		}
	}

	/** 获取数据 **/
	private void getData(final String id) {
		// 判断网络
		if (!mAppUtils.isNetworkConnected(this))
			mAppUtils.showToast(this, R.string.bad_network);
		else {
			// 启动异步线程获取数据
			new AsyncTask<Object, JSONObject, JSONObject>() {
				// Any exception is printed and becomes a null result, which onPostExecute ignores,
				// so the current list stays as it was.
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject jsonObject = null;
					try {
						// The chosen id goes out as the phone query parameter, whether it is a
						// username or an openId.
						jsonObject = ystxService.getJSONObject(mAppUtils,
								mConst, mYstxHttp, "?m=onebuy&a=mysd&phone="
										+ id);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return jsonObject;
				}

				protected void onPostExecute(JSONObject result) {
					if (result != null) {
						try {
							// Cleared first so that a refetch replaces the old rows instead of
							// appending to them; the "result" array and this list then go to
							// getYuanShare before the adapter is notified.
							list.clear();
							JsonUtils.getInstance().getYuanShare(
									result.getJSONArray("result"), list);
							myAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							Log.e("JSONException", "JSONException11");
						}
					}
				};
			}.execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// getItem returns null, so the entry is read from list by the clicked position;
		// "goodsinfo" is the key the detail screen reads.
		GoodsInfo goodsInfo = list.get(arg2);
		Intent intent = new Intent(this, BaskShareDetailActivity.class);
		intent.putExtra("goodsinfo", goodsInfo);
		startActivity(intent);
	}

	/**
	 * getItem returns null and getItemId returns 0, so rows are identified only by their position
	 * in list.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder = new ViewHolder();
			// Views are looked up once per inflated row and cached as the tag; a recycled row
			// takes its holder from that tag.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.eyuan_al, null);
				holder.logo = (SimpleDraweeView) view
						.findViewById(R.id.img1);
				holder.logo1 = (SimpleDraweeView) view
						.findViewById(R.id.img2);
				holder.logo2 = (SimpleDraweeView) view
						.findViewById(R.id.img3);
				holder.phone = (TextView) view.findViewById(R.id.name);
				holder.title = (TextView) view
						.findViewById(R.id.time);
				holder.title1 = (TextView) view.findViewById(R.id.h1);
				holder.title2 = (TextView) view
						.findViewById(R.id.title);
				holder.title3 = (TextView) view
						.findViewById(R.id.think);
				holder.title4 = (TextView) view
						.findViewById(R.id.text_qh);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			final GoodsInfo mGoods = list.get(position);
			holder.phone.setText(mGoods.getPhone());
			holder.title.setText(mGoods.getIstime());
			holder.title1.setText(mGoods.getShopName());
			holder.title2.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			holder.title3.setText(mGoods.getMessage());
			holder.title4.setText("期号：" + mGoods.getQsid());
			// goodsUrl holds up to three ';'-separated paths; each one shown loses its first
			// character and is appended to mConst.getIp(). For example, "/a.jpg;/b.jpg" fills logo
			// and logo1 and clears logo2, and String.split drops trailing empty segments, so
			// "/a.jpg;" yields one entry.
			String[] urls = mGoods.getGoodsUrl().split(";");
			String goodsUrl;
			// An empty goodsUrl splits to one empty string, which this length check sends to the
			// clearing branch.
			if (urls.length >= 1 && urls[0].length() > 0) {
				goodsUrl = mConst.getIp() + urls[0].substring(1, urls[0].length());
				holder.logo.setImageURI(Uri.parse(goodsUrl));
			} else {
				// A null URI clears any image left on a recycled row; the other two slots do the
				// same.
				holder.logo.setImageURI((Uri) null);
			}
			if (urls.length >= 2) {
				goodsUrl = mConst.getIp() + urls[1].substring(1, urls[1].length());
				holder.logo1.setImageURI(Uri.parse(goodsUrl));
			} else {
				holder.logo1.setImageURI((Uri) null);
			}
			if (urls.length >= 3) {
				goodsUrl = mConst.getIp() + urls[2].substring(1, urls[2].length());
				holder.logo2.setImageURI(Uri.parse(goodsUrl));
			} else {
				holder.logo2.setImageURI((Uri) null);
			}
			return view;
		}
	}

	class ViewHolder {
		SimpleDraweeView logo, logo1, logo2;
		TextView phone, title, title1, title2, title3, title4;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mListView.setAdapter(null);
		list.clear();
	}
}
