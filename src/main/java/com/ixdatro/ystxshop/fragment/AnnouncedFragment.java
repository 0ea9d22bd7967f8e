/*
 * Shows recently drawn goods in a grid and runs a live countdown on every item that has not yet
 * been announced. For key 0, initView checks the network, sets up the helpers and adapter, and
 * calls initData, whose AsyncTask fetches the list and then starts a Handler loop. Each tick of
 * that loop lowers the remaining time of each pending item and redraws the grid, and it stops once
 * no item is left counting. goodsList is shared by the loop, the adapter and the click handler. A
 * tap opens LuckyPersonActivity, and onDestroy cancels pending ticks and empties the list.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.LuckyPersonActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新揭晓Fragment
 */
@SuppressLint("InflateParams")
public class AnnouncedFragment extends Fragment implements AdapterView.OnItemClickListener{
	
	private MyAdapter myAdapter;
	private GridViewWithHeaderAndFooter mGridView;
	
	private List<GoodsInfo> goodsList;

	private AppUtils mAppUtils;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private Const mConst;
	private JsonUtils mJsonUtils;
	private DataUtils mDataUtils;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Istime holds either "已揭晓" or a count in hundredths of a second. Each 100 ms tick
			// subtracts 10, and any value at or below 1000 is switched to "已揭晓". For example, 1005
			// becomes 995 and then flips on the next tick.
			switch (msg.what) {
			case 1:
				boolean isNeedCountTime = false;
				for (int index = 0; index < goodsList.size(); index++) {
					GoodsInfo goods = goodsList.get(index);
					
					if (!"已揭晓".equals(goods.getIstime())) {
						int time =Integer.valueOf(goods.getIstime());
						
						if (time > 1000) {
							
							isNeedCountTime = true;
							Log.e("time","" +  time);
							goods.setIstime(""+(time - 10) );
						}else {
							goods.setIstime("已揭晓");
						}
					}
				}
				
				myAdapter.notifyDataSetChanged();
				
				// The next tick is scheduled only if some item was decremented in this pass, so
				// the loop ends once every item is announced.
				if (isNeedCountTime) {
					handler.sendEmptyMessageDelayed(1, 100);
				}
				break;

			default:
				break;
			}
		}
	};

	private View layout;
	/**
	 * -1 inflates only the placeholder layout, and 0 builds the grid.
	 */
	private int key = -1;
	
	public AnnouncedFragment() {
	}
	
	public AnnouncedFragment(int key) {
		this.key = key;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container,false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.eyuan_ab, container,false);
			initView();
			break;
		default:
			break;
		}
		return layout;
	}
	
	private void initView(){
		mAppUtils = AppUtils.getInstance();
		// When offline, only a toast is shown and no other field is set, so goodsList and
		// myAdapter stay null; onDestroy relies on the myAdapter null check.
		if(!mAppUtils.isNetworkConnected(getActivity())){	
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		}else{
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			mDataUtils = DataUtils.getInstance();
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			goodsList = new ArrayList<GoodsInfo>();
			mGridView = (GridViewWithHeaderAndFooter) layout.findViewById(R.id.grid);
			mGridView.setVisibility(View.VISIBLE);
			myAdapter = new MyAdapter();
			mGridView.setAdapter(myAdapter);
			mGridView.setOnItemClickListener(this);
			initData();
		}
	}

	/**
	 * 方法功能：初始化数据
	 */
	private void initData() {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try{
					// Any exception is swallowed and leaves object null, so onPostExecute does
					// nothing.
					object = ystxService.getJSONObject(mAppUtils, mConst, mYstxHttp ,"?m=onebuy&a=jiexiao");
				}catch(Exception e){
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// myAdapter is null once onDestroy has run, so a result that arrives late is
				// ignored.
				if (result != null && myAdapter != null) {
					try {
						goodsList.clear();
						mJsonUtils.setNewAnnounced(result.getJSONArray("result"), goodsList, 1);
						// Starts the countdown loop for the freshly loaded items.
						handler.sendEmptyMessage(1);
						myAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Clicks read goodsList directly, so the null item and zero id are not used here.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings({ "deprecation", "unused" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.eyuan_aj, null);
				holder.view1 = convertView.findViewById(R.id.layout_1);
				holder.view2 = convertView.findViewById(R.id.layout_2);
				holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.title1 = (TextView) convertView.findViewById(R.id.qh);
				holder.title2 = (TextView) convertView.findViewById(R.id.time);
				holder.title3 = (TextView) convertView.findViewById(R.id.instruction);
				holder.title4 = (TextView) convertView.findViewById(R.id.name);
				holder.title5 = (TextView) convertView.findViewById(R.id.cishu);
				holder.title6 = (TextView) convertView.findViewById(R.id.luckynum);
				holder.title7 = (TextView) convertView.findViewById(R.id.endtime);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final GoodsInfo mGoods = goodsList.get(position);
			String imageUrl = mGoods.getGoodsUrl();
				// Drops the first character of the goods URL before adding the server prefix; for
				// example, "/a.jpg" becomes the prefix followed by "a.jpg".
				imageUrl = mConst.getIp() + imageUrl.substring(1, imageUrl.length());
				holder.logo.setImageURI(Uri.parse(imageUrl));
			
			// "15" hides the badge, while "16" and every other module id show their own text and
			// background colour.
			if ("15".equals(mGoods.getModulepid())) {
				holder.title3.setVisibility(View.GONE);
			}else if ("16".equals(mGoods.getModulepid())) {
				holder.title3.setVisibility(View.VISIBLE);
				holder.title3.setText("十元\n众筹");
				holder.title3.setBackgroundColor(Color.parseColor("#CC00CC"));
			}else {
				holder.title3.setVisibility(View.VISIBLE);
				holder.title3.setText("百元\n抢宝");
				holder.title3.setBackgroundColor(Color.parseColor("#CC0066"));
			}
			
			holder.title.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			holder.title1.setText("期        数："+mGoods.getQsid());
			holder.title4.setText("获得用户："+mGoods.getLuckuser());
			holder.title6.setText("幸运号码："+mGoods.getOpennumber());
			holder.title7.setText("揭晓时间："+mGoods.getEndtime());
			// title1 colours its last six characters, and the other lines colour everything after
			// the first five characters, which is where their label prefix ends.
			setTextColor(holder.title1,(holder.title1.getText().toString().length()-6),holder.title1.getText().toString().length(),android.graphics.Color.BLACK);
			setTextColor(holder.title4,5,holder.title4.getText().toString().length(),android.graphics.Color.BLUE);
			setTextColor(holder.title5,5,holder.title5.getText().toString().length(),android.graphics.Color.BLACK);
			setTextColor(holder.title6,5,holder.title6.getText().toString().length(),android.graphics.Color.RED);
			
			if(!"已揭晓".equals(mGoods.getIstime()))
			{
				// Worked example: 12345 gives istime 123, which is shown as "02" whole minutes,
				// "03" seconds and "45" hundredths, or "02:03:45".
				int sumTime = Integer.valueOf(mGoods.getIstime());//剩余时间(百分之一秒)
				
				int istime = sumTime/100; //转为秒数
				
				String h = "";	
				if ((istime/60) <= 9) {
					h = "0"+(istime/60);
				}else {
					h = ""+(istime/60);
				}
				String m = "";
				if ((istime%60) <= 9) {
					m = "0"+istime%60 ;
				}else {
					m = ""+(istime%60) ;
				}
				String ms = "";
				if ((sumTime%100) <= 9) {
					ms = "0"+(sumTime%100) ;
				}else{
					ms = ""+(sumTime%100);
				}
				
				holder.title2.setText(h+":"+m+":"+ms);
			}
			else
			{
				holder.title2.setText("00:00:00");
			}
			// Both the announced case and a remaining count below one hundredth format as
			// "00:00:00", which switches the row to its second layout.
			if("00:00:00".equals(holder.title2.getText().toString()))
			{
				holder.view1.setVisibility(View.GONE);
				holder.view2.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.view1.setVisibility(View.VISIBLE);
				holder.view2.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		/**
		 * @Description 改变指定部分的字体颜色
		 * @param tv
		 * @param start
		 * @param end
		 * @param colorInt
		 */
		private void setTextColor(TextView tv, int start, int end, int colorInt) {
			// Rebuilds the text from its plain string, so any spans applied earlier are replaced
			// by this single coloured range.
			SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tv
					.getText().toString());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(colorInt);
			spanBuilder.setSpan(redSpan, start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(spanBuilder);
		}
	}

	class ViewHolder {
		View view1 , view2;
		SimpleDraweeView logo;
		TextView title, title1, title2, title3, title4, title5, title6, title7;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Type 2 is sent while the item is still counting down and 3 once it is announced, and the
		// whole GoodsInfo travels as an extra.
		GoodsInfo mGoods = goodsList.get(pos);
		
		Intent mIntent = new Intent(getActivity(),LuckyPersonActivity.class);
		mIntent.putExtra("id", mGoods.getGoodsId());
		mIntent.putExtra("isAdd", false);
		if (!"已揭晓".equals(mGoods.getIstime())) {
			mIntent.putExtra("type", 2);
		}else {
			mIntent.putExtra("type", 3);
		}
		mIntent.putExtra("goodsinfo", mGoods);
		startActivity(mIntent);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		switch (key) {
		case 0:
			if (myAdapter != null) {
				// Removing the pending ticks stops the Handler loop, so it no longer touches the
				// list or the adapter after destruction.
				handler.removeCallbacksAndMessages(null);
				myAdapter = null;
				mGridView.setAdapter(myAdapter);
				goodsList.clear();
			}
			break;

		default:
			break;
		}
	}
}
