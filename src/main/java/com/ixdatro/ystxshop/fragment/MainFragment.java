/*
 * Builds one of three screens, picked by the key passed at construction: -1 only inflates a static
 * layout, 0 shows a header and a list of shipment traces, and 1 shows an editor for adding item
 * categories. In mode 0, initView fills the header from the intent's ShopData, and loadWul fetches
 * traces in the background, fills wulList and enables MyAdapter through updateList. In mode 1,
 * initData fetches a FenData record by goodsId, and updateData builds the first input row. Add and
 * minus icons then grow or shrink the rows, whose views and text share the integer keys of five
 * maps. addSubmitClick joins the typed text and posts it through submit, and getHasEdit checks it;
 * both need updateData to have run.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.model.DataResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class MainFragment extends Fragment implements View.OnClickListener {

	private View layout;
	private ListView mListView;
	private CustomProgressDialog mDialog;
	private Const mConst;
	// Input fields of the category editor, keyed by row index; keys stay contiguous from 0 to
	// count - 1 because rows are only added or removed at the end.
	private Map<Integer, EditText> editMap;// 宝贝值
	// Current text of each row, kept up to date by the row's TextWatcher; a new row starts as an
	// empty string so submission skips it.
	private Map<Integer, String> strMap;// 宝贝值
	// Drawable id last set on each row's icon: the add icon on the last row, the minus icon on
	// every other row.
	private Map<Integer, Integer> intMap;// 图片值
	// Root view of each row, kept so the removal path can detach it from mLayout.
	private Map<Integer, RelativeLayout> viewMap;// 整体布局
	private Map<Integer, ImageView> imgMap;// 加减图片
	// Set by getHasEdit and never cleared, so once any row has held text it stays true.
	private boolean hasEdit = false;
	private MyAdapter myAdapter;

	private AppUtils mAppUtils;
	// Trace records shown by MyAdapter; stays null when initView stops at the network check, and
	// onDestroy relies on that.
	private List<ShopData> wulList;
	private YstxHttpClientHelper mYstxHttp;
	private ShopData shopData;
	private YstxService ystxService;
	private TextView mTitle;
	private LinearLayout mLayout;
	// Category record from the goodsvalue response; its id is the parent id that submit sends.
	private FenData fenItem;
	private LinearLayout.LayoutParams lP_FW;

	class ViewHolder {
		View view;
		View view1;
		ImageView imgLogo;
		TextView title;
		TextView title1;
		TextView title2;
	}

	// Selects the screen built in onCreateView and the cleanup done in onDestroy; the no-argument
	// constructor leaves it at -1.
	private int key = -1;

	public MainFragment(int key) {
		this.key = key;
	}

	public MainFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Any other key leaves layout null, so the fragment returns no view.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initView(layout);
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_br, container, false);
			initData();
			break;
		}
		return layout;
	}

	private void initView(View layout) {
		mAppUtils = AppUtils.getInstance();
		// Without a network the method returns before any other field is set, so the list, the
		// dialog and wulList stay null.
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}
		mConst = Const.getInstance();
		DataUtils mDataUtils = DataUtils.getInstance();
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		// Requires the activity's intent to carry extras with a ShopData under "shopData";
		// getExtras() is dereferenced directly.
		shopData = (ShopData) getActivity().getIntent().getExtras()
				.get("shopData");
		mListView = (ListView) layout.findViewById(R.id.listView3);
		mListView.setBackgroundColor(Color.parseColor("#F4F4F4"));

		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.bin_bq, null);// 头部ListView
		// The same bin_bq layout serves as header and footer: only lay_bb is shown in the header,
		// and only aa_null in the footer.
		header.findViewById(R.id.lay_bb).setVisibility(View.VISIBLE);
		// lay_pb stays hidden until updateList reports that there are no traces.
		mViewNull = header.findViewById(R.id.lay_pb);
		TextView wulName = (TextView) header.findViewById(R.id.wl_name);
		TextView wulOrderId = (TextView) header.findViewById(R.id.wl_orderid);
		TextView wulPhone = (TextView) header.findViewById(R.id.wl_phone);
		mListView.addHeaderView(header);

		View footer = LayoutInflater.from(getActivity()).inflate(
				R.layout.bin_bq, null);// 尾部ListView
		View footOne = footer.findViewById(R.id.aa_null);
		footOne.setBackgroundColor(Color.parseColor("#FFFFFF"));
		footOne.setVisibility(View.VISIBLE);
		mListView.addFooterView(footer);

		// Only the text before the first "_." separator is shown as the sender.
		if (shopData.getFhAddress() != null
				&& shopData.getFhAddress().indexOf("_.") != -1) {
			String[] split = shopData.getFhAddress().split("_\\.");
			wulName.setText("发货人:  " + split[0]);
		}
		wulPhone.setText(shopData.getSaler());
		Log.e("shopData", "shopData=" + shopData.getDivType());
		// DataUtils maps divType to a carrier name, shown together with divCode as the tracking
		// number.
		String divName = mDataUtils.getWulName(shopData.getDivType());
		wulOrderId.setText(divName + " ->  单号 : " + shopData.getDivCode());
		wulList = new ArrayList<ShopData>();
		// loadWul starts before the adapter is attached, but its onPostExecute runs on the main
		// thread after this method returns, so myAdapter exists by then.
		loadWul();
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);

		wulPhone.setOnClickListener(this);
	}

	private void initData() {
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
			return;
		}
		mConst = Const.getInstance();
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mJsonUtils = JsonUtils.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		goodsId = getActivity().getIntent().getStringExtra("goodsId");
		mDialog.show();
		// Any exception in the request is swallowed and leaves the result null, which
		// onPostExecute reports as bad data.
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("id", goodsId);
					object = ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp()
									+ "?m=index&a=goodsvalue", data, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
					return;
				}
				try {
					// Only msgcode "00" builds the editor; any other code returns silently with
					// the dialog already closed.
					if (result.getString("msgcode").equals("00")) {
						FenData fenItem = mJsonUtils.getFenData(result
								.getJSONObject("result"));
						updateData(fenItem);
					}
				} catch (Exception e) {
					Log.e("httpPost", "Exception222");
				}
			}
		}.execute();
	}

	// Resets all five row maps and adds the first row; count is not reset here, so the first row
	// gets index 0 only while count is still 1.
	protected void updateData(FenData fenItem) {
		this.fenItem = fenItem;
		viewMap = new HashMap<Integer, RelativeLayout>();
		editMap = new HashMap<Integer, EditText>();
		imgMap = new HashMap<Integer, ImageView>();
		strMap = new HashMap<Integer, String>();
		intMap = new HashMap<Integer, Integer>();
		View mainView = layout.findViewById(R.id.lay_aa);
		mTitle = (TextView) layout.findViewById(R.id.title);
		mLayout = (LinearLayout) layout.findViewById(R.id.parentLayout);
		mainView.setVisibility(View.VISIBLE);

		mTitle.setText(fenItem.getFenName());
		// 创建一个需要的布局
		lP_FW = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout newSingleRL = new RelativeLayout(getActivity());
		newSingleRL = generateSingleLayout();
		mLayout.addView(newSingleRL, lP_FW);
	}

	private int count = 1;

	// Builds one editor row at index count - 1: an EditText on the left, a 2-pixel divider, and a
	// clickable icon on the right. Example: on the first call count is 1, so the row gets index 0
	// and the add icon.
	private RelativeLayout generateSingleLayout() {
		int merId = count - 1;
		RelativeLayout layout_root_relative = new RelativeLayout(getActivity());
		layout_root_relative.setBackgroundColor(Color.WHITE);

		LinearLayout layout_sub_Lin = new LinearLayout(getActivity());
		layout_sub_Lin.setOrientation(LinearLayout.VERTICAL);
		layout_sub_Lin.setGravity(Gravity.CENTER_VERTICAL);

		EditText tv = new EditText(getActivity());
		LinearLayout.LayoutParams LP_WW = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 75);
		tv.setHint("请添加宝贝分类");// 设置hint
		tv.setTextSize(18);
		tv.setBackgroundColor(Color.WHITE);// 背景色
		tv.setPadding(16, 20, 20, 0);
		tv.setLayoutParams(LP_WW);
		editMap.put(merId, tv);
		strMap.put(merId, "");
		addTextChangeListener(tv, merId);
		layout_sub_Lin.addView(tv);
		RelativeLayout.LayoutParams RL_MW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		RL_MW.setMargins(0, 0, 10, 0);
		// Id 100 belongs to this row's icon, set below; each row is its own RelativeLayout, so the
		// LEFT_OF and BELOW rules resolve within the row even though every icon shares the id.
		RL_MW.addRule(RelativeLayout.LEFT_OF, 100);
		layout_root_relative.addView(layout_sub_Lin, RL_MW);

		LinearLayout line_sub_Lin = new LinearLayout(getActivity());
		layout_sub_Lin.setOrientation(LinearLayout.VERTICAL);
		View line = new View(getActivity());
		LinearLayout.LayoutParams BP_WW = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 2);
		line.setBackgroundColor(Color.parseColor("#ECECEC"));
		line.setLayoutParams(BP_WW);
		line_sub_Lin.addView(line);
		RelativeLayout.LayoutParams BL_MW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		BL_MW.setMargins(0, 20, 0, 0);
		BL_MW.addRule(RelativeLayout.BELOW, 100);
		layout_root_relative.addView(line_sub_Lin, BL_MW);

		ImageView imageView = new ImageView(getActivity());
		RelativeLayout.LayoutParams RL_WW = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageView.setPadding(5, 20, 16, 0);
		RL_WW.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageView.setLayoutParams(RL_WW);
		imageView.setClickable(true);
		imageView.setId(100);
		// Only the first row sets its icon here; for later rows, the click listener's loop assigns
		// icons right after this method returns.
		if (count == 1) {
			intMap.put(merId, R.drawable.edit_product_num_add_down);
			imageView.setImageResource(R.drawable.edit_product_num_add_down);
		}
		imgMap.put(merId, imageView);
		addClickListener(imageView, merId);
		layout_root_relative.addView(imageView);

		viewMap.put(merId, layout_root_relative);
		return layout_root_relative;
	}

	// 输入框监听
	private void addTextChangeListener(EditText mEditText, final int pos) {
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Stores the whole text after every edit, so strMap mirrors the field.
				strMap.put(pos, s.toString());
			}
		});
	}

	// 提交监听
	public void addSubmitClick() {
		// Joins each non-empty row text in index order with "_." and drops the trailing separator.
		// Example: rows "a", "" and "b" give "a_.b_.", then "a_.b". The loop reads keys 0 to size
		// - 1, which works because the row keys are contiguous.
		if (mAppUtils.isNetworkConnected(getActivity())) {
			String msg = "";
			for (int i = 0; i < strMap.size(); i++) {
				if (!strMap.get(i).equals("")) {
					msg += strMap.get(i) + "_.";
				}
			}
			Log.e("msg", msg);
			if (msg.equals("")) {
				mAppUtils.showToast(getActivity(), "请先添加宝贝分类");
				return;
			}
			msg = msg.substring(0, msg.lastIndexOf("_."));
			// fenItem must already be set by updateData.
			submit(fenItem.getFenId(), msg);
		} else {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		}
	}

	// 加减监听
	private void addClickListener(ImageView mImageView, final int pos) {
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the last row's icon appends a row. Tapping any other row's icon
				// decrements count and removes the row at the new count, which is the last row.
				// Example: with rows 0, 1 and 2 (count 3), tapping row 0 leaves rows 0 and 1.
				if (pos == count - 1) {// 添加
					count++;
					RelativeLayout newSingleRL = new RelativeLayout(
							getActivity());
					newSingleRL = generateSingleLayout();
					mLayout.addView(newSingleRL, lP_FW);
				} else {// 删除
					count--;
					editMap.remove(count);
					imgMap.remove(count);
					strMap.remove(count);
					intMap.remove(count);
					mLayout.removeView(viewMap.get(count));
					viewMap.remove(count);
				}
				// Repaints every remaining row: the last row gets the add icon, the rest get the
				// minus icon.
				for (int i = 0; i < count; i++) {
					if (i == count - 1) {
						intMap.put(i, R.drawable.edit_product_num_add_down);
						imgMap.get(i).setImageResource(
								R.drawable.edit_product_num_add_down);
					} else {
						intMap.put(i, R.drawable.edit_product_num_des_down);
						imgMap.get(i).setImageResource(
								R.drawable.edit_product_num_des_down);
					}
				}
			}
		});
	}

	// 是否有变化
	public boolean getHasEdit() {
		// Scans rows 0 to size - 1 and stops at the first non-empty text.
		for (int i = 0; i < strMap.size(); i++) {
			if (!"".equals(strMap.get(i))) {
				hasEdit = true;
				Log.e("getHasEdit", "" + i + "==" + strMap.size());
				break;
			}
		}
		return hasEdit;
	}

	// 提交信息
	private void submit(final String fenId, final String title) {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					// The category id becomes "pid", and the joined row text becomes "title".
					data.put("pid", fenId);
					data.put("title", title);
					object = ystxService.sendPostRequest(mAppUtils,
							mYstxHttp, mConst.getDataIp()
									+ "?m=index&a=addtre", data, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				mDialog.dismiss();
				if (result == null) {
					mAppUtils.showToast(getActivity(), getString(R.string.bad_data));
					return;
				}
				try {
					// On "00" it shows the server message from "resuly" and closes the activity;
					// otherwise it shows the message and keeps the editor open.
					if (result.getString("msgcode").equals("00")) {
						mAppUtils.showToast(getActivity(), result.getString("resuly"));
						getActivity().finish();
					} else {
						mAppUtils.showToast(getActivity(), result.getString("resuly"));
					}
				} catch (Exception e) {
					Log.e("httpPost", "Exceptio111d");
				}
			}
		}.execute();
	}

	private JsonUtils mJsonUtils;
	private String goodsId;
	private View mViewNull;

	// 加载物流信息
	private void loadWul() {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					DataResp req = new DataResp();
					// The carrier type and tracking code go into the request through setPhone and
					// setType, and wulString builds the query passed to getJSONObject.
					req.setPhone(shopData.getDivType());
					req.setType(shopData.getDivCode());
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, req.wulString());
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				// A failed request and an empty Traces array both show the empty-state view; a
				// missing Traces key throws and is only logged, without calling updateList.
				if (result == null) {
					updateList(false);
					return;
				}
				try {
					JSONArray json = result.getJSONArray("Traces");
					Log.e("json", "json=" + json.length());
					if (json.length() != 0) {
						// getWulInfo fills wulList from the parsed traces before the adapter is
						// told there is data.
						JsonUtils.getInstance().getWulInfo(
								result.getJSONArray("Traces"), wulList);
						updateList(true);
					} else {
						updateList(false);
					}
				} catch (Exception e) {
					Log.e("httpPost", "Exception444");
				}
			}
		}.execute();
	}

	// 更新ListView
	protected void updateList(boolean b) {
		mListView.setVisibility(View.VISIBLE);
		if (b) {
			// hasData also calls notifyDataSetChanged, so the list redraws with the new count.
			myAdapter.hasData(true);
		} else {
			myAdapter.hasData(false);
			mViewNull.setVisibility(View.VISIBLE);
		}
	}

	// 退出
	protected void exitDialog() {
		// Null only if the dialog was never created.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleanup follows the same key that chose the screen in onCreateView.
		switch (key) {
		case -1:

			break;
		case 0:
			// wulList is non-null only if initView passed its network check, so mListView is set
			// as well.
			if (null != wulList) {
				mListView.setAdapter(null);
			}
			break;
		case 1:
			// viewMap is non-null only after updateData, which also set mLayout and the other four
			// maps.
			if (null != viewMap) {
				mLayout.removeAllViews();
				viewMap.clear();
				editMap.clear();
				imgMap.clear();
				strMap.clear();
				intMap.clear();
			}
			break;
		default:
			break;
		}
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflated rows keep their looked-up views in a ViewHolder tag, so recycled rows skip
			// findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.bin_br, null);
				holder.view = convertView.findViewById(R.id.lay_cc);
				holder.view1 = convertView.findViewById(R.id.cc_null);
				holder.imgLogo = (ImageView) convertView
						.findViewById(R.id.wu_rader);
				holder.title = (TextView) convertView
						.findViewById(R.id.line_one);
				holder.title1 = (TextView) convertView
						.findViewById(R.id.wu_title);
				holder.title2 = (TextView) convertView.findViewById(R.id.wu_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			// Row 0 shows the top line and the selected indicator and hides cc_null; every other
			// row does the reverse.
			if (position == 0) {
				holder.view1.setVisibility(View.GONE);
				holder.title.setVisibility(View.VISIBLE);
				holder.imgLogo
						.setImageResource(R.drawable.im_input_phiz_page_indicator_sel);
			} else {
				holder.title.setVisibility(View.GONE);
				holder.view1.setVisibility(View.VISIBLE);
				holder.imgLogo
						.setImageResource(R.drawable.im_input_phiz_page_indicator_nor);
			}
			// Shows getShopId as the trace text and getSaler as its time.
			holder.title1.setText(wulList.get(position).getShopId());
			holder.title2.setText(wulList.get(position).getSaler());
			return convertView;
		}

		@Override
		public int getCount() {
			// Reports zero items until hasData(true) has been called, and also whenever wulList is
			// null.
			return isHas == true ? wulList == null ? 0 : wulList.size() : 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Stays false until updateList calls hasData.
		 */
		private boolean isHas;

		public void hasData(boolean has) {
			isHas = has;
			notifyDataSetChanged();
		}
	}

}
