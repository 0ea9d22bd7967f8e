/*
 * Shows how the lucky number of one draw was computed: a list of entries fetched from the server,
 * their sum in a header, and the lucky number in a footer. initView reads the extras "qs" and
 * "luckynum" and builds the header, footer and adapter. initData then fetches the entries off the
 * main thread and fills list. The entry rows stay hidden until the header toggle flips isAn, and
 * an explanation panel is shown or hidden by buttons. The public static setLuckyNum lets callers
 * without an instance update the footer.
 */
package com.ixdatro.ystxshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.LuckNubPeople;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 显示中奖公式页面
 */	
@SuppressLint({ "ViewHolder", "InflateParams" })
public class CompulateActivity extends Activity implements OnClickListener{

	// This is static so the static setLuckyNum can reach it without an instance. It refers to the
	// footer of the activity whose initView ran last; it is null before then and after that activity is destroyed.
	private static TextView luckyNum;
	private TextView mShare, textSum;
	private ListView mListView;
	private View mLayRemaid;
	private MyAdapter myAdapter;
	private AppUtils mAppUtils;
	private Const mConst;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private String luckyStr, luckyData ;
	private List<LuckNubPeople> list;
	
	//标记展开
	private boolean isAn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
		.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_hongb);
		initView();
	}


	private void initView() {
		findViewById(R.id.back_bb).setOnClickListener(this);
		mAppUtils = AppUtils.getInstance();
		// Without a connection, only the back button is wired; the list, the adapter and the
		// request are never set up.
		if (!mAppUtils.isNetworkConnected(this)) {
			mAppUtils.showToast(this, R.string.bad_network);
		} else {
			
			mConst = Const.getInstance();
			ystxService = new YstxService(this);
			mYstxHttp = YstxHttpClientHelper.getInstance();
			list = new ArrayList<LuckNubPeople>();
			luckyData = getIntent().getStringExtra("qs");
			luckyStr = getIntent().getStringExtra("luckynum");
			mLayRemaid = findViewById(R.id.layout_remaind);
			mListView = (ListView) findViewById(R.id.listView2);
			
			// The header, the footer and each row all inflate eyuan_ai, and each makes only its
			// own section visible (head, foot or med).
			View header = getLayoutInflater().inflate(R.layout.eyuan_ai, null);
			View headTwo = header.findViewById(R.id.head);
			mShare = (TextView) header.findViewById(R.id.isan);
			textSum = (TextView) header.findViewById(R.id.sum);
			headTwo.setVisibility(View.VISIBLE);
			mListView.addHeaderView(header);
			mShare.setOnClickListener(this);
			
			View footer = getLayoutInflater().inflate(R.layout.eyuan_ai, null);
			View footTwo  = footer.findViewById(R.id.foot);
			footTwo.setVisibility(View.VISIBLE);
			// Assigning the static field replaces any footer held from an earlier instance.
			luckyNum = (TextView) footer.findViewById(R.id.lucky_num);
			mListView.addFooterView(footer);
			
			myAdapter = new MyAdapter();
			mListView.setAdapter(myAdapter);
			
			findViewById(R.id.calculation).setOnClickListener(this);
			findViewById(R.id.sure).setOnClickListener(this);
			findViewById(R.id.cha).setOnClickListener(this);
			
			// An empty string leaves the footer text as laid out.
			if (!"".equals(luckyStr)) {
				luckyNum.setText("幸运号码: "+luckyStr);
			} 
			initData();
		}
	}
	
	private void initData() {
		// Any exception in the request is swallowed, so the result is null and onPostExecute
		// reports it as a toast.
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, "?m=onebuy&a=Design&qishu="+luckyData );
				} catch (Exception e) {

				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// onDestroy nulls myAdapter, so a response that arrives after the screen has
				// closed changes nothing.
				if (myAdapter == null) return;

				if (result == null) {
					mAppUtils.showToast(CompulateActivity.this, "宝贝信息不存在");
				} else {
					try {
						// Clearing first keeps a repeated load from appending duplicates.
						// JsonUtils fills list from the "result" array, and the "sum" field then
						// shows in the header as " = sum".
						list.clear();
						JsonUtils.getInstance().luckNubPeople(result.getJSONArray("result"), list);
						myAdapter.notifyDataSetChanged();
						String sum = result.getString("sum");
						textSum.setText(" = "+sum);
					} catch (JSONException e) {
						Log.e("JSONException", "JSONException201");
					}
				}
			}
		}.execute();

	}

	@Override
	public void onClick(View v) {
		// isan toggles the rows; calculation shows the explanation panel, and either sure or cha
		// hides it again.
		switch (v.getId()) {
		case R.id.isan:
			setUpOrDown();
			break;
		case R.id.sure:
			mLayRemaid.setVisibility(View.GONE);
			break;
		case R.id.back_bb:
			finish();
			break;
		case R.id.calculation:
			mLayRemaid.setVisibility(View.VISIBLE);
			break;
		case R.id.cha:
			mLayRemaid.setVisibility(View.GONE);
			break;
		}
	}

	/** 控制 展开/收起 **/
	private void setUpOrDown() {
		isAn = !isAn;
		// notifyDataSetChanged makes the list re-read getCount, which switches between 0 and
		// list.size().
		myAdapter.notifyDataSetChanged();
		if (isAn) {
			mShare.setText("收起");
		} else {
			mShare.setText("展开");
		}
	}
	/** 设置 幸运号码 **/
	public static void setLuckyNum(String num){
		if (luckyNum!=null) {
			luckyNum.setText("幸运号码："+num);
		}
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.eyuan_ai, null);
				holder.view = view.findViewById(R.id.med);
				holder.logo = (ImageView) view.findViewById(R.id.img);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.num = (TextView) view.findViewById(R.id.luckynum);
				
				view.setTag(holder);
			} else {
				  view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			// Row 0 is a column-heading row with fixed labels, and its logo and number are hidden;
			// every other row reads list at the same index.
			if (position == 0) {
				holder.time.setText("夺宝时间");
				holder.name.setText("用户时间");
				holder.logo.setVisibility(View.INVISIBLE);
				holder.num.setVisibility(View.INVISIBLE);
			} else {
				holder.logo.setVisibility(View.VISIBLE);
				holder.num.setVisibility(View.VISIBLE);
				holder.time.setText(list.get(position).getOnebuytime());
				holder.name.setText(list.get(position).getBuyers());
				holder.num.setText(list.get(position).getChangdate());
			}
			return view;
		}
		@Override
		public int getCount() {
			// Expanded, the count equals list.size(); for example, 5 entries give row 0 as
			// headings plus rows 1 to 4 with entry data.
			return isAn ? list.size() : 0;
		}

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
		View view;
		TextView time;
		TextView name;
		TextView num;
		ImageView logo;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The footer is cleared only if it belongs to this instance, so a newer screen's footer
		// stays reachable through setLuckyNum.
		if (luckyNum != null && luckyNum.getContext() == this) {
			luckyNum = null;
		}
		// myAdapter is null when initView ran without a network; in that case mListView and list
		// were never created.
		if (myAdapter!=null) {
			myAdapter = null;
			mListView.setAdapter(null);
			list.clear();
		}
	}
}
