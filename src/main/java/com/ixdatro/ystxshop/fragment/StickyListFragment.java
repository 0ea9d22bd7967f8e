/*
 * A support Fragment that builds one of three screens chosen by key: a goods screen with sort tabs
 * and a grid/list switch, a delivery-address form with cascading province/city/area pickers, or a
 * plain bin_az layout with nothing wired. In the goods screen, setData supplies mModels, and each
 * tab click rebuilds mListModels, which both MyAdapter instances read, then refreshes the adapter
 * on screen. In the address form, the picker popup views come from the constructor and are filled
 * from maps parsed out of the activity's "citys" extra. Saving validates the form, posts it in an
 * AsyncTask, stores it locally as entry "0" and finishes the activity.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.adapter.CityAdapter;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.ReceiveDb;
import com.ixdatro.ystxshop.entity.BrandSort;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.SortComparator;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences lint for the inflate calls that pass a null parent and for the HashMap fields.
 */
@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class StickyListFragment extends Fragment implements OnClickListener{

	// -1 comes from the no-argument constructor and only inflates bin_az; 0 builds the goods
	// screen and 1 builds the address form; any other value leaves layout null and onCreateView
	// returns null.
	private int key = -1;
	private View layout;
	private TextView mText1,mText2,mText3;
	private TextView mLine1,mLine2,mLine3;
	private ImageView mLine4;
	private GridViewWithHeaderAndFooter mGridView;
	private ListView stickyList;
	private MyAdapter gridAdapter,myAdapter;
	// Sort direction flags for the price and sales tabs; each is flipped by its own tab and reset
	// to false when another tab is chosen.
	private boolean isUpOne,isUpTwo;
	// True while the single-column list is shown instead of the grid; sort methods use it to pick
	// which adapter to notify.
	private boolean isUpthr;
	// mModels keeps the order given to setData; mListModels is the displayed order, so restoring
	// the default order only needs a copy back from mModels.
	private List<GoodsInfo> mModels;
	private List<GoodsInfo> mListModels;
	
	// Keyed by name, so two cities with the same name share one areasMap entry and the last one
	// put wins.
	private Map<String, String[]> citysMap;
	private Map<String, String[]> areasMap;
	private String[] provinces;
	private TextView mTxtProv,mTxtCity,mTxtArea;
	private EditText mEditDetail,mEditPhone,mEditName;
	private CityAdapter cityAdapter;
	private ListView mListTwo;
	private View mFootView;
	private View popView;
	// isWidow is true while the picker popup is open and is read by exitBack; spinWhich is the
	// level (0 province, 1 city, 2 area) that the shared item listener acts on.
	private boolean isWidow;
	private int spinWhich;
	private AppUtils mAppUtils;
	private Handler handler;
	private DataUtils mDataUtils;
	private CustomProgressDialog mDialog;
	private ReceiveDb receiveDb;
	private Const mConst;
	private ReceiveInfo mReceive;
	private SpUtil spUtil;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	
	public StickyListFragment() {
		super();
	}

//	-----------------------------构造部分----------------------------
	public StickyListFragment(int key,ListView mListTwo,View mFootView,View popView) {
		super();
		this.key = key;
		this.mListTwo = mListTwo;
		this.mFootView = mFootView;
		this.popView = popView;
	}

	// Used for the goods screen; the adapters need mConst for image URLs and mAppUtils for price
	// text.
	public StickyListFragment(int key,Const mConst,AppUtils mAppUtils) {
		super();
		this.key = key;
		this.mConst = mConst;
		this.mAppUtils = mAppUtils;
	}
	
	// mListModels is created only here, so this must run before the goods grid is drawn. It keeps
	// a reference to the caller's list and sorts a copy, so the caller's order is never changed.
	public void setData(List<GoodsInfo> mModels) {
		this.mModels = mModels;
		mListModels = new ArrayList<GoodsInfo>();
		mListModels.clear();
		mListModels.addAll(mModels);
	}

//	-----------------------------生命周期----------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
			case -1:
				// Case -1 wires nothing, so none of the click or sort paths can run in that mode.
				layout = inflater.inflate(R.layout.bin_az, container, false);
				break;
			case 0:
				layout = inflater.inflate(R.layout.act_search, container, false);
				initView();
				break;
			case 1:
				layout = inflater.inflate(R.layout.bin_ai, container, false);
				initOne();
				break;
		}
		
		return layout;
	}
	
//	-----------------------------搜索项目----------------------------
	private void initView() {
		layout.findViewById(R.id.tab1).setOnClickListener(this);
		layout.findViewById(R.id.tab2).setOnClickListener(this);
		layout.findViewById(R.id.tab3).setOnClickListener(this);
		layout.findViewById(R.id.tab4).setOnClickListener(this);
		mText1 = (TextView) layout.findViewById(R.id.text1);
		mText2 = (TextView) layout.findViewById(R.id.text2);
		mText3 = (TextView) layout.findViewById(R.id.text3);
		mLine1 = (TextView) layout.findViewById(R.id.line1);
		mLine2 = (TextView) layout.findViewById(R.id.line2);
		mLine3 = (TextView) layout.findViewById(R.id.line3);
		mLine4 = (ImageView) layout.findViewById(R.id.img_home_type);
		
		mGridView = (GridViewWithHeaderAndFooter) layout.findViewById(R.id.gridView1);
		mGridView.setBackgroundColor(Color.parseColor("#F5F5F5"));
		stickyList = (ListView) layout.findViewById(R.id.listView2);
		stickyList.setBackgroundColor(Color.parseColor("#F5F5F5"));
		
		// The footer is inflated without a parent and added to the grid only, so grid positions
		// past the last item belong to it.
		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bj, null);
		View footOne = footer.findViewById(R.id.aa_null);
		
		footOne.setVisibility(View.VISIBLE);
		mGridView.addFooterView(footer);
		mGridView.setVisibility(View.VISIBLE);
		
		setTabVisit(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		setTabText(true, false, false);
		gridAdapter = new MyAdapter(1);
		mGridView.setAdapter(gridAdapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Taps on the footer have positions at or past mListModels.size() and are ignored.
				if(pos < mListModels.size()){
					enterGoodsDetail(mListModels.get(pos));
				}
			}
			
		});
	}
	
//	-----------------------------配送项目----------------------------
	private void initOne() {
		// handler is needed later by clearAnim to hide the panel after its animation.
		handler = new Handler();
		mAppUtils = AppUtils.getInstance();
		receiveDb = new ReceiveDb(getActivity());
		// Entry "0" is the one updateAddress stores as the current address; its phone and name
		// prefill the form.
		mReceive = receiveDb.selectInfo("0");
		String citys = getActivity().getIntent().getStringExtra("citys");
		
		layout.findViewById(R.id.lay_ab).setVisibility(View.VISIBLE);
		mTxtProv = (TextView) layout.findViewById(R.id.txt_prov);
		mTxtCity = (TextView) layout.findViewById(R.id.txt_city);
		mTxtArea = (TextView) layout.findViewById(R.id.txt_area);
		mEditDetail = (EditText) layout.findViewById(R.id.edit_aa);
		mEditPhone = (EditText) layout.findViewById(R.id.edit_bb);
		mEditName = (EditText) layout.findViewById(R.id.edit_cc);
		
		layout.findViewById(R.id.lay_prov).setOnClickListener(this);
		layout.findViewById(R.id.lay_city).setOnClickListener(this);
		layout.findViewById(R.id.lay_area).setOnClickListener(this);
		layout.findViewById(R.id.button1).setOnClickListener(this);
		initCityJson(citys);
	}
	
	// Expects {"provinces":[{"p":name,"citys":[{"c":name,"areas":[{"a":name}]}]}]}. The first
	// province, its first city and that city's first area become the starting picks. A province
	// with no cities gets no citysMap entry, and a city with no areas gets no areasMap entry.
	private void initCityJson(String data) {
		citysMap = new HashMap<String, String[]>();
		areasMap = new HashMap<String, String[]>();
		try {
			JSONObject json = new JSONObject(data);
			JSONArray provArr = json.getJSONArray("provinces");
			provinces = new String[provArr.length()];
			if(provArr.length()>0){
				for (int i = 0; i < provArr.length(); i++) {
					JSONObject json1 = provArr.getJSONObject(i);
					String province = json1.getString("p");
					provinces[i] = province;
					if(i==0){
						mTxtProv.setText(province);
					}
					
					JSONArray cityArr = json1.getJSONArray("citys");
					if(cityArr.length()>0){
						String[] citys = new String[cityArr.length()];
						for (int j = 0; j < cityArr.length(); j++) {
							JSONObject json2 = cityArr.getJSONObject(j);
							String city = json2.getString("c");
							citys[j] = city;
							if(i==0 && j==0){
								mTxtCity.setText(city);
							}
							
							JSONArray areaArr = json2.getJSONArray("areas");
							if(areaArr.length()>0){
								String[] areas = new String[areaArr.length()];
								for (int k = 0; k < areaArr.length(); k++) {
									JSONObject json3 = areaArr.getJSONObject(k);
									String area = json3.getString("a");
									areas[k] = area;
									if(i==0 && j==0 && k==0){
										mTxtArea.setText(area);
									}
								}
								areasMap.put(city, areas);
							}
						}
						citysMap.put(province, citys);
					}
				}
			}	
		} catch (JSONException e) {
			Log.e("jsonArray", "aaa");
		}
		
		// The prefill runs even if parsing failed.
		if(mReceive != null){
			mEditPhone.setText(mReceive.getPhone());
			mEditName.setText(mReceive.getName());
		}
	}

	@Override
	public void onClick(View v) {
		// One listener serves both screens, since the tab ids and the form ids each exist in only
		// one layout.
		switch (v.getId()) {
			case R.id.button1:
				saveReceive();
				break;
			case R.id.tab1:
					setTabOne();
				break;
			case R.id.tab2:
					setTabTwo();
				break;
			case R.id.tab3:
					setTabThr();
				break;
			case R.id.tab4:
					setTabFor();
				break;
			case R.id.lay_prov:
				showSpinWindow(0);
				break;
			case R.id.lay_city:
				showSpinWindow(1);
				break;
			case R.id.lay_area:
				showSpinWindow(2);
				break;
		}
	}
	
	// Resets both direction flags and the arrows, so the next price or sales click starts again
	// from the up arrow.
	private void setTabOne() {
		isUpOne = false;
		isUpTwo = false;
		setDrawImage(mText2,R.drawable.icon_arrow_nomal);
		setDrawImage(mText3,R.drawable.icon_arrow_nomal);
		setTabVisit(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		setTabText(true, false, false);
		mListModels.clear();
		mListModels.addAll(mModels);
		// Only the adapter on screen is notified; the other reads the same list when it is shown
		// again.
		if(isUpthr && myAdapter != null){
			myAdapter.notifyDataSetChanged();
		}else{
			gridAdapter.notifyDataSetChanged();
		}
	}
	
	// Coming from another tab, isUpOne was reset to false, so the first click gives true and the
	// up arrow; a second click on this tab flips it to false.
	private void setTabTwo() {
		isUpOne = !isUpOne;
		isUpTwo = false;
		setTabVisit(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
		setTabText(false, true, false);
		setDrawImage(mText3,R.drawable.icon_arrow_nomal);
		if(isUpOne){
			setDrawImage(mText2,R.drawable.icon_arrow_up);
		}else{
			setDrawImage(mText2,R.drawable.icon_arrow_down);
		}
		setSortPrice();
	}
	
	private void setTabThr() {
		isUpOne = false;
		isUpTwo = !isUpTwo;
		setTabVisit(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
		setTabText(false, false, true);
		setDrawImage(mText2,R.drawable.icon_arrow_nomal);
		if(isUpTwo){
			setDrawImage(mText3,R.drawable.icon_arrow_up);
		}else{
			setDrawImage(mText3,R.drawable.icon_arrow_down);
		}
		setSortSale();
	}
	
	// The list adapter is made on the first switch to list mode and reused after that. With an
	// empty mModels only the icon changes and the visible view stays as it was.
	private void setTabFor() {
		isUpthr = !isUpthr;
		if(isUpthr){
			mLine4.setImageResource(R.drawable.jshop_butn_list_pressed);
			if(mModels.size() > 0){
				mGridView.setVisibility(View.GONE);
				stickyList.setVisibility(View.VISIBLE);
				if(myAdapter == null){
					myAdapter = new MyAdapter(0);
					stickyList.setAdapter(myAdapter);
					addOnItemClick();
				}else{
					myAdapter.notifyDataSetChanged();
				}
			}
		}else{
			mLine4.setImageResource(R.drawable.jshop_butn_paperlist_pressed);
			if(mModels.size() > 0){
				stickyList.setVisibility(View.GONE);
				mGridView.setVisibility(View.VISIBLE);
				gridAdapter.notifyDataSetChanged();
			}
		}
	}
	
	private void setTabText(boolean one,boolean two,boolean three) {
		mText1.setSelected(one);
		mText2.setSelected(two);
		mText3.setSelected(three);
	}
	
	private void setTabVisit(int one,int two,int three) {
		mLine1.setVisibility(one);
		mLine2.setVisibility(two);
		mLine3.setVisibility(three);
	}

	// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its minimum
	// width and height and placed on the right of the text.
	private void setDrawImage(TextView mTextView,int drawable) {
		Drawable nav_up = getResources().getDrawable(drawable);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		mTextView.setCompoundDrawables(null, null, nav_up, null);
	}
	
	
	private void setSortPrice() {
		List<BrandSort> list = new ArrayList<BrandSort>();
		// Prices become whole numbers so they compare as integers: "12.5" gets a "0" appended to
		// become "12.50" and then "1250", "12.34" becomes "1234", and "12" becomes "1200".
		for (int i = 0; i < mModels.size(); i++) {
			// Turn the price text into an integer amount in cents
			String pur = mModels.get(i).getPromot();
			if(pur.indexOf(".") != -1){
				if(pur.substring((pur.indexOf(".")+1)).length() == 1){
					pur = pur+0;
				}
				pur =pur.substring(0, pur.indexOf("."))+pur.substring((pur.indexOf(".")+1));
			}else{
				pur = pur+"00";
			}
			Log.e("pur", pur);
			int num = Integer.parseInt(pur);
			BrandSort brandSort = new BrandSort(num, mModels.get(i));
			list.add(brandSort);
		}
		
		// isUpOne true (up arrow) builds SortComparator(false) and false builds
		// SortComparator(true), so each click reverses the order.
		Comparator<BrandSort> comp;
		if(isUpOne){
			comp  = new SortComparator(false);
		}else{
			comp  = new SortComparator(true);
		}
		Collections.sort(list, comp);
		// Collections.sort is stable, so goods with equal prices keep their mModels order.
		mListModels.clear();
		for (int i = 0; i < list.size(); i++) {
			mListModels.add(list.get(i).getGoods());
		}
		if(isUpthr && myAdapter != null){
			myAdapter.notifyDataSetChanged();
		}else{
			gridAdapter.notifyDataSetChanged();
		}
	}
	
	
	private void setSortSale() {
		List<BrandSort> list = new ArrayList<BrandSort>();
		for (int i = 0; i < mModels.size(); i++) {
			String pur = mModels.get(i).getMonthSale();
			// An empty or missing monthly sales value sorts as 0, matching the "0" the rows
			// display for it.
			if(pur == null || "".equals(pur)){
				pur = "0";
			}
			int num = Integer.parseInt(pur);
			BrandSort brandSort = new BrandSort(num, mModels.get(i));
			list.add(brandSort);
		}
		
		Comparator<BrandSort> comp;
		// Same direction rule as setSortPrice, driven by isUpTwo.
		if(isUpTwo){
			comp  = new SortComparator(false);
		}else{
			comp  = new SortComparator(true);
		}
		Collections.sort(list, comp);
		mListModels.clear();
		for (int i = 0; i < list.size(); i++) {
			mListModels.add(list.get(i).getGoods());
		}
		if(isUpthr && myAdapter != null){
			myAdapter.notifyDataSetChanged();
		}else{
			gridAdapter.notifyDataSetChanged();
		}
	}
	
	
	// The list has no footer, so every position maps straight into mListModels.
	private void addOnItemClick() {
		stickyList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Log.e("onItemClick", "pos="+pos);
				enterGoodsDetail(mListModels.get(pos));
			}
			
		});
	}
	
	// Checks run in order (address, empty phone, phone format, name, network) and the first
	// failure shows a toast and stops.
	private void saveReceive() {
		String detail = mEditDetail.getText().toString().trim();
		final String mobile = mEditPhone.getText().toString().trim();
		final String name = mEditName.getText().toString().trim();
		
		if("".equals(detail)){
			mAppUtils.showToast(getActivity(), "详细地址不能为空");
		}else if("".equals(mobile)){
			mAppUtils.showToast(getActivity(), "电话号码不能为空");
		}else{
			if(mDataUtils == null){
				mDataUtils = DataUtils.getInstance();
			}
			if(!mDataUtils.getPhoneNumberValid(mobile)){
				mAppUtils.showToast(getActivity(), R.string.mobile_error);
			}else if("".equals(name)){
				mAppUtils.showToast(getActivity(), "收货人不能为空");
			}else{
				if(!mAppUtils.isNetworkConnected(getActivity())){
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				}else{
					// spUtil marks first use: the helpers and the progress dialog are created on
					// the first save that passes all checks.
					if(spUtil == null){
						mConst = Const.getInstance();
						spUtil = SpUtil.getInstance(getActivity());
						ystxService = new YstxService(getActivity());
						mYstxHttp = YstxHttpClientHelper.getInstance();
						mDialog = CustomProgressDialog.createDialog(getActivity());
					}
					mDialog.show();
					// The three picks are joined with "-" into one string; subMitReceive takes it
					// apart again with getCitys indexes 0, 1 and 2.
					String city = mTxtProv.getText().toString()+"-"+mTxtCity.getText().toString()+"-"+mTxtArea.getText().toString();
					// A stored password selects the username as the owner id; otherwise the open
					// id is used.
					if(!"".equals(spUtil.getPassword())){
						final ReceiveInfo receiveInfo = new ReceiveInfo(spUtil.getUsername(), name, mobile, city, detail, "示例店铺");
						subMitReceive(spUtil.getUsername(),receiveInfo);
					}else{
						final ReceiveInfo receiveInfo = new ReceiveInfo(spUtil.getOpenId(), name, mobile, city, detail, "示例店铺");
						subMitReceive(spUtil.getOpenId(),receiveInfo);
					}
				}
			}
		}
	}
	
	
	// Sends the address fields as a POST to the receive endpoint in the background. Any exception
	// leaves the result null, which onPostExecute reports with the bad_data toast.
	private void subMitReceive(final String phone,final ReceiveInfo receive) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("phone", phone);
					map.put("type", "0");
					map.put("name", receive.getName());
					map.put("mobile", receive.getPhone());
					map.put("province", mAppUtils.getCitys(receive.getCity(), 0));
					map.put("city", mAppUtils.getCitys(receive.getCity(), 1));
					map.put("area", mAppUtils.getCitys(receive.getCity(), 2));
					map.put("address", receive.getDetail());
					map.put("message", receive.getMessage());
					
					object = ystxService.sendPostRequest(mAppUtils,mYstxHttp, mConst.getDataIp()+"?m=index&a=receive", map, "UTF-8");
				} catch (Exception e) {}
				return object;
			}
			
			@Override
			protected void onPostExecute(JSONObject result) {
				// The dialog is dismissed first so it closes on every outcome, including an
				// unreadable reply.
				exitDialog();
				if(result == null){
					mAppUtils.showToast(getActivity(),R.string.bad_data);
				}else{
					try {
						// Only msgcode "00" counts as saved; only then is the local copy written
						// and the activity closed.
						if(result.getString("msgcode").equals("00")){
							mAppUtils.showToast(getActivity(), "收货地址保存成功");
							updateAddress(receive);
						}else{
							mAppUtils.showToast(getActivity(), "收货地址保存失败");
						}
					} catch (JSONException e) {
						Log.e("httpPost", "Exception3343");
					}
				}
			}
		}.execute();
	}
	// Moves the current entry "0" to id size+1 (with 3 stored entries it becomes "4"), then stores
	// the new address as "0", so initOne will prefill it next time. Result code 1 is set before
	// the activity finishes.
	protected void updateAddress(ReceiveInfo receiveInfo) {
		List<ReceiveInfo> receive = receiveDb.getReceive();
		int num = receive.size()+1;
		
		ReceiveInfo mReceive = receiveDb.selectInfo("0");
		if(mReceive != null){
			mReceive.setShId(""+num);
			receiveDb.update(mReceive, 0);
		}
		
		receiveInfo.setShId("0");
		receiveDb.addReceive(receiveInfo,0);
		getActivity().setResult(1);
		getActivity().finish();
	}

	// spinWhich is set before any data is loaded because the single listener, registered when the
	// adapter is first made, reads it to know which level was picked. Later calls only swap the
	// adapter's data.
	private void showSpinWindow(final int which) {
		isWidow = true;
		spinWhich = which;
		mFootView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in);
		popView.startAnimation(anim);
		if(cityAdapter == null){
			cityAdapter = new CityAdapter(getActivity());
			switch (which) {
				case 0:
					cityAdapter.setData(provinces);
					break;
				case 1:
					cityAdapter.setData(citysMap.get(mTxtProv.getText().toString()));
					break;
				case 2:
					cityAdapter.setData(areasMap.get(mTxtCity.getText().toString()));
					break;
			}
			mListTwo.setAdapter(cityAdapter);
			mListTwo.setOnItemClickListener(new OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int pos, long id) {
					switch (spinWhich) {
						case 0:
							// Choosing a province resets city and area to that province's first
							// entries, or to empty text when the maps have none.
							String[] citys = citysMap.get(provinces[pos]);
							String[] areas = citys == null ? null : areasMap.get(citys[0]);
							mTxtProv.setText(provinces[pos]);
							mTxtCity.setText(citys == null ? "" : citys[0]);
							mTxtArea.setText(areas == null ? "" : areas[0]);
							break;
						case 1:
							// City and area lists are looked up by the text currently shown, so
							// they follow the earlier picks.
							String[] citysOne = citysMap.get(mTxtProv.getText().toString());
							mTxtCity.setText(citysOne[pos]);
							
							String[] areasOne = areasMap.get(citysOne[pos]);
							mTxtArea.setText(areasOne == null ? "" : areasOne[0]);
							break;
						case 2:
							String[] areasTwo = areasMap.get(mTxtCity.getText().toString());
							mTxtArea.setText(areasTwo[pos]);
							break;
					}
					// Closes the panel 60 ms after a pick.
					clearAnim(60);
				}
			});
		}else{
			switch (which) {
				case 0:
					cityAdapter.udapteData(provinces);
					break;
				case 1:
					cityAdapter.udapteData(citysMap.get(mTxtProv.getText().toString()));
					break;
				case 2:
					cityAdapter.udapteData(areasMap.get(mTxtCity.getText().toString()));
					break;
			}
		}
	}

	// Starts the slide-out animation, then hides mFootView after num milliseconds, so isWidow is
	// already false while the panel is still moving.
	protected void clearAnim(int num) {
		isWidow = false;
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_out);
		popView.startAnimation(anim);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mFootView.setVisibility(View.GONE);
			}
		}, num);
	}
	
	
	
	// which 1 builds grid cells from bin_ac and which 0 builds list rows from bin_ten. Click
	// handlers read mListModels directly, so getItem and getItemId are not used by this fragment.
	class MyAdapter extends BaseAdapter{

		private int which;
		
		public MyAdapter(int which) {
			super();
			this.which = which;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View inflate = null;
			ViewHolder holder;
			// Views are inflated only when there is no recycled view; a recycled view brings its
			// ViewHolder in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				switch (which) {
					case 0:
						inflate = oneUI(holder);
						break;
					case 1:
						inflate = twoUI(holder);
						break;
				}
				
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			
			switch (which) {
				case 0:
					oneType(position, holder);
					break;
				case 1:
					twoType(position, holder);
					break;
			}
			return inflate;
		}

		@Override
		public int getCount() {
			return mListModels.size();
		}

		@Override
		public GoodsInfo getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		//	--------------------------Type=0--------------------------
		private View oneUI(ViewHolder holder) {
			View inflate;
			inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ten, null);
			holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
			holder.title = (TextView) inflate.findViewById(R.id.title);
			holder.price = (TextView) inflate.findViewById(R.id.price);
			holder.sales = (TextView) inflate.findViewById(R.id.sales);
			holder.point = (TextView) inflate.findViewById(R.id.point);
			holder.cart = (ImageView) inflate.findViewById(R.id.cart);
			return inflate;
		}
		
		private void oneType(int pos,ViewHolder holder) {
			// The point view is hidden on each bind because a recycled row may still show the
			// previous item's point.
			holder.point.setVisibility(View.GONE);
			holder.sales.setVisibility(View.VISIBLE);
			GoodsInfo mGoods = mListModels.get(pos);
			
			String imageUrl = mGoods.getGoodsUrl();
			// Drops the first character of the stored path and adds mConst.getIp() in front, so
			// "/x.jpg" becomes getIp()+"x.jpg".
			imageUrl = mConst.getIp() + imageUrl.substring(1, imageUrl.length());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.title.setText(mGoods.getGoodsName());
			// getNewPromt with true gives the price text; with false it gives the point text,
			// which is shown only when non-null.
			holder.price.setText(mAppUtils.getNewPromt(mGoods.getPromot(),true));
			
			String point = mAppUtils.getNewPromt(mGoods.getPromot(),false);
			if(point != null){
				holder.point.setVisibility(View.VISIBLE);
				holder.point.setText(point);
			}
			
			// Empty or missing sales show as "0" followed by the same suffix.
			if(mGoods.getMonthSale() == null || "".equals(mGoods.getMonthSale())){
				holder.sales.setText("0人付款");
			}else{
				holder.sales.setText(mGoods.getMonthSale()+"人付款");
			}
		}
	//	--------------------------Type=1--------------------------
		private View twoUI(ViewHolder holder) {
			View inflate;
			inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ac, null);
			holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
			holder.title = (TextView) inflate.findViewById(R.id.title);
			holder.price = (TextView) inflate.findViewById(R.id.price);
			holder.sales = (TextView) inflate.findViewById(R.id.sales);
			holder.point = (TextView) inflate.findViewById(R.id.point);
			return inflate;
		}
		
		private void twoType(int pos,ViewHolder holder) {
			// Grid cells do not set sales visibility, since nothing here ever hides it in this
			// layout.
			holder.point.setVisibility(View.GONE);
			GoodsInfo mGoods = mListModels.get(pos);
			
			String imageUrl = mGoods.getGoodsUrl();
			imageUrl = mConst.getIp() + imageUrl.substring(1, imageUrl.length());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.title.setText(mGoods.getGoodsName());
			holder.price.setText(mAppUtils.getNewPromt(mGoods.getPromot(),true));
			
			String point = mAppUtils.getNewPromt(mGoods.getPromot(),false);
			if(point != null){
				holder.point.setVisibility(View.VISIBLE);
				holder.point.setText(point);
			}
			if(mGoods.getMonthSale() == null || "".equals(mGoods.getMonthSale())){
				holder.sales.setText("0人付款");
			}else{
				holder.sales.setText(mGoods.getMonthSale()+"人付款");
			}
		}
	}
	
	// cart is filled only by oneUI, so it stays null in grid cells.
	class ViewHolder{
		View holdOne;
		SimpleDraweeView logo;
		TextView title,price,sales,point;
		ImageView cart;
	}
	
	
//	-----------------------------业务处理----------------------------
	
	public void exitBack() {
		if(isWidow){
			clearAnim(257);
		}else{
			getActivity().finish();
		}
    }
	
	// mDialog stays null until the first save passes the checks, so this can be called before
	// that.
	protected void exitDialog() {
		if(mDialog!=null){
			mDialog.dismiss();
		}
	}
	
	// GoodsInfo is put in the Intent as an extra, so it must be Serializable or Parcelable.
	protected void enterGoodsDetail(GoodsInfo mGoods) {
		Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("goods", mGoods);
		startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Goods mode detaches both views from their adapters before clearing mListModels; address
		// mode clears the picker maps and detaches the picker list.
		switch (key) {
			case 0:
				// The check on mListModels skips the cleanup when setData never ran.
				if(mListModels != null){
					gridAdapter = null;
					myAdapter = null;
					mGridView.setAdapter(gridAdapter);
					stickyList.setAdapter(myAdapter);
					mListModels.clear();
				}
				break;
			case 1:
				if(citysMap != null){
					citysMap.clear();
					areasMap.clear();
					if(cityAdapter != null){
						cityAdapter = null;
						mListTwo.setAdapter(cityAdapter);
					}
				}
				break;
		}
	}

	
}
