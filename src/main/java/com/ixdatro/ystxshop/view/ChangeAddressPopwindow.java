/*
 * Shows a full-screen popup that works in one of two modes chosen by the which argument. In mode 0
 * it shows the given area names in a grid, all selected at first, lets the user toggle them, and
 * on confirm hands the selection to the registered OnAddressCListener. In mode 1 it parses the
 * merId string as JSON into provinces, cities and areas and shows them in three linked lists:
 * picking a province refreshes the city list, and picking a city refreshes the area list. The
 * lists share the index fields proNum and cityNum and the selection maps, which onClick clears
 * before dismissing.
 */
package com.ixdatro.ystxshop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.utils.AppUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"UseSparseArrays", "InflateParams"})
public class ChangeAddressPopwindow extends PopupWindow implements OnClickListener {

	// Grid adapter for mode 0; onClick sets it to null and detaches it when the popup closes.
	private MyAdapter myAdapter;
	// Mode 0 selection. The key is merId, a comma and the area name, and the value is the area
	// name; an area is selected exactly when its key is present.
	private Map<String,String> areaMap;
	private OnAddressCListener onAddressCListener;

	// Index of the province whose cities are listed, and of the city in it whose areas are listed.
	// Both start at 0, which matches the first province and first city that initJsonData marks
	// selected.
	private int proNum = 0;
	private int cityNum = 0;
	private String[] provinces;

	private DataAdapter myAdapter1, myAdapter2, myAdapter3;
	// Maps each province index to its name when selected or to an empty string otherwise, so one
	// entry is non-empty after parsing or a tap.
	private Map<Integer, String> provMap;
	// The key is the province name directly followed by the city index, so city 2 of province "P"
	// is "P2". The value is the city name when selected and empty otherwise. Each province keeps
	// its own selected city, so switching back to it restores that city.
	private Map<String, String> cityMap;
	// City names per province name; a province with no cities has no key here.
	private Map<String, String[]> citysMap;
	private Map<String, String[]> areasMap;

	private View lyChangeAddressChild;
	private TextView btnCancel, btnSure;

	// Shared by both adapters: MyAdapter fills only txtOne, and DataAdapter fills only viewOne and
	// txtTwo.
	class ViewHolder {
		TextView txtOne, txtTwo;
		View viewOne;
	}

	private AppUtils mAppUtils;
	private Context context;
	// 0 for the grid, 1 for the lists. Any other value binds neither view, and onClick then does
	// nothing but call the collector.
	private int which;
    private GridViewWithHeaderAndFooter mGridView;
    private ListView provList, cityList, areaList;
	private View viewOne, viewTwo;
	private TextView txtOne;
	// In mode 0 this is the prefix of every areaMap key; in mode 1 it is the JSON text parsed by
	// initJsonData.
	private String merId;

	@SuppressLint("InflateParams")
	public ChangeAddressPopwindow(Context context, AppUtils mAppUtils, int which, String[] areas,String merId) {
		super(context);
		this.context = context;
		this.mAppUtils = mAppUtils;
		this.which = which;
		this.merId = merId;

		View contentview;
		contentview = View.inflate(context, R.layout.act_city, null);
		lyChangeAddressChild = contentview.findViewById(R.id.ly_myinfo_changeaddress_child);
		btnSure = (TextView) contentview.findViewById(R.id.btn_myinfo_sure);
		btnCancel = (TextView) contentview.findViewById(R.id.btn_myinfo_cancel);

		// Only the views of the chosen mode are looked up, so the other mode's view fields stay
		// null and any code touching them must first branch on which.
		switch (which) {
		case 0:
			viewOne = contentview.findViewById(R.id.lay_aa);
            mGridView=(GridViewWithHeaderAndFooter) contentview.findViewById(R.id.gridView1);
			break;
		case 1:
			viewTwo = contentview.findViewById(R.id.lay_bb);
			txtOne = (TextView) contentview.findViewById(R.id.aa_txt);
			provList = (ListView) contentview.findViewById(R.id.listView1);
			cityList = (ListView) contentview.findViewById(R.id.listView2);
			areaList = (ListView) contentview.findViewById(R.id.listView3);
			break;
		default:
			break;
		}

		// 设置弹出窗体的View
		this.setContentView(contentview);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// Taps on the content area reach onClick, which ignores them in both modes, so only the
		// buttons close the popup.
		lyChangeAddressChild.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		switch (which) {
		case 0:
			viewOne.setVisibility(View.VISIBLE);
			areaMap=new HashMap<String,String>();
			// Every area starts out selected. Duplicate names in areas collapse into one key and
			// therefore toggle together.
			for (int i = 0; i < areas.length; i++) {
				String newId=merId+","+areas[i];
				areaMap.put(newId, areas[i]);
			}
			View contentFooter=LayoutInflater.from(context).inflate(R.layout.cin_ac, null);
			View footView=contentFooter.findViewById(R.id.aa_null);
			footView.setVisibility(View.VISIBLE);
			mGridView.addFooterView(contentFooter);
			
			myAdapter = new MyAdapter(areas);
			mGridView.setAdapter(myAdapter);
			break;
		case 1:
			// Mode 1 only displays data: the confirm button is hidden and cancel acts as exit.
			btnCancel.setText("退出");
			btnSure.setVisibility(View.GONE);
			txtOne.setVisibility(View.VISIBLE);
			viewTwo.setVisibility(View.VISIBLE);
			provMap = new HashMap<Integer, String>();
			cityMap = new HashMap<String, String>();
			citysMap = new HashMap<String, String[]>();
			areasMap = new HashMap<String, String[]>();
			initJsonData(merId);
			break;
		default:
			break;
		}

	}

	// Expects an object with a "provinces" array, each entry holding "p" and a "citys" array, each
	// city holding "c" and an "areas" array of objects with "a". If str is not JSON, this returns
	// with provinces still null and no adapters set. A JSONException during the walk also skips
	// the adapter setup, which follows in the same try.
	private void initJsonData(String str) {
		JSONObject object = null;
		try {
			object = new JSONObject(str);
		} catch (JSONException e1) {
			return;
		}
		try {
			JSONArray array = object.getJSONArray("provinces");
			provinces = new String[array.length()];
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					String province = jsonObj.getString("p");
					provinces[i] = province;
					// Only the first province starts selected, matching proNum = 0.
					if (i == 0) {
						provMap.put(i, province);
					} else {
						provMap.put(i, "");
					}

					JSONArray cArray = jsonObj.getJSONArray("citys");
					if (cArray.length() > 0) {
						String[] citys = new String[cArray.length()];
						for (int j = 0; j < cArray.length(); j++) {
							JSONObject jsonO = cArray.getJSONObject(j);
							String city = jsonO.getString("c");
							citys[j] = city;
							// For example, province "P" and j = 1 give the key "P1". Only the
							// first city of each province starts selected.
							String cityId = province + j;
							if (j == 0) {
								cityMap.put(cityId, city);
							} else {
								cityMap.put(cityId, "");
							}
							JSONArray aArray = jsonO.getJSONArray("areas");
							if (aArray.length() > 0) {
								String[] areas = new String[aArray.length()];
								for (int k = 0; k < aArray.length(); k++) {
									JSONObject job = aArray.getJSONObject(k);
									String area = job.getString("a");
									areas[k] = area;
								}
								// Areas are keyed by province name, a comma and the city name. A
								// province or city with an empty child array gets no entry, and
								// the lists then show a placeholder row.
								areasMap.put(province + "," + city, areas);
							}
						}
						// Stored only when the province has at least one city, so DataAdapter uses
						// containsKey to detect the empty case.
						citysMap.put(province, citys);
					}
				}
			}
			Log.e("areasMap", "size=" + areasMap.size());

			// Each list gets its header before its adapter is set. The DataAdapter key (1, 2 or 3)
			// picks which level that list shows.
			View contentHeader = LayoutInflater.from(context).inflate(R.layout.cin_am, null);
			TextView headTxt = (TextView) contentHeader.findViewById(R.id.txt);
			headTxt.setVisibility(View.VISIBLE);
			headTxt.setText("所选省份");
			provList.addHeaderView(contentHeader);
			myAdapter1 = new DataAdapter(1);
			provList.setAdapter(myAdapter1);

			View contentHeader1 = LayoutInflater.from(context).inflate(R.layout.cin_am, null);
			TextView head1Txt = (TextView) contentHeader1.findViewById(R.id.txt);
			head1Txt.setVisibility(View.VISIBLE);
			head1Txt.setText("所选城市");
			cityList.addHeaderView(contentHeader1);
			myAdapter2 = new DataAdapter(2);
			cityList.setAdapter(myAdapter2);

			View contentHeader2 = LayoutInflater.from(context).inflate(R.layout.cin_am, null);
			TextView head2Txt = (TextView) contentHeader2.findViewById(R.id.txt);
			head2Txt.setVisibility(View.VISIBLE);
			head2Txt.setText("所选区县");
			areaList.addHeaderView(contentHeader2);
			myAdapter3 = new DataAdapter(3);
			areaList.setAdapter(myAdapter3);

		} catch (JSONException e) {
		}
	}

	@Override
	public void onClick(View v) {
		// Decides whether the popup closes after this tap.
		boolean isTrue = true;
		switch (which) {
		case 0:
			if (v == btnSure) {
				// The listener receives areaMap itself, which is cleared right after this call, so
				// it must copy whatever it keeps. If no listener is set or nothing is selected, a
				// toast is shown and the popup stays open.
				if (onAddressCListener != null&&areaMap.size()>0) {
					onAddressCListener.onClick(areaMap);
				}else{
					mAppUtils.showToast(context, "请先选择区/县");
					isTrue = false;
				}
			} else if (v == lyChangeAddressChild) {
				isTrue = false;
			}
			if (isTrue) {
				myAdapter = null;
				mGridView.setAdapter(myAdapter);
				areaMap.clear();
				dismiss();
			}
			break;
		case 1:
			// In mode 1 every tap except one on the content area falls through to the cleanup and
			// dismiss below.
			if (v == btnSure) {

			} else if (v == btnCancel) {

			} else if (v == lyChangeAddressChild) {
				return;
			}
			myAdapter1 = null;
			myAdapter2 = null;
			myAdapter3 = null;
			provList.setAdapter(myAdapter1);
			cityList.setAdapter(myAdapter2);
			areaList.setAdapter(myAdapter3);
			provMap.clear();
			cityMap.clear();
			citysMap.clear();
			areasMap.clear();
			dismiss();
			break;
		default:
			break;
		}
		// Runs after every tap in both modes, including taps that leave the popup open.
		System.gc();

	}

	// One toggleable cell per area name. Its selected state is read from and written to areaMap.
	class MyAdapter extends BaseAdapter{
		
		private String[] areas;
		
		public MyAdapter(String[] areas){
			this.areas=areas;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHold = null;
			if (convertView == null) {
				viewHold = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.cin_am, null);
				viewHold.txtOne = (TextView) convertView.findViewById(R.id.txt_aa);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHolder) convertView.getTag();
			}
			final int pos = position;
			viewHold.txtOne.setVisibility(View.VISIBLE);
			// Must build the key exactly as the constructor does, otherwise preselected areas
			// would show as unselected.
			final String newId=merId+","+areas[position];
			viewHold.txtOne.setText(areas[position]);
			if(areaMap.get(newId)==null){
				viewHold.txtOne.setSelected(false);
			}else{
				viewHold.txtOne.setSelected(true);
			}
			viewHold.txtOne.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(areaMap.get(newId)==null){
						areaMap.put(newId, areas[pos]);
					}else{
						areaMap.remove(newId);
					}
					// Refreshes through the myAdapter field, which holds this same instance while
					// the grid is shown.
					myAdapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		@Override
		public int getCount() {
			return areas==null?0:areas.length;
		}

		@Override
		public Object getItem(int positon) {
			return null;
		}

		@Override
		public long getItemId(int positon) {
			return 0;
		}

	}

	
	// Key 1 lists provinces, key 2 lists the cities of provinces[proNum], and key 3 lists the
	// areas of city cityNum in that province. Empty levels show one placeholder row.
	class DataAdapter extends BaseAdapter {

		private int key = 0;

		public DataAdapter(int key) {
			this.key = key;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHold = null;
			if (convertView == null) {
				viewHold = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.cin_am, null);
				viewHold.viewOne = convertView.findViewById(R.id.lay_bb);
				viewHold.txtTwo = (TextView) convertView.findViewById(R.id.txt_bb);
				convertView.setTag(viewHold);
			} else {
				viewHold = (ViewHolder) convertView.getTag();
			}
			final int pos = position;
			viewHold.viewOne.setVisibility(View.VISIBLE);
			switch (key) {
			case 1:
				viewHold.viewOne.setVisibility(View.VISIBLE);
				// A lone province, or the placeholder row when there is none, is always shown as
				// selected and cannot be tapped.
				if (provinces.length <= 1) {
					viewHold.txtTwo.setText(provinces.length == 1 ? provinces[position] : "所有省份");
					viewHold.txtTwo.setSelected(true);
					viewHold.txtTwo.setOnClickListener(null);
				} else {
					viewHold.txtTwo.setText(provinces[position]);
					// A non-empty provMap entry for this index means the province is selected.
					if ("".equals(provMap.get(pos))) {
						viewHold.txtTwo.setSelected(false);
					} else {
						viewHold.txtTwo.setSelected(true);
					}
					viewHold.txtTwo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clearing all entries before setting one keeps the province selection
							// single.
							for (int i = 0; i < provinces.length; i++) {
								provMap.put(i, "");
							}
							provMap.put(pos, provinces[pos]);
							myAdapter1.notifyDataSetChanged();
							// proNum must be set before the city list is refreshed, because that
							// list reads proNum. cityNum follows the city still highlighted in the
							// new province, since the old index may not fit it.
							proNum = pos;
							myAdapter2.notifyDataSetChanged();
							// For example, if the new province's cities 0 and 1 map to "" and "X",
							// the loop leaves cityNum = 1. A province without cities keeps 0.
							cityNum = 0;
							if (citysMap.containsKey(provinces[pos])) {
								String[] newCitys = citysMap.get(provinces[pos]);
								for (int i = 0; i < newCitys.length; i++) {
									if (!"".equals(cityMap.get(provinces[pos] + i))) {
										cityNum = i;
									}
								}
							}
							myAdapter3.notifyDataSetChanged();
						}
					});
				}
				break;
			case 2:
				viewHold.viewOne.setVisibility(View.VISIBLE);
				// When there are no provinces or the current province has no cities, a single
				// untappable placeholder row is shown instead.
				if (provinces.length > 0 && citysMap.containsKey(provinces[proNum])) {
					final String[] citys = citysMap.get(provinces[proNum]);
					viewHold.txtTwo.setText(citys[position]);
					// A lone city is always shown as selected and cannot be tapped.
					if (citys.length == 1) {
						viewHold.txtTwo.setSelected(true);
						viewHold.txtTwo.setOnClickListener(null);
					} else {
						String cityId = provinces[proNum] + position;
						if ("".equals(cityMap.get(cityId))) {
							viewHold.txtTwo.setSelected(false);
						} else {
							viewHold.txtTwo.setSelected(true);
						}
						viewHold.txtTwo.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only the current province's cities are reset, so other provinces
								// keep their own selection.
								for (int i = 0; i < citys.length; i++) {
									String cityId = provinces[proNum] + i;
									cityMap.put(cityId, "");
								}
								String cityId = provinces[proNum] + pos;
								cityMap.put(cityId, citys[pos]);
								myAdapter2.notifyDataSetChanged();
								cityNum = pos;
								myAdapter3.notifyDataSetChanged();
							}
						});
					}
				} else {
					viewHold.txtTwo.setText("所有城市");

					viewHold.txtTwo.setSelected(true);
					viewHold.txtTwo.setOnClickListener(null);
				}

				break;
			case 3:
				viewHold.viewOne.setVisibility(View.VISIBLE);
				if (provinces.length > 0 && citysMap.containsKey(provinces[proNum])) {
					String[] citys = citysMap.get(provinces[proNum]);
					// Area rows get no tap handler. A city without areas shows the placeholder
					// text.
					if (areasMap.containsKey(provinces[proNum] + "," + citys[cityNum])) {
						String[] areas = areasMap.get(provinces[proNum] + "," + citys[cityNum]);
						viewHold.txtTwo.setText(areas[position]);
					} else {
						viewHold.txtTwo.setText("所有区县");
					}
				} else {
					viewHold.txtTwo.setText("所有区县");
				}
				break;
			default:
				break;
			}
			return convertView;
		}

		/**
		 * The counts mirror the branches of getView, and each placeholder counts as one row so the
		 * list is never empty.
		 */
		@Override
		public int getCount() {
			int num = 0;
			switch (key) {
			case 1:
				if (provinces.length == 0) {
					num = 1;
				} else {
					num = provinces.length;
				}
				break;
			case 2:
				num = 1;
				if (provinces.length > 0 && citysMap.containsKey(provinces[proNum])) {
					String[] citys = citysMap.get(provinces[proNum]);
					num = citys.length;
				}
				// If no province has any city, only the placeholder row is counted.
				if (citysMap.size() == 0) {
					num = 1;
				}
				break;
			case 3:
				num = 1;
				if (provinces.length > 0 && citysMap.containsKey(provinces[proNum])) {
					String[] citys = citysMap.get(provinces[proNum]);
					if (areasMap.containsKey(provinces[proNum] + "," + citys[cityNum])) {
						String[] areas = areasMap.get(provinces[proNum] + "," + citys[cityNum]);
						num = areas.length;
					}
				}
				// Likewise, if no city has any areas, one placeholder row is counted.
				if (areasMap.size() == 0) {
					num = 1;
				}
				break;
			default:
				break;
			}
			return num;
		}

		@Override
		public Object getItem(int positon) {
			return null;
		}

		@Override
		public long getItemId(int positon) {
			return 0;
		}

	}

	// Called by onClick in mode 0 with the areaMap selection when confirm is tapped.
	public interface OnAddressCListener {
		void onClick(Map<String,String> map);
	}

	// Must be set before confirm is tapped; otherwise confirm only shows a toast and the popup
	// stays open.
	public void setAddresskListener(OnAddressCListener onAddressCListener) {
		this.onAddressCListener = onAddressCListener;
	}

}
