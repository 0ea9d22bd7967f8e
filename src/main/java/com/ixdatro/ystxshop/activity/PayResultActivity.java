/*
 * Shows the result of a finished order. It requests the order details for the "orderId" extra
 * under the user's openId, or the username when the openId is empty. goodsList is filled from the
 * reply by JsonUtils.getLuckyNumber and listed with each good's period number and its
 * comma-separated numbers. A header inflated from the screen's own layout, with its lay_bb section
 * shown, holds the summary line and the continue and record buttons.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxApplication;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class PayResultActivity extends Activity implements View.OnClickListener {

	private JsonUtils mJsonUtils;

	/**
	 * Raw Vector filled by getLuckyNumber, whose elements are cast to GoodsInfo when read.
	 */
	private Vector goodsList;
	private DataUtils mDataUtils;
	private TextView detail;
	private SpUtil spUtil;
	private AppUtils mAppUtils;
	private YstxService ystxService;
	private Const mConst;
	/**
	 * Recounted from goodsList after each load, so the value passed into getLuckyNumber is only
	 * the earlier count.
	 */
	private int sumNum=0;
	private YstxApplication ystxApplication;
	private MyAdapter myAdapter;
	private ListView mListView;
	private YstxHttpClientHelper mYstxHttp;
	
	


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.eyuan_au);
		initView(); // 初始化控件
	}

	private void initView() {
		ystxApplication = YstxApplication.getInstance();
		ystxApplication.addYuan(this);
		mConst = Const.getInstance();
		spUtil = SpUtil.getInstance(this);
		mAppUtils = AppUtils.getInstance();
		ystxService = new YstxService(this);
		mDataUtils = DataUtils.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		
		goodsList=new Vector();
		String orderId=getIntent().getStringExtra("orderId");
		View mainView=findViewById(R.id.lay_aa);
		mainView.setVisibility(View.VISIBLE);
		mListView = (ListView) findViewById(R.id.listView1);
		// The header reuses the content layout eyuan_au but shows its lay_bb section, while the
		// activity's own copy shows lay_aa.
		View header = getLayoutInflater().inflate(R.layout.eyuan_au, null);
		View headOne = header.findViewById(R.id.lay_bb);
		headOne.setVisibility(View.VISIBLE);
		detail=(TextView)header.findViewById(R.id.detail);
		mListView.addHeaderView(header);
		
		header.findViewById(R.id.continues).setOnClickListener(this);		
		header.findViewById(R.id.record).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);		
		
		if ("".equals(spUtil.getOpenId())) {
			getData(orderId,spUtil.getUsername());
		}else {
			getData(orderId,spUtil.getOpenId());
		}
	}
	
	private void getData(final String orderId,final String id) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject jsonObject=null;
				try{
					// The key is the MD5 of getTwoId, the user id, the order id and getKeySecret,
					// and the same id and order id also go in the query.
					String md5=mConst.getTwoId()+id+orderId+mConst.getKeySecret();
					String key=mAppUtils.getMD5(md5);
					String apiMethod="?m=Onebuypri&a=orderdetail&phone="+id+"&orderid="+orderId+"&key="+key;
					jsonObject=ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp, apiMethod);
				}catch(Exception e){
					Log.e("Exception","orderdetail request failed",e);
				}
				return jsonObject;
			}
			
			protected void onPostExecute(JSONObject result) {
				if (result == null) {
					return;
				}
				try {
					// Each good adds one participation per comma-separated number. "101,102,103"
					// and "205" give 3 + 1 = 4.
					mJsonUtils.getLuckyNumber(result.getJSONArray("result"),goodsList,sumNum);
					sumNum=0;
					for (int i=0;i<goodsList.size();i++) {
						String str=((GoodsInfo)goodsList.get(i)).getRandnumber();
						sumNum+=str.contains(",")?str.split(",").length:1;
					}
					detail.setText("成功参与"+goodsList.size()+"件商品,共"+sumNum+"人次");
					myAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					Log.e("Exception","JSONException11");
				}
			}
		}.execute();
	}

	/**
	 * back and continue both call exitYuan(0). record opens the participation record screen and
	 * finishes this one.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ystxApplication.exitYuan(0);
			break;
		case R.id.continues:
			ystxApplication.exitYuan(0);
			
			break;
		case R.id.record:
			Intent intent=new Intent(this,IndianaRecordActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goodsList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.eyuan_av, null);
				holder.view = view.findViewById(R.id.lay_aa);
				holder.name = (TextView) view.findViewById(R.id.title);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.count = (TextView) view.findViewById(R.id.qh);
				holder.numLk=(TextView)view.findViewById(R.id.luckynum);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			GoodsInfo mInfo = (GoodsInfo) goodsList.get(position);
			holder.name.setText(mDataUtils.getGoodsName(mInfo
					.getGoodsName()));
			holder.count.setText("商品期号:"+mInfo.getQsid());
			String str=mInfo.getRandnumber();
			holder.numLk.setText("夺宝号码:"+str);
			if (str.contains(",")) {
				String[] s = str.split(",");
				holder.time.setText(s.length + "人次");
			}else {
				holder.time.setText("1人次");
			}
			return view;
		}

	}

	class ViewHolder {
		View view;
		TextView name;
		TextView time;
		TextView count;
		TextView numLk;
	}

	/**
	 * myAdapter is set to null first, so passing it to setAdapter removes the adapter from the
	 * list.
	 */
	protected void onDestroy() {
		super.onDestroy();
		myAdapter=null;
		mListView.setAdapter(myAdapter);
		goodsList.clear();
	}

}
