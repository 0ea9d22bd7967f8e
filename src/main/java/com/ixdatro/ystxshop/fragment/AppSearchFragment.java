/*
 * Builds a search screen with eight fixed category shortcuts, a saved search history and a text
 * box, and opens SearchActivity with a keyword, a pid and an optional isShop flag. History is kept
 * through SpUtil as two strings, one for goods and one for shops, with entries joined by "_.";
 * savaHistory appends to them and goodsHistory or shopHistory split them back into hisList.
 * ExpandAdapter shows hisList as the children of group 4, and valMap entry 0 decides whether the
 * history header and the clear link appear. The 宝贝/店铺 label in mShopGoods and the isShop field
 * choose which history string is read and written.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.SearchActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜索布局类
 */
@SuppressLint({ "UseSparseArrays", "InflateParams" })
public class AppSearchFragment extends Fragment implements View.OnClickListener {
	private View layout;
	// 点击搜索
	private EditText mEditData;
	// 清空
	private ImageView mClear;
	// 宝贝 & 店铺
	private TextView mShopGoods;
	// Pop-up with the 宝贝 and 店铺 choices; the label click shows it, and picking a choice or tapping
	// it hides it again.
	private View mViewShop;
	// 无搜索数据时显示
	private TextView mNullData;
	private ImageView mPhoto;
	// 搜索历史
	private ExpandableListView mListView;

	// History rows shown as the children of list group 4; filled by goodsHistory or shopHistory
	// and emptied when the history is cleared.
	private List<FenData> hisList;
	private ExpandAdapter myAdapter;
	private SpUtil spUtil;
	// Kept equal to the mode the label shows whenever a mode is picked or a search runs, so
	// searchData reloads the matching history.
	private boolean isShop;
	
	public AppSearchFragment() {
		super();
	}
//------------------------------------------------------------------------------
	// 初始化全局变量
	private Const mConst;
	private AppUtils mAppUtils;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;

	// 生活分类
	private int appId[] = { 129, 12, 13, 2054, 122, 119, 118, 9 };
	// appId, appStr and imgId are parallel: index i gives one category's pid, keyword and image,
	// so all three must keep the same length and order.
	private String appStr[] = { "生态茶叶", "生态母婴", "生态食品", "世界名酒", "健康粮油", "养生专区", "农家土特", "环保建材" };
	private int imgId[] = { R.drawable.searc_stcy, R.drawable.searc_stmy, 
							R.drawable.searc_stsp, R.drawable.searc_kjmj, 
							R.drawable.searc_jkny, R.drawable.searc_bjsp, 
							R.drawable.searc_njtt, R.drawable.searc_hbjc };

	// Chooses the layout in onCreateView; the no-argument constructor leaves it at -1.
	private int key = -1;

	public AppSearchFragment(int key) {
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only key 0 builds the full search screen through initView; key -1 inflates a layout with
		// no fields set up, and any other key leaves layout null, so null is returned.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_thr, container, false);
			initView();
			break;
		}
		return layout;
	}

	// Entry 0 is a flag: -1 means no history is loaded and hides the history header and clear
	// link, 1 means history is loaded and shows them.
	private Map<Integer, Integer> valMap;
	private void initView() {
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());

		hisList = new ArrayList<FenData>();
		valMap = new HashMap<Integer, Integer>();
		// Starts with no history shown until a stored record is found below.
		valMap.put(0, -1);
		mViewShop = layout.findViewById(R.id.lay_ab);
		mEditData = (EditText) layout.findViewById(R.id.edit_data);
		mClear = (ImageView) layout.findViewById(R.id.clear);
		mPhoto = (ImageView) layout.findViewById(R.id.photo);
		mShopGoods = (TextView) layout.findViewById(R.id.sp_dp);
		mNullData = (TextView) layout.findViewById(R.id.tv_sous);
		// 搜索历史
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);

		myAdapter = new ExpandAdapter();
		mListView.setAdapter(myAdapter);

		mViewShop.setOnClickListener(this);
		mShopGoods.setOnClickListener(this);
		addSearchListener(mEditData, mClear, mPhoto, mNullData);
		layout.findViewById(R.id.back).setOnClickListener(this);
		layout.findViewById(R.id.send).setOnClickListener(this);
		layout.findViewById(R.id.lay_goods).setOnClickListener(this);
		layout.findViewById(R.id.lay_shop).setOnClickListener(this);
		// Skips loading when the goods record is empty, because splitting "" yields one empty
		// string and would show a blank history row.
		if (!spUtil.getGoodsRecord().equals("")) {
			goodsHistory();
		}

	}

	/**
	 * ExpandableListView
	 */
	class ExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			// With eight categories this gives 8 / 2 + 2 = 6 groups: groups 0 to 3 each show two
			// categories, group 4 is the history header and group 5 holds the clear link.
			return appStr.length / 2 + 2;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Only the history header group has children, one per hisList entry.
			return groupPosition == 4 ? hisList.size() : 0;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.bin_for, null);
				holder.view = convertView.findViewById(R.id.lay_bb);
				holder.view1 = convertView.findViewById(R.id.lay_eg);
				holder.view2 = convertView.findViewById(R.id.lay_eh);
				holder.view3 = convertView.findViewById(R.id.lay_dd);
				holder.view4 = convertView.findViewById(R.id.lay_ee);
				holder.title = (TextView) convertView.findViewById(R.id.two_cary);
				holder.title1 = (TextView) convertView.findViewById(R.id.cary_fl);
				holder.title2 = (TextView) convertView.findViewById(R.id.tv_replace);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled, so every optional part is hidden and the header's click listener
			// dropped before this group's parts are turned back on.
			holder.view.setVisibility(View.GONE);
			holder.view3.setVisibility(View.GONE);
			holder.view4.setVisibility(View.GONE);
			holder.view3.setOnClickListener(null);
			final int groupPos = groupPosition;
			// Group n shows the categories at indices 2n and 2n + 1; for group 2 that is appStr[4]
			// and appStr[5], with their images and pids.
			if (groupPos < 4) {
				holder.view.setVisibility(View.VISIBLE);
				holder.view1.setBackgroundResource(imgId[groupPos * 2]);
				holder.view2.setBackgroundResource(imgId[groupPos * 2 + 1]);
				holder.title.setText(appStr[groupPos * 2]);
				holder.title1.setText(appStr[groupPos * 2 + 1]);
				holder.view1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						enterSearch(groupPos * 2);

					}
				});
				holder.view2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						enterSearch(groupPos * 2 + 1);
					}
				});
			} else if (groupPosition == 4) {
				// The header only appears while valMap says history is loaded.
				if (valMap.get(0) > -1) {
					holder.view3.setVisibility(View.VISIBLE);
				}
			} else {
				// Group 5 and above show the clear link only when history is loaded; tapping its
				// text asks for confirmation before wiping the record.
				if (valMap.get(0) > -1) {
					holder.view4.setVisibility(View.VISIBLE);
					holder.title2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alertDialog();
						}
					});
				}
			}
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean lastChild, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.bin_ae, null);
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.title = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// childPosition indexes hisList directly, since group 4 is the only group with
			// children.
			final FenData fenItem = hisList.get(childPosition);
			holder.title.setText(fenItem.getFenName());
			holder.view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					enterSearch(fenItem);

				}
			});
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		protected void enterSearch(int pos) {
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			// The isShop extra is sent only in shop mode; the category's own pid and name go out
			// either way.
			if ("店铺".equals(mShopGoods.getText().toString())) {
				intent.putExtra("isShop", true);
			}
			intent.putExtra("isHis", false);
			intent.putExtra("pid", appId[pos]);
			intent.putExtra("keyword", appStr[pos]);
			startActivity(intent);
		}

		protected void enterSearch(FenData fenItem) {
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			if ("店铺".equals(mShopGoods.getText().toString())) {
				intent.putExtra("isShop", true);
				intent.putExtra("pid", 10086);
			} else {
				// Goods rows carry the numeric fenId set by goodsHistory; Integer.valueOf throws
				// NumberFormatException if a fenId is not a number.
				intent.putExtra("pid", Integer.valueOf(fenItem.getFenId()));
			}
			intent.putExtra("keyword", fenItem.getFenName());
			startActivity(intent);
		}
	}

	class ViewHolder {
		View view, view1, view2;
		View view3, view4;
		TextView title, title1;
		TextView title2;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			getActivity().finish();
			break;
		case R.id.lay_ab:
			mViewShop.setVisibility(View.GONE);
			break;
		case R.id.send:
			enterSearch();
			break;
		case R.id.sp_dp:
			mViewShop.setVisibility(View.VISIBLE);
			break;

		case R.id.lay_goods:
			mShopGoods.setText("宝贝");
			mViewShop.setVisibility(View.GONE);
			isShop = false;
			searchData();
			break;
		case R.id.lay_shop:
			mShopGoods.setText("店铺");
			mViewShop.setVisibility(View.GONE);
			isShop = true;
			searchData();
			break;
		}
	}

	private void enterSearch() {
		String searchText = mEditData.getText().toString().trim();
		// A blank or all-space query plays the hint animation instead of searching.
		if (searchText.length() == 0) {
			Animation anim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.text_search_back);
			mNullData.startAnimation(anim);
		} else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), SearchActivity.class);
			intent.putExtra("keyword", searchText);
			// The query is saved before SearchActivity opens, and searchData then reloads the list
			// so the new entry is already shown when the user comes back.
			if ("店铺".equals(mShopGoods.getText().toString())) {// 搜索店铺
				savaHistory(true, searchText);
				intent.putExtra("isShop", true);
				intent.putExtra("pid", 10086);
				startActivity(intent);
				isShop = true;
				searchData();
			} else {// 搜索商品
				savaHistory(false, searchText);
				intent.putExtra("pid", 10);
				startActivity(intent);
				isShop = false;
				searchData();
			}
		}
	}

	/**
	 * 历史搜索记录(商品)
	 */
	protected void goodsHistory() {
		// Clears first so a reload replaces the rows rather than adding to them.
		hisList.clear();
		// split takes a regular expression, so the dot is escaped to match only a literal ".".
		// savaHistory joins entries with "_.", so "tea_.milk" splits into "tea" and "milk".
		String[] str = spUtil.getGoodsRecord().split("_\\.");
		for (int i = 0; i < str.length; i++) {
			FenData indetify = new FenData();
			indetify.setFenId("10");
			indetify.setFenName(str[i]);
			indetify.setSubList(null);
			hisList.add(indetify);
		}
		// Marks history as present so the header and clear link show, then expands every group so
		// the shortcut rows and history rows are visible without a tap.
		valMap.put(0, 1);
		myAdapter.notifyDataSetChanged();
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}

	/**
	 * 历史搜索记录(店铺)
	 */
	private void shopHistory() {
		hisList.clear();
		String[] str = spUtil.getShopRecord().split("_\\.");
		for (int i = 0; i < str.length; i++) {
			FenData indetify = new FenData();
			indetify.setFenId("10086");
			indetify.setFenName(str[i]);
			indetify.setSubList(null);
			hisList.add(indetify);
		}
		valMap.put(0, 1);
		myAdapter.notifyDataSetChanged();
		for (int i = 0; i < myAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
	}

	/**
	 * 查询显示搜索历史
	 */
	protected void searchData() {
		// Loads the history for the current mode; an empty record clears the rows and hides the
		// header and clear link instead of splitting "".
		if (isShop) {
			if (spUtil.getShopRecord().equals("")) {
				hisList.clear();
				valMap.put(0, -1);
				myAdapter.notifyDataSetChanged();
			} else {
				shopHistory();
			}
		} else {
			if (spUtil.getGoodsRecord().equals("")) {
				hisList.clear();
				valMap.put(0, -1);
				myAdapter.notifyDataSetChanged();
			} else {
				goodsHistory();
			}
		}
	}

	/**
	 * 保存搜索历史(店铺或商品)
	 */
	private void savaHistory(boolean isShop, String searchText) {
		if (isShop) {
			String str = spUtil.getShopRecord();
			// The first entry is stored alone, with no leading "_.".
			if ("".equals(str)) {
				str = str + searchText;
				spUtil.setShopRecord(str);
			} else if (("_." + str + "_.").indexOf("_." + searchText + "_.") == -1) {// 搜索内容不存在
				str = str + "_." + searchText;
				spUtil.setShopRecord(str);
			}
		} else {// 商品
			String str = spUtil.getGoodsRecord();
			if ("".equals(str)) {
				str = str + searchText;
				spUtil.setGoodsRecord(str);
			} else if (("_." + str + "_.").indexOf("_." + searchText + "_.") == -1) {// 搜索内容不存在
				str = str + "_." + searchText;
				spUtil.setGoodsRecord(str);
			}
		}
	}

	/**
	 * 输入搜索框监听
	 */
	private void addSearchListener(EditText mEditText, ImageView mClear,
			ImageView mPhoto, TextView search) {
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty or blank input shows the photo and hint and hides the clear button; any
				// text does the opposite.
				if ("".equals(s.toString().trim())) {
					mClear.setVisibility(View.GONE);
					mPhoto.setVisibility(View.VISIBLE);
					search.setVisibility(View.VISIBLE);
				} else {
					mClear.setVisibility(View.VISIBLE);
					mPhoto.setVisibility(View.GONE);
					search.setVisibility(View.GONE);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Sets the clear button's action on each text change; setting the text to "" also
				// runs afterTextChanged, which repeats the same visibility change.
				mClear.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mEditText.setText("");
						mClear.setVisibility(View.GONE);
						mPhoto.setVisibility(View.VISIBLE);
						search.setVisibility(View.VISIBLE);
					}
				});
			}
		});
	}

	/**
	 * 获取热搜数据(多线程)
	 * @param type 关键词类型
	 */
	protected void likeData(final String type) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... parsms) {
					// Any exception in the request leaves result null, which onPostExecute reports
					// as bad data.
					JSONObject result = null;
					try {
						Map<String, String> params = new HashMap<String, String>();
						params.put("type", type);
						// Posts the keyword type to the server address from Const with
						// "?m=index&a=findkeyword" appended, encoded as UTF-8.
						result = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
										new StringBuilder(String.valueOf(mConst.getIp())).append("?m=index&a=findkeyword").toString(), params, "UTF-8");
					} catch (Exception e) {
					}
					return result;
				}

				@Override
				protected void onPostExecute(JSONObject result) {
					// Only a failed or missing reply is handled; a non-null result gets no further
					// handling here.
					if (result == null) {
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					}
				}
			}.execute();
		}
	}

	/**
	 * 确认对话框
	 */
	protected void alertDialog() {
		AlertDialog.Builder alerDialog = new AlertDialog.Builder(getActivity());
		alerDialog.setTitle("提示");
		alerDialog.setMessage("确认要清空搜索历史吗?");
		alerDialog.setNegativeButton("取消", null);
		alerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Clears only the record for the mode the label shows, leaving the other mode's
				// history stored.
				if ("店铺".equals(mShopGoods.getText().toString())) {
					spUtil.setShopRecord("");
				} else {
					spUtil.setGoodsRecord("");
				}
				hisList.clear();
				// Resetting the flag hides the history header and clear link on the redraw that
				// follows.
				valMap.put(0, -1);
				myAdapter.notifyDataSetChanged();
			}
		});
		alerDialog.create().show();
	}

	/**
	 * 关闭进度条
	 */
	protected void exitDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only key 0 built the list data, and myAdapter being set shows that initView ran, so
		// hisList and valMap exist to clear.
		switch (key) {
		case 0:
			if (myAdapter != null) {
				hisList.clear();
				valMap.clear();
			}
			break;
		}
	}

}
