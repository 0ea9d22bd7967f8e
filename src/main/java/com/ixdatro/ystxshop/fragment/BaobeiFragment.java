/*
 * Builds one of three screens, chosen by key: -1 inflates a bare layout, any other value below 5
 * shows the items from the activity intent's "list" extra as a letter-indexed list with a side
 * bar, and 5 or above builds a province/city/area picker from the bundled city.json asset. In
 * picker mode three maps hold the choice: provValue marks whole provinces, cityValue holds chosen
 * cities keyed "province,city", and areaValue holds each chosen city's areas as a single-quoted
 * JSON-like string. Group clicks toggle a province with all its cities, and city clicks toggle one
 * city and open an area popup whose callback rewrites that city's areas. The two buttons pass the
 * maps through getResStr, which either shows the result in a popup or returns it to the activity
 * and finishes it. onDestroy detaches adapters and clears the lists or maps of whichever mode was
 * built.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.adapter.SortAdapter;
import com.ixdatro.ystxshop.entity.CharacterParser;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.PinyinComparator;
import com.ixdatro.ystxshop.entity.SortModel;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.view.ChangeAddressPopwindow;
import com.ixdatro.ystxshop.view.CustomProgressDialog;
import com.ixdatro.ystxshop.view.SideBar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宝贝--》配送区域
 */
@SuppressLint({ "InflateParams", "UseSparseArrays", "DefaultLocale" })
public class BaobeiFragment extends Fragment implements View.OnClickListener {

	// Root view from onCreateView; initView and initOne look up every child view in it, so they
	// can only run after inflation.
	private View layout;
	private List<FenData> fenItems;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private DataUtils mDataUtils;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ListView sortListView;
	private List<SortModel> SourceDateList;
	// Mode selector: -1 (the default) builds nothing beyond the layout, any other value below 5
	// selects list mode, 5 and above selects picker mode.
	private int key = -1;
	private String name;
	// Added to every group's row count in getChildrenCount.
	private int addNum = 0;

	public BaobeiFragment() {

	}

	// key and name are held only in fields, not fragment arguments, so an instance made through
	// the no-argument constructor keeps key at -1; name is passed on to SortAdapter.
	public BaobeiFragment(int key, String name) {
		this.key = key;
		this.name = name;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		default:
			layout = inflater.inflate(R.layout.bin_eig, container, false);
			// The "list" extra must be present, because filledData calls size() on it.
			if (key < 5) {
				fenItems = (List<FenData>) getActivity().getIntent()
						.getSerializableExtra("list");
				initView();
			} else {
				initOne();
			}
			break;
		}
		return layout;
	}

	/** 初始化视图 */
	private void initView() {
		mDataUtils = DataUtils.getInstance();
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		// lay_aa holds the sorted list and side bar in list mode, and lay_bb holds the picker in
		// picker mode; both are turned visible in code.
		View mainView = layout.findViewById(R.id.lay_aa);
		sideBar = (SideBar) layout.findViewById(R.id.sidrbar);
		dialog = (TextView) layout.findViewById(R.id.dialog);
		sortListView = (ListView) layout.findViewById(R.id.listView1);

		mainView.setVisibility(View.VISIBLE);
		sideBar.setTextView(dialog);
		// The footer reuses the bin_eig layout with only aa_null shown, and is added before
		// setAdapter because older ListView versions reject footers added after an adapter is set.
		View footer = LayoutInflater.from(getActivity()).inflate(
				R.layout.bin_eig, null);
		View footOne = footer.findViewById(R.id.aa_null);
		footOne.setVisibility(View.VISIBLE);
		sortListView.addFooterView(footer);

		// The adapter starts on an empty list and then receives the sorted data. SourceDateList is
		// reassigned so that the field refers to the sorted list that onDestroy clears.
		SourceDateList = new ArrayList<SortModel>();
		adapter = new SortAdapter((ActActivity) getActivity(), SourceDateList,
				key, name);
		sortListView.setAdapter(adapter);

		SourceDateList = filledData(fenItems);
		adapter.updateListView(SourceDateList);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// A touched letter maps to the first adapter position of that section; a result of
				// -1 is skipped, so the list stays where it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});
	}

	// Created in initOne, shown while the asset is parsed and dismissed by exitDialog.
	private CustomProgressDialog mDialog;
	private AppUtils mAppUtils;
	/** 省名数组 */
	private String[] provDatas;
	/** 省对应的市、市对应的区／县 */
	private Map<String, String[]> citysMap, areasMap;
	/** 已选的省、市、区／县 */
	private Map<String, String> provValue, cityValue, areaValue;
	/** 可展开列表 */
	private ExpandableListView mListView;
	/** 省市列表适配器 */
	private ExpandAdapter myAdapter;
	/** 选择查看 */
	private TextView mTxtSee;

	/** 初始化视图 */
	private void initOne() {
		// The maps must exist before initJsonData, because it fills citysMap and areasMap and the
		// click listeners it installs read and write the three value maps.
		mAppUtils = AppUtils.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());// 进度条
		citysMap = new HashMap<String, String[]>();
		areasMap = new HashMap<String, String[]>();

		provValue = new HashMap<String, String>();
		cityValue = new HashMap<String, String>();
		areaValue = new HashMap<String, String>();

		layout.findViewById(R.id.lay_bb).setVisibility(View.VISIBLE);
		mTxtSee = (TextView) layout.findViewById(R.id.txt_bb);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView2);
		mTxtSee.setOnClickListener(this);
		layout.findViewById(R.id.txt_bc).setOnClickListener(this);

		initJsonData();
	}

	/** 初始化省、地级市、县数据 */
	private void initJsonData() {
		// Reads assets/city.json through the class loader in 1024-byte chunks and decodes it as
		// UTF-8. On any exception the rest of the parsing is skipped, exitDialog is not reached
		// and the adapter is still attached to whatever was parsed.
		try {
			mDialog.show();// 进度条
			ByteArrayOutputStream sb = new ByteArrayOutputStream();
			InputStream is = getActivity().getClass().getClassLoader()
					.getResourceAsStream("assets/" + "city.json");
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				sb.write(buf, 0, len);
			}
			is.close();

			JSONObject mJsonObj = new JSONObject(sb.toString("utf-8"));
			JSONArray json = mJsonObj.getJSONArray("citylist");
			// Index i here is the group position used by ExpandAdapter and the group click
			// listener.
			provDatas = new String[json.length()];
			for (int i = 0; i < json.length(); i++) {
				JSONObject jsonP = json.getJSONObject(i);// 每个省的json对象
				String province = jsonP.getString("p");// 省名字
				// 替换个别异常地名
				if ("\ufffd\u55ea\ufffd".equals(province)) {
					province = "\u9752\u6d77";
				}
				// The stored name is the one after replacement, so citysMap keys and every
				// "province,city" key use it.
				provDatas[i] = province; // 获取省名字

				JSONArray jsonCs = jsonP.getJSONArray("c");// 每个省的城市list
				String[] mCitiesDatas = new String[jsonCs.length()];
				for (int j = 0; j < jsonCs.length(); j++) {
					JSONObject jsonCity = jsonCs.getJSONObject(j);// 每个市的json对象
					String city = jsonCity.getString("n");// 市名字
					mCitiesDatas[j] = city;

					JSONArray jsonAreas = jsonCity.getJSONArray("a");// 该市的地区
					// Each area entry is an object whose "s" field is the name; the name stored is
					// the one after replacement.
					String[] mAreasDatas = new String[jsonAreas.length()];
					for (int k = 0; k < jsonAreas.length(); k++) {
						String area = jsonAreas.getJSONObject(k).getString("s");
						// 替换个别异常地名
						if ("\ufffd\ue488\ue0d5\u94fa\u53a5\ufffd"
								.equals(area)) {
							area = "\u4e8c\u8fde\u6d69\u7279\u5e02";
						} else if ("\u5f00\ufffd\u8bda\ufffd"
								.equals(area)) {
							area = "\u5f00\u9c81\u53bf";
						} else if ("\ufffd\u5459\u82c1\ufffd"
								.equals(area)) {
							area = "\u9ad8\u5bc6\u5e02";
						} else if ("\u6d4f\u9633\ufffd\ufffd"
								.equals(area)) {
							area = "\u6d4f\u9633\u5e02";
						} else if ("\ufffd\u58e4\ue37c\ufffd"
								.equals(area)) {
							area = "\u6148\u5229\u53bf";
						} else if ("\u6c5f\u57ce\ufffd\ue48b\u5d99\u9021\u59a5\u9044\u707e\u8717\ufffd"
								.equals(area)) {
							area = "\u6c5f\u57ce\u54c8\u5c3c\u65cf\u5f5d\u65cf\u81ea\u6cbb\u53bf";
						} else if ("\u5370\u6c5f\ufffd\u826f\u6613\u8fd5\u7f31\u9044\u707e\u8717\ufffd"
								.equals(area)) {
							area = "\u5370\u6c5f\u571f\u5bb6\u65cf\u82d7\u65cf\u81ea\u6cbb\u53bf";
						}
						mAreasDatas[k] = area;
					}
					// Keyed by province name, a comma and the city name, as merId is.
					areasMap.put(province + "," + city, mAreasDatas);
				}
				// A province name that occurs twice keeps both entries in provDatas, but citysMap
				// holds only the cities of the later one.
				citysMap.put(province, mCitiesDatas);
			}
			exitDialog(); // 关闭进度条
		} catch (Exception e) {
		}
		myAdapter = new ExpandAdapter();
		mListView.setAdapter(myAdapter); // 三级联动列表显示
		// 列表组点击监听事件
		mListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int pos, long id) {
						// provValue is used as a set: the key and value are both the province
						// name.
						String prov = provValue.get(provDatas[pos]);// 判断该省是否已选择
						if (prov == null) {
							// 添加到三级联动集合
							provValue.put(provDatas[pos], provDatas[pos]);
							mAppUtils.showToast(getActivity(), "\u4f60\u9009\u62e9\uff1a"
									+ provDatas[pos]);
							// 将此省份中的城市取出
							String[] citys = citysMap.get(provDatas[pos]);
							// Selecting a province marks every one of its cities and preselects
							// all their areas, in the same string form as putAllAreas. For areas A
							// and B the value is [{'a':'A'},{'a':'B'}].
							for (int i = 0; i < citys.length; i++) {
								String merId = provDatas[pos] + "," + citys[i];
								cityValue.put(merId, citys[i]);
								// 取出地级市中的所有区／县
								String[] areas = areasMap.get(merId);
								String str = "[";
								for (int j = 0; j < areas.length; j++) {
									str = str + "{'a':'" + areas[j] + "'},";
								}
								// Drops the trailing comma. With no areas the string is just "[",
								// so this leaves an empty string and the value becomes "]".
								str = str.substring(0, str.length() - 1);
								str += "]";
								// 添加
								areaValue.put(merId, str);
							}
						} else {
							// 在集合中删除
							provValue.remove(provDatas[pos]);
							mAppUtils.showToast(getActivity(), "\u5df2\u53d6\u6d88\uff1a"
									+ provDatas[pos]);
							// 将此省份中的城市取出
							String[] citys = citysMap.get(provDatas[pos]);
							for (int i = 0; i < citys.length; i++) {
								String merId = provDatas[pos] + "," + citys[i];
								cityValue.remove(merId);
								areaValue.remove(merId);
							}
						}
						// 刷新列表
						myAdapter.notifyDataSetChanged();
						// 判断选择查看是否显示
						if (provValue.size() > 0) {
							mTxtSee.setVisibility(View.VISIBLE);
						} else {
							mTxtSee.setVisibility(View.GONE);
						}
						// Returning false leaves the click to ExpandableListView, so the group
						// still expands or collapses.
						return false;
					}
				});
	}

	/**
	 * 自定义 扩展列表 -适配器
	 */
	class ExpandAdapter extends BaseExpandableListAdapter {

		public int getGroupCount() {
			return provDatas.length;
		}

		/**
		 * Cities are laid out three to a row, so the count rounds up: 7 cities give 7/3 = 2 full
		 * rows plus 1 for the remainder, 3 rows; 6 cities give 2.
		 */
		public int getChildrenCount(int groupPosition) {
			// 城市数量对3取余数
			int num = citysMap.get(provDatas[groupPosition]).length % 3;
			// 城市数量对3取整数
			int count = citysMap.get(provDatas[groupPosition]).length / 3;
			count = count + addNum;
			// 判断余数
			if (num % 3 != 0) {
				count += 1;// 多出一行显示
			}
			return count;
		}

		public String getGroup(int groupPosition) {
			return provDatas[groupPosition];
		}

		/**
		 * Returns the whole city array for the group whatever the row; getChildView picks its
		 * three cities by index.
		 */
		public String[] getChild(int groupPosition, int childPosition) {
			return citysMap.get(provDatas[groupPosition]);
		}

		public long getGroupId(int groupPosition) {
			return 0;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Rows are not selectable as a whole; each city TextView has its own click listener.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		// 列表组
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			View inflate;
			if (convertView == null) {
				holder = new ViewHolder();
				inflate = LayoutInflater.from(getActivity()).inflate(
						R.layout.bin_nin, null);
				holder.viewOne = inflate.findViewById(R.id.lay_aa);
				holder.viewTwo = inflate.findViewById(R.id.lay_bb);
				holder.selBox = (ImageView) inflate.findViewById(R.id.img);
				holder.txtOne = (TextView) inflate.findViewById(R.id.title);
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}

			final int pos = groupPosition;
			// viewOne is reset to GONE before being shown for group 0 only, because a recycled
			// view may still carry VISIBLE from the first group.
			holder.viewOne.setVisibility(View.GONE);
			if (pos == 0) {
				holder.viewOne.setVisibility(View.VISIBLE);
			}
			holder.viewTwo.setVisibility(View.VISIBLE);
			holder.txtOne.setText(provDatas[pos]);
			// 判断三级联动是否存在
			if (provValue.get(provDatas[pos]) == null) {
				holder.selBox.setImageResource(R.drawable.glsp_icon_wdg);
			} else {
				holder.selBox.setImageResource(R.drawable.glsp_icon_dg);
			}
			return inflate;
		}

		// 列表子
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			View inflate;
			if (convertView == null) {
				holder = new ViewHolder();
				inflate = LayoutInflater.from(getActivity()).inflate(
						R.layout.cin_am, null);
				holder.viewOne = inflate.findViewById(R.id.lay_aa);
				holder.txtOne = (TextView) inflate.findViewById(R.id.prov);
				holder.txtTwo = (TextView) inflate.findViewById(R.id.city);
				holder.txtThr = (TextView) inflate.findViewById(R.id.area);

				holder.selOne = (TextView) inflate.findViewById(R.id.one_sel);
				holder.selTwo = (TextView) inflate.findViewById(R.id.two_sel);
				holder.selThr = (TextView) inflate.findViewById(R.id.thr_sel);
				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}

			final int parePos = groupPosition;
			final int pos = childPosition;
			final String[] citys = getChild(parePos, pos);
			final TextView txtOne = holder.txtOne;
			final TextView txtTwo = holder.txtTwo;
			final TextView txtThr = holder.txtThr;
			final TextView selOne = holder.selOne;
			final TextView selTwo = holder.selTwo;
			final TextView selThr = holder.selThr;

			// Row pos shows cities pos*3 to pos*3+2; row 2 shows indices 6, 7 and 8.
			final int one = pos * 3;
			final int two = pos * 3 + 1;
			final int thr = pos * 3 + 2;
			final String oneId = getGroup(parePos) + "," + citys[one];

			// A recycled row may have had its second or third cell hidden as a short last row, so
			// both are made visible again before being set.
			holder.viewOne.setVisibility(View.VISIBLE);
			txtTwo.setVisibility(View.VISIBLE);
			txtThr.setVisibility(View.VISIBLE);
			txtOne.setText(citys[one]);
			// A city shows as selected when cityValue has its key, and its area marker shows when
			// areaValue has one.
			if (cityValue.get(oneId) == null) {
				txtOne.setSelected(false);
			} else {
				txtOne.setSelected(true);
			}
			if (areaValue.get(oneId) == null) {
				selOne.setVisibility(View.GONE);
			} else {
				selOne.setVisibility(View.VISIBLE);
			}
			// 城市数量对3取余数
			int count = citysMap.get(provDatas[groupPosition]).length % 3;
			// 判断是否最后一行和余数是否为0
			if (pos == getChildrenCount(groupPosition) - 1 && count != 0) {
				switch (count) {
				case 1:
					txtTwo.setVisibility(View.INVISIBLE);
					txtThr.setVisibility(View.INVISIBLE);
					txtTwo.setSelected(false);
					txtThr.setSelected(false);
					selTwo.setVisibility(View.GONE);
					selThr.setVisibility(View.GONE);
					break;
				case 2:
					txtTwo.setText(citys[two]);
					String twoId = getGroup(parePos) + "," + citys[two];
					if (cityValue.get(twoId) == null) {
						txtTwo.setSelected(false);
					} else {
						txtTwo.setSelected(true);
					}
					if (areaValue.get(twoId) == null) {
						selTwo.setVisibility(View.GONE);
					} else {
						selTwo.setVisibility(View.VISIBLE);
					}
					txtThr.setSelected(false);
					selThr.setVisibility(View.GONE);
					txtThr.setVisibility(View.INVISIBLE);
					break;

				default:
					break;
				}
			} else {
				String twoId = getGroup(parePos) + "," + citys[two];
				String thrId = getGroup(parePos) + "," + citys[thr];

				txtTwo.setText(citys[two]);
				if (cityValue.get(twoId) == null) {
					txtTwo.setSelected(false);
				} else {
					txtTwo.setSelected(true);
				}
				txtThr.setText(citys[thr]);
				if (cityValue.get(thrId) == null) {
					txtThr.setSelected(false);
				} else {
					txtThr.setSelected(true);
				}
				if (areaValue.get(twoId) == null) {
					selTwo.setVisibility(View.GONE);
				} else {
					selTwo.setVisibility(View.VISIBLE);
				}
				if (areaValue.get(thrId) == null) {
					selThr.setVisibility(View.GONE);
				} else {
					selThr.setVisibility(View.VISIBLE);
				}
			}
			// 点击地级市名
			txtOne.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					isPutProv(true, txtOne, citys, parePos, one, oneId);
				}
			});
			// 点击市名
			txtTwo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String twoId = getGroup(parePos) + "," + citys[two];
					isPutProv(true, txtTwo, citys, parePos, two, twoId);
				}
			});
			// 点击市名
			txtThr.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String thrId = getGroup(parePos) + "," + citys[thr];
					isPutProv(true, txtThr, citys, parePos, thr, thrId);
				}
			});
			return inflate;
		}

		/**
		 * Toggles one city. With isPut false it removes the city and its areas and unmarks the
		 * province once no city of it remains in cityValue. With isPut true a city not yet chosen
		 * is added with all its areas and opens the area popup, while an already chosen city goes
		 * back through this method with isPut false. The click listeners pass true, so each click
		 * flips the city's state.
		 */
		protected void isPutProv(boolean isPut, TextView mTitle,
				final String[] citys, final int parePos, final int pos,
				final String numId) {
			if (!isPut) {
				cityValue.remove(numId);
				areaValue.remove(numId);
				// 判断是否还存在对应的选择
				boolean isTrue = true;
				for (int i = 0; i < citys.length; i++) {
					String merId = getGroup(parePos) + "," + citys[i];
					Log.e("merId", "" + merId);
					if (cityValue.containsKey(merId)) {
						isTrue = false;
					}
				}
				// 同时删除对应的三级联动集合
				if (isTrue) {
					provValue.remove(getGroup(parePos));
				}
				myAdapter.notifyDataSetChanged();
			} else {
				// 判断三级联动是否存在
				if (cityValue.get(numId) == null) {
					// isShow is set true before the popup is built and false right after it is
					// shown, both here and in getResStr.
					if (!isShow) {
						mAppUtils.showToast(getActivity(), "\u5f39\u51fa\u533a\u53bf\u5217\u8868");
						// 添加到三级联动集合
						cityValue.put(numId, citys[pos]);
						// 判断是否还存在对应的选择
						boolean isTrue = true;
						// The province is marked only when every one of its cities is now in
						// cityValue; for a province of 3 cities, the third pick marks it.
						for (int i = 0; i < citys.length; i++) {
							String merId = getGroup(parePos) + "," + citys[i];
							Log.e("merId", "" + merId);
							if (!cityValue.containsKey(merId)) {
								isTrue = false;
							}
						}
						// 同时添加对应的三级联动集合
						if (isTrue) {
							provValue.put(getGroup(parePos), getGroup(parePos));
						}
						myAdapter.notifyDataSetChanged();
						// 取出对应的区／县
						final String[] areas = areasMap.get(numId);
						// 默认选中(全选)
						putAllAreas(numId, areas);
						// 显示区县选择器
						isShow = true;
						// Type 0 with the city's area array and its "province,city" key; the
						// listener below receives the areas picked in the popup.
						ChangeAddressPopwindow mAddress = new ChangeAddressPopwindow(
								getActivity(), mAppUtils, 0, areas, numId);
						mAddress.showAtLocation(mTitle, Gravity.BOTTOM, 0, 0);
						mAddress.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
							@Override
							public void onClick(Map<String, String> areaMap) {
								isAddAreas(areaMap, numId, citys[pos], parePos);
							}
						});
						isShow = false;
					}
				} else {
					isPutProv(false, mTitle, citys, parePos, pos, numId);
				}
			}
		}

		/** 默认全选 */
		protected void putAllAreas(String merId, String[] areas) {
			String str = "[";
			for (int j = 0; j < areas.length; j++) {
				str = str + "{'a':'" + areas[j] + "'},";
			}
			str = str.substring(0, str.length() - 1);
			str += "]";
			areaValue.put(merId, str);
		}

		/** 删除原区／县，重新添加 */
		protected void isAddAreas(Map<String, String> areaMap, String merId,
				String city, int parePos) {
			// 取出对应的区／县
			String[] citys = areasMap.get(merId);
			areaValue.remove(merId);// 删除原有
			String str = "[";
			for (int i = 0; i < citys.length; i++) {
				String newId = merId + "," + citys[i];
				Log.e("newId", "newId=" + newId);
				if (areaMap.containsKey(newId)) {
					str = str + "{'a':'" + areaMap.get(newId) + "'},";
				}
			}
			if (str.endsWith(",")) {
				str = str.substring(0, str.length() - 1);
			}
			str += "]";
			// 添加
			areaValue.put(merId, str);
		}
	}

	// Shared by group and city rows; each layout fills only the fields it has.
	class ViewHolder {
		View viewOne, viewTwo;
		ImageView selBox;
		TextView txtOne, txtTwo, txtThr;
		TextView selOne, selTwo, selThr;
	}

	// txt_bb shows the current choice in a popup; txt_bc confirms and returns it to the activity.
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_bb:// 选择查看
			getResStr(false);
			break;
		case R.id.txt_bc:// 确认
			getResStr(true);
			break;
		}
	}

	private boolean isShow;

	// Builds {'provinces':[{'p':P,'citys':[{'c':C,'areas':[...]}]}]} with single quotes. Provinces
	// keep file order, and only provinces with a chosen city (all of them or some) appear.
	private void getResStr(boolean isOk) {
		// 准备输入省份对应的规格数据
		String str = "[";
		for (int i = 0; i < provDatas.length; i++) {
			String prov = provDatas[i];
			// a province whose cities were chosen one by one, only some of them, is not in provValue
			boolean isSel = provValue.containsKey(prov);
			// A province also counts when any single city of it is in cityValue.
			for (int j = 0; j < citysMap.get(prov).length; j++) {
				isSel = isSel || cityValue.containsKey(prov + "," + citysMap.get(prov)[j]);
			}
			if (isSel) {
				// 将省份中的城市取出
				String msg = "[";
				for (int j = 0; j < citysMap.get(prov).length; j++) {
					String city = citysMap.get(prov)[j];
					String merId = prov + "," + city;
					// 判断是否有
					if (cityValue.containsKey(merId)) {
						msg = msg + "{'c':'" + cityValue.get(merId);
						// 判断是否存在对应的区／县
						if (areaValue.containsKey(merId)) {
							msg = msg + "','areas':" + areaValue.get(merId)
									+ "},";
						} else {
							msg = msg + "','areas':" + "[]},";
						}
					}
				}
				// msg only gains commas by adding an entry, and each entry ends in a comma, so
				// cutting the last character removes that trailing comma. With no entries it stays
				// "[" and becomes "[]".
				if (msg.lastIndexOf(",") != -1) {
					msg = msg.substring(0, msg.length() - 1);
				}
				msg += "]";
				str = str + "{'p':'" + prov + "','citys':" + msg + "},";
			}
		}
		// Works like the trim for msg: with no province chosen the result is {'provinces':[]}.
		if (str.lastIndexOf(",") != -1) {
			str = str.substring(0, str.length() - 1);
		}
		str += "]";
		str = "{'provinces':" + str + "}";
		Log.e("str", "" + str);
		// Confirm hands the string back as the "data" extra with result code 1 and closes the
		// activity; preview shows it in a popup of type 1 with no area array.
		if (isOk) {
			Intent data = new Intent();
			data.putExtra("data", str);
			getActivity().setResult(1, data);
			getActivity().finish();
		} else {
			isShow = true;
			ChangeAddressPopwindow mAddress = new ChangeAddressPopwindow(
					getActivity(), mAppUtils, 1, null, str);
			mAddress.showAtLocation(mTxtSee, Gravity.BOTTOM, 0, 0);
			isShow = false;
		}
	}

	/** 为ListView填充数据 */
	private List<SortModel> filledData(List<FenData> list) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < list.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setId(list.get(i).getFenId());
			sortModel.setName(mDataUtils.setFenTitle(list.get(i).getFenName()));
			sortModel.setZiduan(list.get(i).getZiduan());
			// 汉字转换成拼音
			String sortString = characterParser
					.getSelling(mDataUtils.setFenTitle(list.get(i).getFenName()))
					.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		// 根据a-z进行排序
		Collections.sort(mSortList, pinyinComparator);
		return mSortList;
	}

	// Cleanup follows the same key ranges as onCreateView: -1 built nothing, below 5 built the
	// sorted list, and 5 or above built the picker maps.
	public void onDestroy() {
		super.onDestroy();
		if (key == -1) {
			return;
		}
		if (key < 5) {
			sortListView.setAdapter(null);
			fenItems.clear();
			SourceDateList.clear();
		} else {
			// The adapter is detached before the maps it reads are cleared.
			myAdapter = null;
			mListView.setAdapter(myAdapter);
			provValue.clear();
			citysMap.clear();
			areasMap.clear();
			cityValue.clear();
			areaValue.clear();
		}
	}

	/** 关闭进度条 */
	protected void exitDialog() {
		// The null check covers modes in which initOne never created the dialog.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
