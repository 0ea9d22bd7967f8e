/*
 * Shows a fresh-food catalogue as an ExpandableListView whose form depends on the key given at
 * construction. Key 0 gives six banner groups, each listing its goods one per row. Key 1 gives two
 * groups with eight category tabs each, goods two per row, a paging strip with dots that advances
 * on its own, and a closing footer group. Both modes read a "pid" extra from the host activity and
 * fetch one JSON payload on an AsyncTask. JsonUtils fills fenList, and also fishMap when the id is
 * "13"; then ExpandAdapter is built and every group is expanded. Tab taps update oneNum, twoNum
 * and selMap, the adapter rereads fishMap through them, and tapping a product opens
 * GoodsDetailActivity.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.ScreenUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//鲜活美味
@SuppressLint({ "InflateParams", "UseSparseArrays" }) 
public class FreshFrament extends Fragment implements View.OnClickListener{

	// Root view inflated in onCreateView. oneScroll posts its timer on it, so it must exist before
	// any pager adapter is built.
	private View layout;
	private Button mBack;
	// One listener shared by every MyPagerAdapter. The first adapter creates it with its own dot
	// list and starts the auto-scroll timer; later adapters only re-attach it.
	private OnPageListener mListener;
	private ExpandableListView mListTwo;
	// Goods lists for key 1, keyed "group,tab", e.g. "0,3" for the fourth tab of the first group.
	// JsonUtils fills it only when typeId is "13".
	private Map<String, List<GoodsInfo>> fishMap;
	// One entry per section from the server. In key 0, group n reads entry n; the pager always
	// reads entry 0.
	private List<FenData> fenList;
	private ExpandAdapter expandAdapter;
	// isDragging is true only while the user drags the pager, which pauses auto-advance. twoType
	// sets isBot to whether the last group header it drew was not group 0, and the back button
	// reads it to decide between scrolling to the top and finishing.
	private boolean isDragging,isBot;
	private CustomProgressDialog mDialog;
	private ScreenUtils screenUtils;
	private Const mConst;
	private JsonUtils mJsonUtils;
	// num holds the page count of the most recently built pager adapter and bounds the auto-scroll
	// wrap. itemNum keeps the last target page.
	private int screenWidth,num,itemNum;
	// Tab selection per "group,tab" key. After updateDatas or a tab tap, exactly one key per group
	// is true.
	private Map<String, Boolean> selMap;
	// Header backgrounds for group 0 in key 1: the first is the tall banner and the second the
	// strip below it. Its length of 2 also sets how many tab groups exist.
	private int[] haix = new int[]{R.drawable.hai_aa,R.drawable.hai_az};
	
	// Labels for group 0's eight tabs. The index is the tab number used in selMap and fishMap
	// keys, and haixStr2 holds the second label for the same index.
	private String[] haixStr = new String[]{"虾类","螃蟹类","贝与螺","鱼类","海参","鲍鱼","即食海鲜","更多"};
	private String[] haixStr2 = new String[]{"SHRIMP","CRAB","BEISCREW","FISH","SEACUCUMB","ANALONE","SEAFOOT","MORE"};
	// Labels for group 1's eight tabs, paired by index with haixStr3 in the same way.
	private String[] haixStr1 = new String[]{"生牛肉","牛排","牛杂","牛肉","鸡肉","鸭肉","猪肉","更多"};
	private String[] haixStr3 = new String[]{"RAWBEEF","STEAK","GLAND","BEEF","CHICKEN","DUCKMEAT","PORK","MORE"};
	
	// One strip background per key 0 group; its length of 6 is that mode's group count.
	private int[] huox = new int[]{R.drawable.hhx_ab,R.drawable.hhx_ac,R.drawable.hhx_ad, 
			R.drawable.hhx_ag,R.drawable.hhx_af, R.drawable.hhx_ae};
	
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private DataUtils mDataUtils;
	private AppUtils mAppUtils;
	private String typeId;
	// key selects the layout and adapter mode. oneNum and twoNum are the tabs chosen in groups 0
	// and 1, and both start at the first tab.
	private int key=-1,oneNum=0,twoNum=0;
	
	// Leaves key at -1, which shows only the bin_az layout and loads nothing.
	public FreshFrament(){
		
	}
	
	// key lives only in this field, not in the fragment arguments, so an instance the framework
	// recreates through the empty constructor falls back to -1.
	public FreshFrament(int key){
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A key other than -1, 0 or 1 inflates nothing, so null is returned and the fragment has
		// no view.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_bl, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_bl, container, false);
			initOne();
			break;
		}
		
		return layout;
	}

	// Setup for key 0. Without a network it only shows a toast: no request is made and mDialog
	// stays null, which exitDialog tolerates.
	private void initView(){
		mBack = (Button) layout.findViewById(R.id.button5);
		mListTwo = (ExpandableListView) layout.findViewById(R.id.listview3);
		// Only key 0 sets this background; initOne keeps the layout's own.
		mListTwo.setBackgroundColor(Color.parseColor("#6E63B1"));
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);
		
		mAppUtils = AppUtils.getInstance();
		if(!mAppUtils.isNetworkConnected(getActivity())){
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		}else{
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			screenUtils = ScreenUtils.getInstance();
			screenWidth = screenUtils.getScreenWidth(getActivity());
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDataUtils = DataUtils.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());
			
			fenList = new ArrayList<FenData>();
			// The "pid" extra is sent as typeid. If the extra is absent, string concatenation puts
			// the text "null" into the query.
			typeId = getActivity().getIntent().getStringExtra("pid");
			Log.e("typeId", ""+typeId);
			
			// The dialog is shown before the request, and onPostExecute dismisses it through
			// exitDialog on every outcome.
			mDialog.show();
			loadData();
		}
	}
	
	// Setup for key 1. It matches initView but also creates fishMap, which loadData fills for id
	// "13" and getChildrenCount and childTwo read.
	private void initOne(){
		mBack = (Button) layout.findViewById(R.id.button5);
		mListTwo = (ExpandableListView) layout.findViewById(R.id.listview3);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);
		
		mAppUtils = AppUtils.getInstance();
		if(!mAppUtils.isNetworkConnected(getActivity())){
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		}else{
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			mDataUtils = DataUtils.getInstance();
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			screenUtils = ScreenUtils.getInstance();
			screenWidth = screenUtils.getScreenWidth(getActivity());
			mDialog = CustomProgressDialog.createDialog(getActivity());
			
			fenList = new ArrayList<FenData>();
			fishMap = new HashMap<String, List<GoodsInfo>>();
			typeId = getActivity().getIntent().getStringExtra("pid");
			mDialog.show();
			loadData();
		}
	}
	
	@Override
	public void onClick(View v) {
		// If a header other than group 0 was drawn last, the list jumps to the top and isBot is
		// cleared; otherwise the activity closes. A second tap therefore finishes unless drawing
		// has set isBot again.
		switch (v.getId()) {
		case R.id.button5:
			if(isBot){
				mListTwo.setSelection(0);
			}else{
				getActivity().finish();
			}
			isBot=false;
			break;
		}
	}

	// doInBackground swallows any exception and returns null. onPostExecute runs on the UI thread
	// and dismisses the dialog first. It treats a null result and a msgcode other than "00" alike,
	// with the bad_data toast. A JSONException is only logged and leaves the list as it was.
	private void loadData(){
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils, 
							mConst, mYstxHttp, "?m=Index&a=moduledate1&typeid="+typeId);
				} catch (Exception e) {
					
				}
				return object;
			}
			
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if(result==null){
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				}else{
					try {
						// getString throws JSONException when msgcode is missing, which the catch
						// below handles.
						if(result.getString("msgcode").equals("00")){
							// Only id "13" fills fishMap. Other ids fill only fenList, so key 1
							// with such an id finds no goods lists and shows no child rows.
							if("13".equals(typeId)){
								mJsonUtils.getTeaGoods(result.getJSONArray("result"), 
										fenList,fishMap);
							}else{
								mJsonUtils.getTeaGoods(result.getJSONArray("result"), fenList);
							}
							updateDatas();
						}else{
							mAppUtils.showToast(getActivity(), R.string.bad_data);
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception51");
					}
				}
			}
		}.execute();
	}
	
	
	// Runs after each successful load. It shows the list, seeds selMap for id "13", builds a fresh
	// adapter and expands each group.
	protected void updateDatas() {
		
		mListTwo.setVisibility(View.VISIBLE);
		
		// Two groups times eight tabs gives 16 keys, "0,0" through "1,7". Tab 0 is selected in
		// each group, matching oneNum and twoNum starting at 0.
		if("13".equals(typeId)){
			selMap = new HashMap<String, Boolean>();
			for(int i=0;i<2;i++){
				for(int j=0;j<8;j++){
					String merId = i+","+j;
					if(j==0){
						selMap.put(merId, true);
					}else{
						selMap.put(merId, false);
					}
				}
			}
		}
		
		expandAdapter = new ExpandAdapter();
		mListTwo.setAdapter(expandAdapter);
		// Every group is expanded so children show without a tap. The group count is 6 for key 0
		// and 3 for key 1.
		for(int i=0;i<expandAdapter.getGroupCount();i++){
			mListTwo.expandGroup(i);
		}
		
		// Returning false leaves the click to the list's default expand and collapse handling.
		mListTwo.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return false;
			}
		});
		
	}
	
	// Public counterpart of the back button for the host. It uses setSelectedGroup(0) where the
	// button uses setSelection(0).
	public void exitBack(){
		if(isBot){
			mListTwo.setSelectedGroup(0);
			isBot = false;
		}else{
			getActivity().finish();
		}
	}
	
	protected void exitDialog(){
		if(mDialog!=null){
			mDialog.dismiss();
		}
	}
	
	// Passes "isMe" as false and the goods object as extras to GoodsDetailActivity.
	protected void enterGoodsDetail(GoodsInfo mGoods){
		Intent intent = new Intent(getActivity(),GoodsDetailActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("goods", mGoods);
		startActivity(intent);
	}
	
	
	// One holder type serves all four row layouts. Each inflating method fills only the fields its
	// layout has, so a holder is read only by the binder of the same mode.
	class ViewHolder{
		ViewPager mPager;
		LinearLayout indicateView;
		SimpleDraweeView logo,logo1;
		Button btn,btn1,btn2,btn3,btn4,btn5;
		View one,one1,one2,one3,one4,one5,one6,one7,view,view1,view2,view3,view4,view5;
		TextView title,title1,title2,title3,title4,title5,title6,title7,
			value,value1,value2,value3,value4,value5,value6,value7;
		ImageView img,img1;
	}
	
	
	// Counts and views depend on key and are bound straight from fenList and fishMap, so getGroup
	// and getChild return null and every id is 0.
	class ExpandAdapter extends BaseExpandableListAdapter{

		@Override
		public List<GoodsInfo> getGroup(int groupPosition) {
			return null;
		}

		@Override
		public int getGroupCount() {
			// Key 0 gives 6 groups. Key 1 gives haix.length+1 = 3: two tab groups and one footer
			// group.
			int count = 0;
			switch (key) {
			case 0:
				count = huox.length;
				break;
			case 1:
				count = haix.length+1;
				break;
			}
			return count;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			final int pos = groupPosition;
			
			// key never changes after construction, so a recycled view always comes from the same
			// mode and its tag holds the matching holder.
			if(convertView==null){
				holder = new ViewHolder();
				switch (key) {
				case 0:
					convertView = oneUI(holder);
					break;
				case 1:
					convertView = twoUI(holder);
					break;
				}
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			switch (key) {
			case 0:
				oneType(holder, pos);
				break;
			case 1:
				twoType(holder, pos);
				break;
			}
			
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// In key 0, each goods item of the group's fenList entry gets one row. In key 1 a row
			// holds two goods, so the count is size/2 rounded up, e.g. 5 goods gives 2+1 = 3 rows.
			// A missing list or the footer group gives 0.
			int count = 0;
			switch (key) {
			case 0:
				count = fenList.get(groupPosition).getGoodsList().size();
				break;
			case 1:
				if(groupPosition<haix.length){
					// The key joins the group with its selected tab, e.g. group 1 with twoNum 4
					// reads "1,4".
					String merId = groupPosition+",";
					if(groupPosition==0){
						merId += oneNum;
						List<GoodsInfo> list = fishMap.get(merId);
						if(list!=null){
							if(list.size()%2==0){
								count = list.size()/2;
							}else{
								count = list.size()/2+1;
							}
						}
					}else{
						merId += twoNum;
						List<GoodsInfo> list = fishMap.get(merId);
						if(list!=null){
							if(list.size()%2==0){
								count = list.size()/2;
							}else{
								count = list.size()/2+1;
							}
						}
					} 
				}
				break;
			}
			
			return count;
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}
		

		@Override
		public View getChildView(final int groupPosition, final int childPosition, 
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Same recycling pattern as getGroupView, with the child layouts.
			if(convertView==null){
				holder = new ViewHolder();
				switch (key) {
				case 0:
					convertView = childOneUI(holder);
					break;
				case 1:
					convertView = childTwoUI(holder);
					break;
				}
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			switch (key) {
			case 0:
				childOne(holder, groupPosition, childPosition);
				break;
			case 1:
				childTwo(holder, groupPosition, childPosition);
				break;
			}
			
			return convertView;
		}

		/**
		 * Casts in oneType rely on both buttons sitting directly inside a LinearLayout in bin_bh.
		 */
		private View oneUI(ViewHolder holder){
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bh, null);
			holder.btn = (Button) convertView.findViewById(R.id.button1);
			holder.btn1 = (Button) convertView.findViewById(R.id.button3);
			return convertView;
		}
		
		
		/**
		 * Headers are recycled, so btn is hidden first and shown again only for group 0. Strip
		 * height comes from getHeight(screenWidth, 14); when that returns 0, it is derived from
		 * the width, e.g. 1080 / 4.67 gives 231 px.
		 */
		private void oneType(ViewHolder holder,final int pos){
			holder.btn.setVisibility(View.GONE);
			holder.btn1.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.btn1.getLayoutParams();
			if(mAppUtils.getHeight(screenWidth, 14)==0){
				params1.height = (int)(screenWidth/4.67);
			}else{
				params1.height = mAppUtils.getHeight(screenWidth, 14);
			}
			holder.btn1.setLayoutParams(params1);
			
			// Group 0 also shows the hhx_aa banner, with a fallback height of e.g. 1080 / 1.71
			// giving 631 px.
			if(pos==0){
				holder.btn.setVisibility(View.VISIBLE);
		
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.btn.getLayoutParams();
				if(mAppUtils.getHeight(screenWidth, 15)==0){
					params.height = (int)(screenWidth/1.71);
				}else{
					params.height = mAppUtils.getHeight(screenWidth, 15);
				}
				holder.btn.setLayoutParams(params);
				holder.btn.setBackgroundResource(R.drawable.hhx_aa);
			}
			
			 // The huox index equals the group, and getGroupCount keeps it within 0..5.
			 holder.btn1.setBackgroundResource(huox[pos]);
		}
		
		private View childOneUI(ViewHolder holder){
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bu, null);
			holder.view = convertView.findViewById(R.id.ce_null);
			holder.view1 = convertView.findViewById(R.id.cd_null);
			holder.view2 = convertView.findViewById(R.id.lay_cd);
			holder.view3 = convertView.findViewById(R.id.lay_ck);
			
			holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
			holder.btn = (Button) convertView.findViewById(R.id.button6);
			holder.title = (TextView) convertView.findViewById(R.id.cc_txt);
			holder.title1 = (TextView) convertView.findViewById(R.id.cd_txt);
			holder.title2 = (TextView) convertView.findViewById(R.id.ce_txt);
			holder.title3 = (TextView) convertView.findViewById(R.id.cf_txt);
			return convertView;
		}
		
		/**
		 * Binds one key 0 row. The first row shows the cd_null view and the last row the ce_null
		 * view. A group with one row shows only cd_null, because of the else-if.
		 */
		private void childOne(ViewHolder holder,final int groupPos,final int pos){
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			if(pos==0){
				holder.view1.setVisibility(View.VISIBLE);
			}else if(pos==fenList.get(groupPos).getGoodsList().size()-1){
				holder.view.setVisibility(View.VISIBLE);
			}
			
			// Fallback sizes for a width of 1080: the row area is 1080 / 1.56, giving 692 px tall,
			// and the square area is 1080/3 + 20 = 380 px.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.view2.getLayoutParams();
			if(mAppUtils.getHeight(screenWidth, 16)==0){
				params.height = (int)(screenWidth/1.56);
			}else{
				params.height = mAppUtils.getHeight(screenWidth, 16);
			}
			holder.view2.setLayoutParams(params);
			
			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.view3.getLayoutParams();
			if(mAppUtils.getHeight(screenWidth, 17)==0){
				params1.width = screenWidth/3+20;
				params1.height = screenWidth/3+20;
			}else{
				params1.width = mAppUtils.getHeight(screenWidth, 17);
				params1.height = mAppUtils.getHeight(screenWidth, 17);
			}
			holder.view3.setLayoutParams(params1);
			
			final List<GoodsInfo> goodsList = fenList.get(groupPos).getGoodsList();
			if(pos==0){
				holder.view1.setVisibility(View.VISIBLE);
			}
			final GoodsInfo mGoods = goodsList.get(pos);
			// Image URL is the server base from Const followed by the path that getSubImage
			// derives.
			String imageUrl = mConst.getIp()+mDataUtils.getSubImage(mGoods.getGoodsUrl());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.title.setText(mGoods.getGoodsName());
			holder.title1.setText(mGoods.getPromot()+" /");
			holder.title2.setText(mGoods.getWeight());
			holder.title3.setText(mGoods.getDetail());
			
			// The listener looks the goods up again by group and index at click time.
			holder.btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoodsInfo mGoods = fenList.get(groupPos).getGoodsList().get(pos);
					enterGoodsDetail(mGoods);
				}
			});
		}
		
		/**
		 * Key 1 header layout: two banners, a pager with its dot row, and eight tab cells, each
		 * with a title and a value label.
		 */
		private View twoUI(ViewHolder holder){
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bv, null);
			holder.view = convertView.findViewById(R.id.lay_aa);
			holder.view1 = convertView.findViewById(R.id.lay_dd);
			holder.view2 = convertView.findViewById(R.id.aa_null);
			holder.mPager = (ViewPager) convertView.findViewById(R.id.id_pager);
			holder.indicateView = (LinearLayout) convertView.findViewById(R.id.indicate_two);
			
			holder.btn = (Button) convertView.findViewById(R.id.button1);
			holder.btn1 = (Button) convertView.findViewById(R.id.button2);
			
			holder.one = convertView.findViewById(R.id.lay_dj);
			holder.one1 = convertView.findViewById(R.id.lay_dk);
			holder.one2 = convertView.findViewById(R.id.lay_dl);
			holder.one3 = convertView.findViewById(R.id.lay_dm);
			
			holder.one4 = convertView.findViewById(R.id.lay_dn);
			holder.one5 = convertView.findViewById(R.id.lay_do);
			holder.one6 = convertView.findViewById(R.id.lay_dp);
			holder.one7 = convertView.findViewById(R.id.lay_dq);
			
			holder.title = (TextView) convertView.findViewById(R.id.dj_txt);
			holder.title1 = (TextView) convertView.findViewById(R.id.dh_txt);
			holder.title2 = (TextView) convertView.findViewById(R.id.df_txt);
			holder.title3 = (TextView) convertView.findViewById(R.id.dd_txt);
			
			holder.title4 = (TextView) convertView.findViewById(R.id.dt_txt);
			holder.title5 = (TextView) convertView.findViewById(R.id.dr_txt);
			holder.title6 = (TextView) convertView.findViewById(R.id.dp_txt);
			holder.title7 = (TextView) convertView.findViewById(R.id.dl_txt);
			
			holder.value = (TextView) convertView.findViewById(R.id.dk_txt);
			holder.value1 = (TextView) convertView.findViewById(R.id.di_txt);
			holder.value2 = (TextView) convertView.findViewById(R.id.dg_txt);
			holder.value3 = (TextView) convertView.findViewById(R.id.de_txt);
			
			holder.value4 = (TextView) convertView.findViewById(R.id.du_txt);
			holder.value5 = (TextView) convertView.findViewById(R.id.ds_txt);
			holder.value6 = (TextView) convertView.findViewById(R.id.dq_txt);
			holder.value7 = (TextView) convertView.findViewById(R.id.do_txt);
			return convertView;
		}
		
		/**
		 * Every part is hidden first because headers recycle. Group haix.length (2) shows only the
		 * aa_null footer. Group 0 shows both banners and the pager and sets isBot false. Group 1
		 * shows only lay_dd and sets isBot true. Both tab groups get their tabs bound by addClick.
		 */
		private void twoType(ViewHolder holder,final int pos){
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			holder.view2.setVisibility(View.GONE);
			
			holder.btn.setVisibility(View.GONE);
			holder.btn1.setVisibility(View.GONE);
			
			if(pos==haix.length){
				holder.view2.setVisibility(View.VISIBLE);
			}else{
				if(pos==0){
					isBot = false;
					holder.btn.setVisibility(View.VISIBLE);
					holder.view.setVisibility(View.VISIBLE);
					
					holder.btn1.setVisibility(View.VISIBLE);
					holder.view1.setVisibility(View.VISIBLE);
					
					// Fallback heights for a width of 1080: 1080 / 0.81 gives 1333 px, and 1080 /
					// 4.42 gives 244 px.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.btn.getLayoutParams();
					if(mAppUtils.getHeight(screenWidth, 12)==0){
						params.height = (int)(screenWidth/0.81);
					}else{
						params.height = mAppUtils.getHeight(screenWidth, 12);
					}
					holder.btn.setLayoutParams(params);
					
					LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.btn1.getLayoutParams();
					if(mAppUtils.getHeight(screenWidth, 13)==0){
						params1.height = (int)(screenWidth/4.42);
					}else{
						params1.height = mAppUtils.getHeight(screenWidth, 13);
					}
					holder.btn1.setLayoutParams(params1);
					
					holder.btn.setBackgroundResource(haix[pos]);
					holder.btn1.setBackgroundResource(haix[pos+1]);
					
					// A new MyPagerAdapter is built each time group 0's header is bound, e.g.
					// after a tab tap's notifyDataSetChanged. Each build rebuilds every page and
					// dot.
					addPagerView(holder.mPager, holder.indicateView);
				}else{
					isBot = true;
					holder.view1.setVisibility(View.VISIBLE);
				}
			
				addClick(holder, pos);
			}
		}
		
		private View childTwoUI(ViewHolder holder){
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bw, null);
			holder.view = convertView.findViewById(R.id.lay_aa);
			holder.view1 = convertView.findViewById(R.id.df_null);
			holder.view2 = convertView.findViewById(R.id.lay_ed);
			holder.view3 = convertView.findViewById(R.id.lay_ef);
			holder.view4 = convertView.findViewById(R.id.lay_eh);
			holder.view5 = convertView.findViewById(R.id.lay_eg);
			
			holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.ee_logo);
			holder.logo1 = (SimpleDraweeView) convertView.findViewById(R.id.ef_logo);
			
			holder.img = (ImageView) convertView.findViewById(R.id.qg_img);
			holder.img1 = (ImageView) convertView.findViewById(R.id.qg1_img);
			
			holder.title1 = (TextView) convertView.findViewById(R.id.dz_txt);
			
			holder.title2 = (TextView) convertView.findViewById(R.id.dy_txt);
			holder.title3 = (TextView) convertView.findViewById(R.id.dx_txt); 
			
			holder.title4 = (TextView) convertView.findViewById(R.id.dw_txt);
			holder.title5 = (TextView) convertView.findViewById(R.id.point);
			
			holder.title6 = (TextView) convertView.findViewById(R.id.point1);
			
			return convertView;
		}
		
		/**
		 * Binds one two-cell row of key 1 from the list of the group's selected tab. The left cell
		 * shows index pos*2 and the right pos*2+1. With 5 goods, row 2 reads index 4, and noPos 5
		 * equals the size, so the right cell view5 stays INVISIBLE, keeping its space, and holds
		 * no goods.
		 */
		private void childTwo(ViewHolder holder,final int groupPos,final int pos){
			
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			holder.view5.setVisibility(View.INVISIBLE);
			holder.title5.setVisibility(View.GONE);
			holder.title6.setVisibility(View.GONE);
			
			// Both cell areas share one params object with height screenWidth/2 - 34, e.g. 1080
			// gives 506 px.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.view2.getLayoutParams();
			params.height = screenWidth/2-34;
			holder.view2.setLayoutParams(params);
			holder.view3.setLayoutParams(params);
			
			String merId = groupPos+",";
			List<GoodsInfo> list = null;
			if(groupPos==0){
				merId += oneNum;
			}else{
				 merId += twoNum;
			}
			
			list = fishMap.get(merId);
			final int yesPos = pos*2;
			final int noPos = pos*2+1;
			
		
			if(list!=null){
				holder.view.setVisibility(View.VISIBLE);
				
				// df_null shows on the last row only: row 1 when the size is 4, row 2 when the
				// size is 5.
				if(list.size()%2==0){
					if(pos==list.size()/2-1){
						holder.view1.setVisibility(View.VISIBLE);
					}
				}else{
					if(pos==list.size()/2){
						holder.view1.setVisibility(View.VISIBLE);
					}
				}
				
				final GoodsInfo mGoods = list.get(yesPos);
				final GoodsInfo mGoods1;
				if(list.size()==noPos){
					mGoods1=null;
				}else{
					holder.view5.setVisibility(View.VISIBLE);
					mGoods1=list.get(noPos);
				}
				
				if(mGoods!=null){
					String url = mConst.getIp()+mDataUtils.getSubImage(mGoods.getGoodsUrl());
					holder.logo.setImageURI(Uri.parse(url));
					holder.title1.setText(mGoods.getGoodsName());
					// getNewPromt with true gives the main price label. With false it gives the
					// extra point label, which shows only when the result is not null.
					holder.title2.setText(mAppUtils.getNewPromt(mGoods.getPromot(), true));
					
					String point = mAppUtils.getNewPromt(mGoods.getPromot(), false);
					if(point!=null){
						holder.title5.setVisibility(View.VISIBLE);
						holder.title5.setText(point);
					}
				}
				
				if(mGoods1!=null){
					String url = mConst.getIp()+mDataUtils.getSubImage(mGoods1.getGoodsUrl());
					holder.logo1.setImageURI(Uri.parse(url));
					holder.title3.setText(mGoods1.getGoodsName());
					holder.title4.setText(mAppUtils.getNewPromt(mGoods1.getPromot(), true));
					
					String point1 = mAppUtils.getNewPromt(mGoods1.getPromot(), false);
					if(point1!=null){
						holder.title6.setVisibility(View.VISIBLE);
						holder.title6.setText(point1);
					}
				}
				
				holder.view4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterGoodsDetail(mGoods);
					}
				});
				
				holder.view5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterGoodsDetail(mGoods1);
					}
				});
				
				
			}
		
		}
		
		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Children take no list selection; taps are handled by listeners on the views inside each
		 * row.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
		
		/**
		 * Binds the eight tabs of one group; the last argument is the tab index used for the
		 * labels and selMap keys.
		 */
		private void addClick(ViewHolder holder, int pos){
			onClickView(holder.one, holder.title, holder.value, pos,0);
			onClickView(holder.one1, holder.title1, holder.value1, pos,1);
			onClickView(holder.one2, holder.title2, holder.value2, pos,2);
			onClickView(holder.one3, holder.title3, holder.value3, pos,3);
			
			onClickView(holder.one4, holder.title4, holder.value4, pos,4);
			onClickView(holder.one5, holder.title5, holder.value5, pos,5);
			onClickView(holder.one6, holder.title6, holder.value6, pos,6);
			onClickView(holder.one7, holder.title7, holder.value7, pos,7);
		}
		
		/**
		 * Sets the selected state of the cell and both labels from selMap, then the label text
		 * from the arrays for the group. It relies on selMap holding the "pos,num" key, which
		 * exists only after updateDatas ran with typeId "13"; a missing key would unbox null.
		 */
		private void onClickView(View mView,TextView title,TextView value,final int pos,final int num){
			String merId = pos+","+num;
			if(selMap.get(merId)){
				mView.setSelected(true);
				title.setSelected(true);
				value.setSelected(true);
			}else{
				mView.setSelected(false);
				title.setSelected(false);
				value.setSelected(false);
			}
			
			if(pos==0){
				title.setText(haixStr[num]);
				value.setText(haixStr2[num]);
			}else{
				title.setText(haixStr1[num]);
				value.setText(haixStr3[num]);
			}
			
			// On tap, the tab becomes the group's current one and is the only one marked in
			// selMap. notifyDataSetChanged then makes getChildrenCount and childTwo read the new
			// fishMap list, and every group is expanded again.
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					switch (pos) {
					case 0:
						oneNum = num;
						break;
					case 1:
						twoNum = num;
						break;
					}
					
					// Only the tapped group's eight keys are rewritten, so the other group keeps
					// its selection.
					for(int i=0;i<2;i++){
						if(pos==i){
							for(int j=0;j<8;j++){
								String newId = i+","+j;
								selMap.put(newId, false);
								if(num==j){
									selMap.put(newId, true);
								}
							}
						}
					}
					
					expandAdapter.notifyDataSetChanged();
					for(int i=0;i<expandAdapter.getGroupCount();i++){
						mListTwo.expandGroup(i);
					}
				}
			});
		}
		
	}

	// The pager always shows goods from the first fenList entry.
	protected void addPagerView(ViewPager mPager,LinearLayout indicateView) {
		
		List<GoodsInfo> goodsList = fenList.get(0).getGoodsList();
		PagerAdapter mAdapter = new MyPagerAdapter(mPager, indicateView, goodsList);
		mPager.setAdapter(mAdapter);
		
	}
	

	// Splits goods into pages of four. It builds every page view and dot up front, and
	// instantiateItem hands back those stored views.
	class MyPagerAdapter extends PagerAdapter{
		
		private LinearLayout indicateView;
		private List<View> mView = new ArrayList<View>();
		private List<GoodsInfo> goodsList;
		private ViewPager mPager;
		private List<ImageView> mImgViews = new ArrayList<ImageView>();
		
		public MyPagerAdapter(ViewPager mPager,LinearLayout indicateView,List<GoodsInfo> goodsList){
			this.mPager = mPager;
			this.indicateView = indicateView;
			this.goodsList = goodsList;
			// Writes the fragment-level num as pages of four rounded up: 10 goods gives 2+1 = 3
			// pages, 8 gives 2, and an empty list gives 0.
			num = goodsList.size()%4==0?goodsList.size()/4:goodsList.size()/4+1;
			initUI();
		}
		
		private void initUI(){
			// Old dots are removed first, because the same dot row is refilled each time a new
			// adapter is made for a recycled header.
			indicateView.removeAllViews();
			for(int i=0;i<num;i++){
				ImageView mImageView = new ImageView(getActivity());
				mImageView.setId(i);
				if(i==0){
					mImageView.setImageResource(R.drawable.im_input_phiz_page_indicator_sel);
				}else{
					mImageView.setImageResource(R.drawable.im_input_phiz_page_indicator_nor);
				}
				
				// Dot size and margin are raw pixels.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
				params.leftMargin = 14;
				mImageView.setLayoutParams(params);
				indicateView.addView(mImageView);
				mImgViews.add(mImageView);
				
				mView.add(getViewUI(i));
				
			}
			
			// The first adapter creates the listener with its own dots and starts oneScroll. Later
			// adapters reuse that listener, so onPageSelected keeps updating the first dot list
			// and no second timer starts.
			if(mListener == null){
				mListener = new OnPageListener();
				mListener.setList(mImgViews);
				mPager.setOnPageChangeListener(mListener);
				oneScroll(mPager);
			}else{
				mPager.setOnPageChangeListener(mListener);
			}
		}
		
		private View getViewUI(final int position){
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bx, null);
			View view = convertView.findViewById(R.id.lay_bc);
			View view1 = convertView.findViewById(R.id.lay_bd);
			View view2 = convertView.findViewById(R.id.lay_be);
			View view3 = convertView.findViewById(R.id.lay_bf);
			SimpleDraweeView logo = (SimpleDraweeView) convertView.findViewById(R.id.bb_img);
			SimpleDraweeView logo1 = (SimpleDraweeView) convertView.findViewById(R.id.bc_img);
			SimpleDraweeView logo2 = (SimpleDraweeView) convertView.findViewById(R.id.bd_img);
			SimpleDraweeView logo3 = (SimpleDraweeView) convertView.findViewById(R.id.be_img);
			
			TextView title  = (TextView) convertView.findViewById(R.id.bb_txt);
			TextView title1  = (TextView) convertView.findViewById(R.id.bc_txt);
			TextView title2  =(TextView) convertView.findViewById(R.id.bd_txt);
			TextView title3  = (TextView) convertView.findViewById(R.id.be_txt);
			
			
			
			// The last page is partial when the size is not a multiple of four. For example, with
			// 10 goods page 2 has remainder 2 and fills cells from indexes 8 and 9.
			boolean isTrue = position==num-1 && goodsList.size()%4!=0;
			
			view.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			
			if(isTrue){
				// This local shadows the field; here it is the item count on the final page, from
				// 1 to 3.
				int num = goodsList.size()%4;
				switch (num) {
				case 1:
					thrOne(view, logo, title, position*4);
					break;
				case 2:
					thrOne(view, logo, title, position*4);
					thrOne(view1, logo1, title1, position*4+1);
					break;
				case 3:
					thrOne(view, logo, title, position*4);
					thrOne(view1, logo1, title1, position*4+1);
					thrOne(view2, logo2, title2, position*4+2);
					break;
				}
			}else{
				thrOne(view, logo, title, position*4);
				thrOne(view1, logo1, title1, position*4+1);
				thrOne(view2, logo2, title2, position*4+2);
				thrOne(view3, logo3, title3, position*4+3);
			}
			
			return convertView;
		}
		
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		@Override
		public int getCount() {
			// Uses the page count set in the constructor, or 0 when there is no list.
			return goodsList==null?0:num;
		}
		
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Returns the stored view itself, so isViewFromObject can compare by identity.
			container.addView(mView.get(position));
			return mView.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView(mView.get(position));
		}
		
		/**
		 * Shows one cell, loads its image, and prefixes the price with ￥. A tap opens the detail
		 * screen for the goods captured here.
		 */
		private void thrOne(View view,SimpleDraweeView logo,TextView title,int pos){
			view.setVisibility(View.VISIBLE);
			final GoodsInfo mGoods = goodsList.get(pos);
			String url = mConst.getIp()+mDataUtils.getSubImage(mGoods.getGoodsUrl());
			logo.setImageURI(Uri.parse(url));
			title.setText("￥"+mGoods.getPromot());
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterGoodsDetail(mGoods);
				}
			});
		}
		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			
		}
		
	}
	
	 // Highlights the dot for the selected page and tracks drag state for the auto-scroll timer.
	 class OnPageListener implements ViewPager.OnPageChangeListener{

		private List<ImageView> mImgViews;
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		public void setList(List<ImageView> mImgViews){
			this.mImgViews = mImgViews;
		}
		
		@Override
		public void onPageSelected(int position) {
			for(int i=0;i<mImgViews.size();i++){
				// position modulo the dot count maps a page to its dot; with one dot per page this
				// is the position itself.
				if(i==position%mImgViews.size()){
					mImgViews.get(i).setImageResource(R.drawable.im_input_phiz_page_indicator_sel);
				}else{
					mImgViews.get(i).setImageResource(R.drawable.im_input_phiz_page_indicator_nor);
				}
			}
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			// Settling and idle both clear the flag, so auto-advance resumes as soon as the finger
			// lifts.
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				isDragging = false;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				isDragging = true;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				isDragging = false;
				break;
			}
		}
	} 
	 
		// Every 3000 ms, unless the user is dragging, moves one page ahead and wraps at the end:
		// with num 3, page 2 gives item 3, which equals num, so the pager goes to page 0. Each run
		// reposts itself whether or not it moved, and uses num from the latest adapter.
		private void oneScroll(final ViewPager mPager){
			layout.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isDragging) {
						int item = mPager.getCurrentItem() + 1;
						itemNum=item;
						if(itemNum==num){
							mPager.setCurrentItem(0);
						}else{
							mPager.setCurrentItem(item);
						}
					}
					layout.postDelayed(this, 3000);
				}
			}, 3000);
		}
		
		// Key 0 detaches the adapter at once. Key 1 does so 500 ms later, through a Handler on the
		// calling thread's looper, and also clears selMap and fishMap. Both happen only when an
		// adapter exists, that is, after a successful load.
		@Override
		public void onDestroy() {
			super.onDestroy();
			switch (key) {
			case 0:
				if(expandAdapter!=null){
					expandAdapter = null;
					mListTwo.setAdapter(expandAdapter);
				} 
				break;
			case 1:
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(expandAdapter!=null){
							expandAdapter = null;
							mListTwo.setAdapter(expandAdapter);
							selMap.clear();
							fishMap.clear(); 
						} 
					}
				}, 500);
				
				break;
			}
						
		}
	
}
