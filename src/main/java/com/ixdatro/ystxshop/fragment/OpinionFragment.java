/*
 * Shows one of several edit screens inside its host activity, chosen by the integer key given at
 * construction: a feedback form (0), single-field editors prefilled from the activity's "str"
 * extra (1–3, 6, 7), a sender or return address form (4, 5), and a two-level shop category picker
 * (8). Each variant attaches this fragment to the host's submit view, and onClick either posts
 * feedback to the server or returns a string under "data" with result code 1 and finishes the
 * activity. Server calls run in AsyncTasks through YstxService, and their onPostExecute callbacks
 * fill the lists and maps that the dialogs and the list adapter read. The address form packs seven
 * fields into one string joined by "_." in reverse order, and oneThr parses that same format back
 * in.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.CityData;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"UseSparseArrays", "InflateParams"})
public class OpinionFragment extends Fragment implements View.OnClickListener {
	// mEditData is the one editor for keys 1, 2, 3, 6 and 7; editText1 and editText2 hold the
	// feedback text and contact for key 0.
	private EditText mEditData, editText1, editText2;
	// Check marks for the five feedback types; setDisplay keeps exactly one visible, matching
	// strNum.
	private TextView gouxuan1, gouxuan2, gouxuan3, gouxuan4, gouxuan5;
	private DataUtils mDataUtils;
	private AppUtils mAppUtils;
	private JsonUtils mJsonUtils;
	private Const mConst;
	private SpUtil spUtil;
	// Parallel arrays: the name at index i belongs to the id at index i. Provinces are loaded once
	// in selectProvice, and the handler rebuilds citys and areas after each fetch.
	private String[] provices, citys, areas, proviceIds, cityIds, areaIds;
	// Last chosen ids, read when getRequestCity and getRequestArea build their query strings.
	private String provinceId, cityId;
	// Filled by the province-city and area parsers; onClick treats an empty list as "previous
	// level not chosen yet".
	private List<CityData> citysList, areasList;
	private EditText editName, editPhone, editCode, editDetail;
	private Button btnProvince, btnCity, btnArea; 
	private View layout;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	// -1 is the default from the no-arg constructor; the value selects both the layout and the
	// submit behaviour.
	private int key = -1;
	// Feedback type sent as "type"; it starts at "1", so a submit without tapping a row sends type
	// 1.
	private String strNum = "1";
	// Submit view owned by the host; onClick treats it as submit only when its id is R.id.editok.
	private TextView mSubmit;
	
	// Leaves key at -1 and mSubmit null, so onCreateView inflates the bare layout and wires
	// nothing.
	public OpinionFragment() {
		
	}
	
	public OpinionFragment(int key, TextView mSubmit) {
		this.key = key;
		this.mSubmit = mSubmit;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only key 0 and key 8 get their own layouts; every other key except -1 goes through the
		// shared layout in the default branch.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_ao, container, false);
			initView();
			break;
		case 8:
			layout = inflater.inflate(R.layout.cin_ai, container, false);
			initTwo();
			break;
		// Keys 1–7 share this layout, and initOne reveals one section of it. Any other key
		// inflates it too, but initOne matches no case, so nothing is shown or wired.
		default:
			layout = inflater.inflate(R.layout.bin_aq, container, false);
			initOne();
			break;
		}
		return layout;
	}
	
	// Prepares the feedback form: spUtil supplies the user name, mConst the server base address,
	// and mDialog the progress indicator that saveAdivide uses.
	private void initView() {
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		
		gouxuan1 = (TextView) layout.findViewById(R.id.gouxuan1);
		gouxuan2 = (TextView) layout.findViewById(R.id.gouxuan2);
		gouxuan3 = (TextView) layout.findViewById(R.id.gouxuan3);
		gouxuan4 = (TextView) layout.findViewById(R.id.gouxuan4);
		gouxuan5 = (TextView) layout.findViewById(R.id.gouxuan5);
		editText1 = (EditText) layout.findViewById(R.id.editText1);
		editText2 = (EditText) layout.findViewById(R.id.editText2);
		// With key 0, a submit click reaches saveAdivide through the editok case.
		mSubmit.setOnClickListener(this);
		// Each of the five rows picks a feedback type in onClick.
		layout.findViewById(R.id.yijian1).setOnClickListener(this);
		layout.findViewById(R.id.yijian2).setOnClickListener(this);
		layout.findViewById(R.id.yijian3).setOnClickListener(this);
		layout.findViewById(R.id.yijian4).setOnClickListener(this);
		layout.findViewById(R.id.yijian5).setOnClickListener(this);
	}
	
	// Sets only mAppUtils; the address variant creates its other helpers itself in oneThr.
	private void initOne() {
		mAppUtils = AppUtils.getInstance();
		switch (key) {
		case 1:
			oneView("请输入昵称");
			break;
		case 2:
			oneOne();
			break;
		case 3:
			oneTwo();
			break;
		case 4:
			oneThr("发货人");
			break;
		case 5:
			oneThr("退货人");
			break;
		case 6:
			oneFor();
			break;
		case 7:
			oneView("请输入微信号");
			break;
		}
	}
	
	// When offline this only shows a toast, so the maps stay null, the list stays empty and submit
	// is never wired.
	private void initTwo() {
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());
			
			// clickMap maps a group index to its expanded flag, childMap maps a group index to its
			// fetched subcategories, and fenList holds the top-level categories. All three must
			// exist before the adapter is set, because its counts read them.
			clickMap = new HashMap<Integer, Boolean>();
			childMap = new HashMap<Integer, List<FenData>>();
			fenList = new ArrayList<FenData>();
			
			layout.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);
			mTitle = (TextView) layout.findViewById(R.id.title);
			mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
			
			myAdapter = new ExpandAdapter();
			mListView.setAdapter(myAdapter);
			
			// The fetch is asynchronous, so the list shows no groups until getCareory's callback
			// fills fenList.
			getCareory();
			mSubmit.setOnClickListener(this);
			
			mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					if (!mAppUtils.isNetworkConnected(getActivity())) {
						mAppUtils.showToast(getActivity(), R.string.bad_network);
					} else {
						setGroup(groupPosition);
					}
					// Returning false lets ExpandableListView run its own expand or collapse,
					// while setGroup tracks the arrow state separately in clickMap.
					return false;
				}
			});
			
			mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
					setChild(groupPosition, childPosition);
					return false;
				}
			});
			
		}
	}
	
	// Used for keys 1 and 7: sets the hint, caps input at 20 characters, prefills the "str" extra
	// and puts the cursor at the end.
	private void oneView(String hintStr) {
		View thrOne = layout.findViewById(R.id.lay_cd);
		thrOne.setVisibility(View.VISIBLE);
		mEditData = (EditText) layout.findViewById(R.id.cc_edit);
		ImageView mClear = (ImageView) layout.findViewById(R.id.cc_clear);
		mSubmit.setOnClickListener(this);
		// Connects the clear icon to the field through DataUtils.
		DataUtils.getInstance().addEditListener(mEditData, mClear);
		String value = getActivity().getIntent().getStringExtra("str");
		mEditData.setHint(hintStr);
		// The filter is set before setText, and TextView applies filters to setText, so a
		// prefilled value longer than 20 characters is cut to 20.
		mEditData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		mEditData.setText(value);
		setEditTextCursorLocation();
	}
	
	// Key 2 phone editor; it sets no length filter.
	private void oneOne() {
		layout.findViewById(R.id.lay_cg).setVisibility(View.VISIBLE);
		mEditData = (EditText) layout.findViewById(R.id.cg_edit);
		mSubmit.setOnClickListener(this);
		String value = getActivity().getIntent().getStringExtra("str");
		mEditData.setHint("请输入手机号");
		mEditData.setText(value);
		setEditTextCursorLocation();
	}
	
	// Key 3 shares the lay_ce section and ce_edit field with oneFor (key 6) but has no length
	// limit.
	private void oneTwo() {
		layout.findViewById(R.id.lay_ce).setVisibility(View.VISIBLE);
		mEditData = (EditText) layout.findViewById(R.id.ce_edit);
		mSubmit.setOnClickListener(this);
		String value = getActivity().getIntent().getStringExtra("str");
		mEditData.setHint("请输入店铺介绍");
		mEditData.setText(value);
		setEditTextCursorLocation();
	}
	
	// Key 4 or 5 address form; name is the role label used in the heading, the hint and
	// saveAddress's error toasts.
	private void oneThr(String name) {
		ystxService = new YstxService(getActivity());
		mConst = Const.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		
		// Both lists start empty, so the city and area buttons refuse to open until a province is
		// picked and its cities arrive.
		citysList = new ArrayList<CityData>();
		areasList = new ArrayList<CityData>();
		
		View thrOne = layout.findViewById(R.id.lay_dd);
		thrOne.setVisibility(View.VISIBLE);
		
		TextView txtName = (TextView) layout.findViewById(R.id.dd_txt);
		editName = (EditText) layout.findViewById(R.id.dd_edit);
		editPhone = (EditText) layout.findViewById(R.id.de_edit);
		editCode = (EditText) layout.findViewById(R.id.df_edit);
		editDetail = (EditText) layout.findViewById(R.id.dg_edit);
		
		btnProvince = (Button) layout.findViewById(R.id.dd_btn);
		btnCity = (Button) layout.findViewById(R.id.de_btn);
		btnArea = (Button) layout.findViewById(R.id.df_btn);
		
		btnProvince.setOnClickListener(this);
		btnCity.setOnClickListener(this);
		btnArea.setOnClickListener(this);
		mSubmit.setOnClickListener(this);

		txtName.setText(name);
		editName.setHint("请输入" + name + "姓名");
		
		// stored as detail_.area_.city_.province_.code_.phone_.name
		String value = getActivity().getIntent().getStringExtra("str");
		// Parses only when the separator is present; otherwise every field keeps its layout
		// default. The split limit of -1 keeps trailing empty parts, so "d_.a_.c_.p_.z_.t_." still
		// gives seven parts, with split[6] equal to "".
		if (value.indexOf("_.") != -1) {
			String[] split = value.split("_\\.", -1);
			// A string with fewer than seven parts leaves the form unfilled.
			if (split.length >= 7) {
				setEditVisit(editName, split[6]);
				setEditVisit(editPhone, split[5]);
				setEditVisit(editCode, split[4]);
				
				// Restored buttons get the " >" suffix that saveAddress strips later. Restoring
				// them does not fill citysList or areasList, so changing the city still needs a
				// new province choice.
				setBtnVisit(btnProvince, "选择省份 >", split[3]);
				setBtnVisit(btnCity, "选择城市 >", split[2]);
				setBtnVisit(btnArea, "选择县/区>", split[1]);
				
				setEditVisit(editDetail, split[0]);
			}
		}
	}
	
	// Key 6 shop name editor, capped at 30 characters.
	private void oneFor() {
		View thrOne = layout.findViewById(R.id.lay_ce);
		thrOne.setVisibility(View.VISIBLE);
		mEditData = (EditText) layout.findViewById(R.id.ce_edit);
		mSubmit.setOnClickListener(this);
		String value = getActivity().getIntent().getStringExtra("str");
		mEditData.setHint("请输入店铺名称");
		mEditData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		mEditData.setText(value);
		setEditTextCursorLocation();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Submit: key 0 posts feedback to the server, and every other key validates locally and
		// returns its result to the calling activity.
		case R.id.editok:
			switch (key) {
			case 0:
				saveAdivide();
				break;
			default:
				saveData();
				break;
			}
			break;
		case R.id.dd_btn:
			selectProvice();
			break;
		case R.id.de_btn:
			// citysList stays empty until getRequestCity's callback fills it.
			if (citysList.size() == 0) {
				mAppUtils.showToast(getActivity(), "请先选择省份");
			} else {
				selectCity();
			}
			break;
		case R.id.df_btn:
			// areasList is cleared on each new province choice, so this check applies again after
			// the province changes.
			if (areasList.size() == 0) {
				mAppUtils.showToast(getActivity(), "请先选择城市");
			} else {
				selectArea();
			}
			break;
		// Each feedback row stores its type number and shows only its own check mark.
		case R.id.yijian1:
			strNum = "1";
			setDisplay(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
			break;
		case R.id.yijian2:
			strNum = "2";
			setDisplay(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
			break;
		case R.id.yijian3:
			strNum = "3";
			setDisplay(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
			break;
		case R.id.yijian4:
			strNum = "4";
			setDisplay(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
			break;
		case R.id.yijian5:
			strNum = "5";
			setDisplay(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
			break;
		}
	}
	
	// "id,name" of the last chosen category or subcategory; it stays null until one is chosen, and
	// saveFen refuses to submit while it is null.
	private String pidTitle;
	// Records groupPos so updateFenList, which runs after the async fetch, knows which group to
	// toggle. The group is chosen as pidTitle only when its flag is false (collapsed), so tapping
	// an expanded group to collapse it keeps the earlier choice.
	protected void setGroup(int pos) {
		groupPos = pos;
		Boolean isTrue = clickMap.get(groupPos);
		FenData fenItem = fenList.get(groupPos);
		
		if (!isTrue) {
			pidTitle = fenItem.getFenId() + "," + fenItem.getFenName();
			mAppUtils.showToast(getActivity(), "你选择了" + fenItem.getFenName());
			mTitle.setText("您选择的店铺分类 : " + fenItem.getFenName());
		}
		
		// A key in childMap means this group was already fetched, even if the list is empty; then
		// the flag is toggled at once and nothing is requested again.
		if (!childMap.containsKey(groupPos)) {
			getSubCareory(fenItem.getFenId());
		} else {
			isTrue = !isTrue;
			clickMap.put(groupPos, isTrue);
			myAdapter.notifyDataSetChanged();
		}
	}

	// A child choice replaces any earlier group or child in pidTitle.
	protected void setChild(int parePos, int pos) {
		FenData fenItem = childMap.get(parePos).get(pos);
		mAppUtils.showToast(getActivity(), "你选择了" + fenItem.getFenName());
		mTitle.setText("您选择的店铺分类 : " + fenItem.getFenName());
		pidTitle = fenItem.getFenId() + "," + fenItem.getFenName();
	}
	
	// Reads fenList, clickMap and childMap from the fragment directly; clickMap only picks the
	// arrow icon and does not control expansion.
	class ExpandAdapter extends BaseExpandableListAdapter {
		
		/**
		 * Marks every group collapsed. It must run after fenList is filled, so that getGroupView
		 * and setGroup find a Boolean for each position.
		 */
		public void initData() {
			for (int i=0; i<fenList.size(); i++) {
				clickMap.put(i, false);
			}
		}
		
		/**
		 * Each row inflates the whole cin_ai layout and shows only its lay_bb section; the holder
		 * is kept in the view's tag for reuse.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ai, null);
				holder.view = view.findViewById(R.id.lay_bb);
				holder.title = (TextView) view.findViewById(R.id.bb_txt);
				holder.logo = (ImageView) view.findViewById(R.id.logo);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			
			holder.view.setVisibility(View.VISIBLE);
			FenData fenItem = fenList.get(groupPosition);
			Boolean isClick = clickMap.get(groupPosition);
			holder.title.setText(fenItem.getFenName());
			// Expanded groups show the downward icon; collapsed groups show the other one.
			if (isClick) {
				holder.logo.setImageResource(R.drawable.icon_bottom);
			} else {
				holder.logo.setImageResource(R.drawable.icon_btm3);
			}
			return view;
		}

		/**
		 * Child rows inflate the same layout but show the lay_cc section; holder.logo stays null
		 * for these rows.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(R.layout.cin_ai, null);
				holder.view = view.findViewById(R.id.lay_cc); 
				holder.title = (TextView) view.findViewById(R.id.txt);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			
			holder.view.setVisibility(View.VISIBLE);
			// The children of this group come from the list that updateFenList stored in childMap.
			FenData fenItem = childMap.get(groupPosition).get(childPosition);
			holder.title.setText(fenItem.getFenName());
			return view;
		}

		@Override
		public int getGroupCount() {
			return fenList == null ? 0 : fenList.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions; hasStableIds reports them as stable.
			return groupPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Gives 0 for any group whose subcategories have not been fetched yet.
			return childMap.size() == 0 ? 
					0 : (childMap.get(groupPosition) == null ? 0 : childMap.get(groupPosition).size());
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	
	// Caches row lookups; logo is set only for group rows.
	class ViewHolder {
		View view;
		TextView title;
		ImageView logo;
	}
	
	private List<FenData> fenList;
	private ExpandableListView mListView;
	private TextView mTitle;
	// Index of the last tapped group, shared by setGroup and updateFenList; a second tap before a
	// fetch returns moves it to the newer group.
	private int groupPos;
	private ExpandAdapter myAdapter;
	private Map<Integer, Boolean> clickMap;
	private Map<Integer, List<FenData>> childMap;
	
	// Requests the top-level categories with the progress dialog showing. Any exception in the
	// request leaves the result null, which shows the "no categories" toast.
	private void getCareory() {
		mDialog.show();
		new AsyncTask<Object, JSONArray, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Object... params) {
				JSONArray jsonAry = null;
				try {
					jsonAry = ystxService.doGetRequest(mAppUtils, mConst, mYstxHttp, "?m=index&a=goodstreone");
				} catch (Exception e) {
					
				}
				return jsonAry;
			}

			@Override
			protected void onPostExecute(JSONArray result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), "暂无分类");
				} else {
					try {
						Log.e("mAppUtils", "zz");
						// Fills fenList in place; the adapter reads the same list, so initData and
						// notifyDataSetChanged are enough to show it.
						mJsonUtils.getCaryFens(result, fenList);
						Log.e("mAppUtils", "xx");
						myAdapter.initData();
						Log.e("mAppUtils", "cc");
						myAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Log.e("httpPost", "Exceptio46");
					}
				}
			}
		}.execute();
	}
	
	// Fetches the subcategories of category pid; the result is stored under groupPos, not under
	// pid.
	protected void getSubCareory(final String pid) {
		mDialog.show();
		new AsyncTask<Object, JSONArray, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Object... params) {
				JSONArray array = null;
				try {
					String params1 = "?m=index&a=goodstwotre&id=" + pid;
					array = ystxService.doGetRequest(mAppUtils, mConst, mYstxHttp, params1);
				} catch (Exception e) {
					
				}
				return array;
			}

			@Override
			protected void onPostExecute(JSONArray result) {
				exitDialog();
				if (result != null) {
					try {
						// Parsed into a new list, which updateFenList stores for the current
						// group.
						List<FenData> fenItems = mJsonUtils.getFenData(result);
						updateFenList(fenItems);
					} catch (Exception e) {
						Log.e("httpPost", "Exception12");
					}
				} else {
					mAppUtils.showToast(getActivity(), "暂无分类");
				}
			}
		}.execute();
	}
	
	// Toggles the current group's flag and stores its children. For example, with group 2
	// collapsed (false), the flag becomes true, childMap[2] gets the list, and the adapter
	// refreshes. Later taps on group 2 toggle in setGroup without another fetch.
	protected void updateFenList(List<FenData> subFens) {
		Boolean isTrue = clickMap.get(groupPos);
		isTrue = !isTrue;
		clickMap.put(groupPos, isTrue);
		childMap.put(groupPos, subFens);
		myAdapter.notifyDataSetChanged();
	}
	
	// Checks in order for non-empty feedback, non-empty contact and a network connection, then
	// posts the user name from SpUtil as "phone" along with type, idea and contact.
	private void saveAdivide() {
		// Final so the AsyncTask below can capture the values.
		final String idea = editText1.getText().toString();
		final String contact = editText2.getText().toString();
		
		if (idea.length() == 0) {
			mAppUtils.showToast(getActivity(), "填写意见不能为空");
		} else if (contact.length() == 0) {
			mAppUtils.showToast(getActivity(), "手机号或邮箱不能为空");
		} else if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			new AsyncTask<Object, JSONObject, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						Map<String, String> data = new HashMap<String, String>();
						data.put("phone", spUtil.getUsername());
						data.put("type", strNum);
						data.put("idea", idea);
						data.put("contact", contact);
						String url = mConst.getDataIp() + "?m=index&a=myidea";
						// Any exception leaves object null, so onPostExecute shows the failure
						// toast. The content of a non-null response is not examined.
						object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, url, data, "UTF-8");
					} catch (Exception e) {
					}
					return object;
				}
				@Override
				protected void onPostExecute(JSONObject result) {
					exitDialog();
					if (result == null) {
						mAppUtils.showToast(getActivity(), "提交意见失败！");
					} else {
						// Only the feedback text is cleared after success; the contact stays for a
						// later submission.
						editText1.setText("");
						mAppUtils.showToast(getActivity(), "提交意见成功！");
					}
				}
			}.execute();
		}
	}
	
	// Each message is the toast shown when the field is empty; keys 4 and 5 pass the role label
	// instead.
	private void saveData() {
		switch (key) {
		case 1:
			String msg1 = "请输入昵称";
			saveView(msg1);
			break;
		case 2:
			String msg2 = "请输入手机号";
			saveView(msg2);
			break;
		case 3:
			String msg3 = "请输入店铺介绍";
			saveView(msg3);
			break;
		case 4:
			String name = "发货人";
			saveAddress(name);
			break;
		case 5:
			String name1 = "退货人";
			saveAddress(name1);
			break;
		case 6:
			String msg4 = "请输入店铺名称";
			saveView(msg4);
			break;
		case 7:
			String msg5 = "请输入微信号";
			saveView(msg5);
			break;
		case 8:
			saveFen();
			break;
		}
	}
	
	// Returns the chosen "id,name" pair under "data" with result code 1.
	private void saveFen() {
		Log.e("pidTitle", "" + pidTitle);
		if (pidTitle == null) {
			mAppUtils.showToast(getActivity(), "请选择店铺分类");
		} else {
			Intent data = new Intent();
			data.putExtra("data", pidTitle);
			getActivity().setResult(1, data);
			getActivity().finish();
		}
	}
	
	// Trims first, so whitespace-only input counts as empty, and the trimmed text is what gets
	// returned.
	private void saveView(String msg) {
		String trim = mEditData.getText().toString().trim();
		if (trim.length() == 0) {
			mAppUtils.showToast(getActivity(), msg);
		} else {
			Intent data = new Intent();
			data.putExtra("data", trim);
			getActivity().setResult(1, data);
			getActivity().finish();
		}
	}
	
	// Checks run in order and stop at the first failure with its own toast. Province, city and
	// area count as chosen when the button text differs from its placeholder.
	private void saveAddress(String name) {
		String strName = editName.getText().toString().trim();
		String strPhone = editPhone.getText().toString().trim();
		String strCode = editCode.getText().toString().trim();
		String strDetail = editDetail.getText().toString().trim();
		String strProvince = btnProvince.getText().toString();
		String strCity = btnCity.getText().toString();
		String strArea = btnArea.getText().toString();
		
		if ("".equals(strName)) {
			mAppUtils.showToast(getActivity(), name + "姓名不能为空");
		} else if ("".equals(strPhone)) {
			mAppUtils.showToast(getActivity(), "手机号不能为空");
		} else if (!mDataUtils.getPhoneNumberValid(strPhone)) {
			mAppUtils.showToast(getActivity(), R.string.mobile_error);
		} else if ("".equals(strCode)) {
			mAppUtils.showToast(getActivity(), "邮政编码不能为空");
		} else if ("选择省份 >".equals(strProvince) ||
				"选择城市 >".equals(strCity) || 
				"选择县/区>".equals(strArea)) {
			mAppUtils.showToast(getActivity(), "省份，城市，区县不能为空");
		} else if ("".equals(strDetail)) {
			mAppUtils.showToast(getActivity(), "详细地址不能为空");
		} else {
			// Removes the " >" suffix added by setBtnData or setBtnVisit; for example "X >"
			// becomes "X". Placeholders are rejected above, so the suffix is present here.
			strProvince = strProvince.substring(0, strProvince.indexOf(" >"));
			strCity = strCity.substring(0, strCity.indexOf(" >"));
			strArea = strArea.substring(0, strArea.indexOf(" >"));
			
			// The reverse order matches oneThr's parsing: detail at index 0 through name at index
			// 6.
			String strAddress = strDetail+"_."+strArea+"_."+strCity+"_."+strProvince+
							"_."+strCode+"_."+strPhone+"_."+strName;
			Intent data = new Intent();
			data.putExtra("data", strAddress);
			getActivity().setResult(1, data);
			getActivity().finish();
		}
	}
	
	// Moves the cursor after the prefilled text; the Spannable check keeps setSelection to text
	// that supports selection.
	private void setEditTextCursorLocation(){
        CharSequence text = mEditData.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }
	
	// The literal text "null" is shown as an empty field.
	private void setEditVisit(EditText mEditText, String value) {
		if ("null".equals(value)) {
			mEditText.setText("");
		} else {
			mEditText.setText(value);
		}
	}
	
	// "null" restores the placeholder in 14sp light grey; any other value is shown with " >" in
	// 16sp darker grey, the same styles setBtnData uses.
	private void setBtnVisit(Button mButton, String name, String value) {
		if ("null".equals(value)) {
			mButton.setText(name);
			mButton.setTextSize(14);
			mButton.setTextColor(Color.parseColor("#CCCCCC"));
		} else {
			mButton.setText(value + " >");
			mButton.setTextSize(16);
			mButton.setTextColor(Color.parseColor("#7C7C7C"));
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				citys = new String[citysList.size()];
				cityIds = new String[citysList.size()];
				
				for (int i=0; i<citysList.size(); i++) {
					citys[i] = citysList.get(i).getCityName();
					cityIds[i] = citysList.get(i).getCityId();
				}
				break;
			case 1:
				areas = new String[areasList.size()];
				areaIds = new String[areasList.size()];
				
				for (int i=0; i<areasList.size(); i++) {
					areas[i] = areasList.get(i).getCityName();
					areaIds[i] = areasList.get(i).getCityId();
				}
				break;
			}
		}
	};
	
	// mDialog is created only for keys 0, 4, 5 and 8 (and for 8 only when online), so it may be
	// null.
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
	
	// Each argument is a View visibility constant for the matching check mark.
	private void setDisplay(int visibility1, int visibility2, int visibility3,
			int visibility4, int visibility5) {
		gouxuan1.setVisibility(visibility1);
		gouxuan2.setVisibility(visibility2);
		gouxuan3.setVisibility(visibility3);
		gouxuan4.setVisibility(visibility4);
		gouxuan5.setVisibility(visibility5);
	}
	
	// Province names and ids come from AppUtils on first use and stay cached in the fields.
	private void selectProvice() {
		if (provices == null) {
			provices = mAppUtils.getProvice();
			proviceIds = mAppUtils.getProviceId();
		}
		
		new AlertDialog.Builder(getActivity()).setTitle("选择省份").setItems(provices, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					// An empty name argument makes setBtnData show the value as chosen; the city
					// and area buttons go back to their placeholders because they depend on the
					// province.
					setBtnData(btnProvince, "", provices[which]);
					setBtnData(btnCity, "选择城市 >", "选择城市 >");
					setBtnData(btnArea, "选择县/区>", "选择县/区>");
					
					provinceId = proviceIds[which];
					// Clearing areas makes the area button refuse to open until a city in the new
					// province is chosen.
					areasList.clear();
					getRequestCity();
				}
			}
		}).setNegativeButton("取消", null).show();
	}
	
	// An empty name means value is a choice and gets the " >" suffix in chosen style. Any other
	// name shows value as is, in placeholder style.
	protected void setBtnData(Button mButton, String name, String value) {
		if ("".equals(name)) {
			mButton.setText(value + " >");
			mButton.setTextSize(16);
			mButton.setTextColor(Color.parseColor("#7C7C7C"));
		} else {
			mButton.setText(value);
			mButton.setTextSize(14);
			mButton.setTextColor(Color.parseColor("#CCCCCC"));
		}
	}
	
	// Reads provinceId when the background work runs and shows no progress dialog; a failure shows
	// the bad_data toast.
	protected void getRequestCity() {
		new AsyncTask<Object, JSONArray, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Object... args) {
				JSONArray array = null;
				try {
					String urlStr = "?m=index&a=getProvinceCity&prov_provinceID=" + provinceId;
					array = ystxService.doGetRequest(mAppUtils, mConst, mYstxHttp, urlStr);
				} catch (Exception e) {
					
				}
				return array;
			}
			@Override
			protected void onPostExecute(JSONArray result) {
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						mJsonUtils.getProvinceCity(result, citysList);
						// The arrays are rebuilt through the handler rather than here, so handler
						// case 0 holds the only code that fills citys.
						handler.sendEmptyMessage(0);
					} catch (Exception e) {
						Log.e("httpPost", "Exception111");
					}
				}
			}
		}.execute();
	}
	
	// Offers the names built by handler case 0. A choice resets the area button and requests that
	// city's areas.
	private void selectCity() {
		new AlertDialog.Builder(getActivity()).setTitle("选择城市").setItems(citys, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					setBtnData(btnCity, "", citys[which]);
					setBtnData(btnArea, "选择县/区>", "选择县/区>");
					
					cityId = cityIds[which];
					getRequestArea();
				}
			}
		}).setNegativeButton("取消", null).show();
	}
	
	// Same flow as getRequestCity, keyed by cityId, with results going to areasList and handler
	// case 1.
	protected void getRequestArea() {
		new AsyncTask<Object, JSONArray, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Object... args) {
				JSONArray array = null;
				try {
					String urlStr = "?m=Index&a=getArea&city_ID=" + cityId;
					array = ystxService.doGetRequest(mAppUtils, mConst, mYstxHttp, urlStr);
				} catch (Exception e) {
					
				}
				return array;
			}
			@Override
			protected void onPostExecute(JSONArray result) {
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						mJsonUtils.getProvinceArea(result, areasList);
						handler.sendEmptyMessage(1);
					} catch (Exception e) {
						Log.e("httpPost", "Exception222");
					}
				}
			}
		}.execute();
	}
	
	// Only updates the button, so no network check is needed.
	private void selectArea() {
		new AlertDialog.Builder(getActivity()).setTitle("选择县/区")
				.setItems(areas, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setBtnData(btnArea, "", areas[which]);
			}
		}).setNegativeButton("取消", null).show();
	}
	
	// Drops pending handler messages so no array rebuild runs after destruction. Each group of
	// collections is created together, so one null check per group covers them.
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		if (citysList != null) {
			citysList.clear();
			areasList.clear();
		}
		if (clickMap != null) {
			clickMap.clear();
			childMap.clear();
			fenList.clear();
			// Detaches the adapter from the list view.
			myAdapter = null;
			mListView.setAdapter(myAdapter);
		}
	}
}
